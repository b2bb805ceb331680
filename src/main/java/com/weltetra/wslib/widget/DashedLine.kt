/*
 * Draws a dashed line in color along the middle of the view, horizontal or vertical according to
 * android:orientation. The stroke is as thick as the view's height or width, so the dashes fill
 * the view across its thickness.
 */
package com.weltetra.wslib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt

/**
 * 分割虚线
 * ***
 * 使用,
 * <DashedLine
 *     android:background="@color/dark"
 *     android:layout_width="1dp"
 *     android:layout_height="match_parent"
 *     android:orientation="vertical" />
 *
 *     <DashedLine
 *     android:orientation="horizontal"
 *     android:background="@color/dark"
 *     android:layout_width="match_parent"
 *     android:layout_height="1dp" />
 *
 */
class DashedLine(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        // This body runs after the property initializers, so the value read here replaces
        // orientation's default; 0, which is horizontal, is used when the attribute is absent.
        val customAttr = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.orientation), 0, 0)
        orientation = customAttr.getInt(0, 0)
        customAttr.recycle()
    }

    @ColorInt
    var color: Int = -8355712
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint()
    private val path = Path()
    private var orientation: Int = 0 // 0 - Horizontal, 1 - Vertical

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Resetting clears earlier settings, so each draw starts from the same paint state before
        // strokeWidth is recomputed from the current size.
        paint.reset()

        paint.isAntiAlias = true // 抗锯齿
        paint.style = Paint.Style.STROKE // 描边
        // Any orientation value other than LinearLayout.HORIZONTAL, which is 0, is drawn
        // vertically.
        val horizontal = orientation == LinearLayout.HORIZONTAL
        paint.strokeWidth = if (horizontal) height.toFloat() else width.toFloat() // 如果是水平就是height
        paint.color = color
        // Dashes and gaps are each 10 pixels, with the pattern shifted by a phase of 1 pixel.
        paint.pathEffect =
            DashPathEffect(
                floatArrayOf(
                    10F, 10F, 10F, 10F
                ), 1F
            )
        // The line runs along the view's middle, so the stroke covers the whole thickness.
        path.reset()
        if (horizontal) {
            path.moveTo(0.0f, height / 2f)
            path.lineTo(width.toFloat(), height / 2f)
        } else {
            path.moveTo(width / 2f, 0.0f)
            path.lineTo(width / 2f, height.toFloat())
        }
        canvas.drawPath(path, paint)
    }

}
