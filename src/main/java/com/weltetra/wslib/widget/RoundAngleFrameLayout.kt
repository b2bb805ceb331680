/*
 * A FrameLayout that rounds its children's corners, each with its own radius. dispatchDraw draws
 * the children into an offscreen layer. Then, for every corner whose radius is above zero, it
 * fills the small region between the corner and its arc with a DST_OUT paint, which erases those
 * pixels before the layer is composited back. Radii come from XML, where ag_radius is the default
 * for any corner left unset, or from the setRadius overloads, which redraw at once.
 */
package com.weltetra.wslib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.weltetra.wslib.R

/**
 * 支持圆角的fm
 */
open class RoundAngleFrameLayout : FrameLayout {
    /**
     * Under DST_OUT only this paint's alpha matters: opaque white fully erases the destination
     * wherever a corner path is filled.
     */
    private val roundPaint: Paint

    private val imagePaint: Paint

    private var topLeftRadius: Float = 0f

    private var topRightRadius: Float = 0f

    private var bottomLeftRadius: Float = 0f

    private var bottomRightRadius: Float = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Without attrs every radius stays 0, and nothing is rounded until setRadius is called.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout)
            val radius = a.getDimension(R.styleable.RoundAngleFrameLayout_ag_radius, 0f)
            topLeftRadius = a.getDimension(R.styleable.RoundAngleFrameLayout_topLeftRadius, radius);
            topRightRadius = a.getDimension(R.styleable.RoundAngleFrameLayout_topRightRadius, radius);
            bottomLeftRadius = a.getDimension(R.styleable.RoundAngleFrameLayout_bottomLeftRadius, radius);
            bottomRightRadius = a.getDimension(R.styleable.RoundAngleFrameLayout_bottomRightRadius, radius);
            a.recycle()
        }

        roundPaint = Paint()
        roundPaint.color = Color.WHITE
        roundPaint.isAntiAlias = true
        roundPaint.style = Paint.Style.FILL
        roundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        imagePaint = Paint()
        imagePaint.xfermode = null
    }

    /**
     * Builds the bottom-left sliver: from (0, h-r) to the corner (0, h), on to (r, h), then back
     * along the arc to the start. For example, r=10 and h=100 give the part of the square spanning
     * x 0..10, y 90..100 that lies outside the circle centred at (10, 90).
     */
    private fun drawBottomLeft(canvas: Canvas) {
        if (bottomLeftRadius > 0) {
            val height = height.toFloat()
            val radius = bottomLeftRadius
            val round = Path()
            round.moveTo(0F, height - radius)
            round.lineTo(0F, height)
            round.lineTo(radius, height)
            // The oval's bounds are the 2r square in the corner, and the arc runs from 90° at (r,
            // h) to 180° at (0, h-r). It starts at the path's current point, so no extra segment
            // is added.
            round.arcTo(RectF(0F, height - radius * 2, radius * 2, height), 90f, 90f)
            round.close()
            canvas.drawPath(round, roundPaint)
        }

    }

    private fun drawBottomRight(canvas: Canvas) {
        if (bottomRightRadius > 0) {
            val height = height.toFloat()
            val width = width.toFloat()
            val radius = bottomRightRadius
            val round = Path()
            round.moveTo(width - radius, height)
            round.lineTo(width, height)
            round.lineTo(width, height - radius)
            round.arcTo(RectF(width - radius * 2, height - radius * 2, width, height), 0f, 90f)
            round.close()
            canvas.drawPath(round, roundPaint)
        }

    }

    private fun drawTopLeft(canvas: Canvas) {
        if (topLeftRadius > 0) {
            val radius = topLeftRadius
            val round = Path()
            round.moveTo(0F, radius)
            round.lineTo(0F, 0F)
            round.lineTo(radius, 0F)
            // Sweeps backwards from -90° at (r, 0) to 180° at (0, r); the other corners pick start
            // angles so each arc begins where its lines end.
            round.arcTo(RectF(0F, 0F, radius * 2, radius * 2), -90f, -90f)
            round.close()
            canvas.drawPath(round, roundPaint)
        }

    }

    private fun drawTopRight(canvas: Canvas) {
        if (topRightRadius > 0) {
            val width = width.toFloat()
            val radius = topRightRadius
            val round = Path()
            round.moveTo(width - radius, 0F)
            round.lineTo(width, 0F)
            round.lineTo(width, radius)
            round.arcTo(RectF(width - radius * 2, 0F, width, radius * 2), 0f, -90f)
            round.close()
            canvas.drawPath(round, roundPaint)
        }

    }

    /**
     * The layer isolates the children, so DST_OUT erases only their pixels and not what is already
     * drawn beneath this view. The view's own background is drawn before dispatchDraw, so it lies
     * outside the layer and is not rounded.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        canvas.saveLayer(
            RectF(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat()),
            imagePaint,
            Canvas.ALL_SAVE_FLAG
        )
        // Children must be drawn first, because the corner erasing below only removes pixels that
        // already exist in the layer.
        super.dispatchDraw(canvas)

        drawTopLeft(canvas)
        drawTopRight(canvas)
        drawBottomLeft(canvas)
        drawBottomRight(canvas)

        // Pops the layer and composites it with imagePaint, whose null xfermode means a normal
        // source-over blend.
        canvas.restore()
    }

    fun setRadius(radius: Float) {
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomLeftRadius = radius;
        bottomRightRadius = radius;
        invalidate()
    }

    /**
     * 单独设置圆角
     */
    fun setRadius(
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomLeftRadius: Float,
        bottomRightRadius: Float
    ) {
        // A radius of zero or less leaves that corner square, because each draw method skips it.
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        invalidate();
    }
}
