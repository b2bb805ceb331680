/*
 * Draws a rounded progress bar: a full track in bgColor with a progressColor bar over it. The bar
 * is either filled from the left by progress/max or, when indeterminate, a centred segment driven
 * by a ValueAnimator. Setters redraw through invalidate. The animator is started by startAnim,
 * cancelled when indeterminate is cleared or the view is hidden, and paused and resumed across
 * window detach and attach. Colors come from the ColorProgress styled attributes at construction.
 */
package com.weltetra.wslib.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.weltetra.wslib.R

class ColorProgress(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var animator: ValueAnimator? = null


    @ColorInt
    var bgColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }


    /**
     * 设置后进度条显示为居中的一段,
     * 其宽度从0循环增长到整个控件宽度
     */
    var indeterminate: Boolean = false
        set(value) {
            field = value
            if (value) {
                startAnim()
            } else {
                animator?.cancel()
                invalidate()
            }
        }
    private var indeterminateProgress: Int = 0

    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }


    @ColorInt
    var progressColor: Int = 0
        set(value) {
            // Redraws only when the color actually changes.
            val colorChanged = field != value
            field = value
            if (colorChanged) {
                invalidate()
            }
        }

    var max: Int = 100
        set(value) {
            field = value
            invalidate()
        }


    private lateinit var paint: Paint
    /**
     * In determinate mode the right edge is progress/max of the width, e.g. width 200, progress 30
     * and max 100 give 60. A progress above max, or a max of 0, fills the whole width instead of
     * dividing. In indeterminate mode a width-200 view with indeterminateProgress 80 draws the
     * segment from 60 to 140.
     */
    private fun getProgressRect(): RectF {
        if (indeterminate) {
            return RectF(
                (width - indeterminateProgress).toFloat() / 2,
                0f,
                (width - indeterminateProgress).toFloat() / 2 + indeterminateProgress.toFloat(),
                height.toFloat()
            )
        } else {
            return RectF(
                0f, 0f,
                if (progress > max || max == 0) (width.toFloat()) else progress.toFloat() / max * width.toFloat(),
                height.toFloat()
            )
        }
    }

    /**
     * Each start resets the segment to zero and cancels a running animator, so repeated calls
     * leave only one animating; the new one loops once per second without end.
     */
    private fun startAnim() {
        indeterminateProgress = 0
        if (animator?.isStarted == true) {
            animator?.cancel()
        }
        // The bar grows as a fraction of the current width, so one started before layout (width
        // 0) or followed by a size change still spans the view.
        val newAnimator = ValueAnimator.ofInt(0, width)
        newAnimator.repeatMode = ValueAnimator.RESTART
        newAnimator.repeatCount = ValueAnimator.INFINITE
        newAnimator.duration = 1000
        newAnimator.addUpdateListener {
            indeterminateProgress = (it.animatedFraction * width).toInt()
            invalidate()
        }
        newAnimator.start()
        animator = newAnimator
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = bgColor
        // The track is drawn first and the bar over it, both with a corner radius of half the
        // view's width.
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), width / 2f, width / 2f, paint)
        paint.color = progressColor
        canvas.drawRoundRect(getProgressRect(), width / 2f, width / 2f, paint)
    }

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.ColorProgress, defStyleAttr, 0)
        // Int.MAX_VALUE and Color.WHITE below are only used when the attribute is absent.
        bgColor = attributes.getColor(R.styleable.ColorProgress_cp_bg_color, Int.MAX_VALUE)
        progressColor = attributes.getColor(R.styleable.ColorProgress_cp_progress_color, Color.WHITE)
        attributes.recycle()

        // The color setters above only invalidate, so nothing draws with paint before it is
        // created here.
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND
    }

    // A detached view stops animating and goes on where it was once attached again.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator?.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.pause()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Becoming visible restarts the indeterminate animation from zero; any other visibility,
        // or a bar that is not indeterminate, cancels the animator.
        if (visibility == VISIBLE && indeterminate) {
            startAnim()
        } else {
            animator?.cancel()
        }
    }
}
