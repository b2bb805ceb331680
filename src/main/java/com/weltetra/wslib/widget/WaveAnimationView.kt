package com.weltetra.wslib.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.weltetra.wslib.R
import com.weltetra.wslib.net.Logs
import kotlin.math.min

class WaveAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private var waveColor: Int = Color.BLUE
    private val paint: Paint = Paint()
    private var waveHeight = 0f
    private var waveSpeed = 20
    private var waveCount = 1
    val path: Path = Path()

    init {
        paint.color = waveColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 5f
        paint.isAntiAlias = true
        val a = context.obtainStyledAttributes(attrs, R.styleable.WaveAnimationView, defStyleAttr, 0)
        setWaveColor(a.getColor(R.styleable.WaveAnimationView_wv_color, Color.BLUE))
        waveHeight = a.getDimension(R.styleable.WaveAnimationView_wv_height, 0f)
        waveSpeed = a.getInteger(R.styleable.WaveAnimationView_wv_speed, 20)
        waveCount = a.getDimension(R.styleable.WaveAnimationView_wv_amplitude, 1f).toInt()
        a.recycle()
    }

    private var offsetX = 0f
    private fun setWaveColor(waveColor: Int) {
        paint.color = waveColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        path.moveTo(offsetX, height / 2f)
        // Integer division, so waveCount is the number of whole waves across the view, e.g.
        // width 400 and waveCount 2 give w = 200 px per wave. waveCount 0 counts as 1, and
        // w is at least 1 px, as the step below needs.
        val w = (width / waveCount.coerceAtLeast(1)).coerceAtLeast(1)
        Logs.i(this, offsetX.toString())
        // Caps the crest at half the height so the wave stays inside the view.
        waveHeight = min(waveHeight, height / 2f)
        // Draws out to twice the width so the path still fills the view while offsetX shifts it
        // left by up to a full width.
        for (i in 0..width * 2 step w) {
            val x = offsetX + i
            path.quadTo(x + w / 4, height / 2f - waveHeight, x + w / 4 * 2, height / 2f)
            path.quadTo(x + w / 4 * 3, height / 2f + waveHeight, x + w, height / 2f)
        }
        canvas.drawPath(path, paint)
    }

    private var animator: ValueAnimator? = null
    fun start() {
        // Cancels any earlier animator so only one drives offsetX.
        animator?.cancel()
        // Moves the wave left by exactly one view width per cycle, the width at each frame, so one
        // started before layout (width 0) moves once laid out.
        val newAnimator = ValueAnimator.ofFloat(0f, -width.toFloat())
        // 100 ms per unit, so the default 20 gives 2000 ms per cycle. Larger values are slower.
        newAnimator.duration = waveSpeed * 100L
        newAnimator.repeatCount = ValueAnimator.INFINITE
        newAnimator.interpolator = LinearInterpolator()
        newAnimator.addUpdateListener {
            Logs.i(newAnimator, "animation:$it")
            offsetX = it.animatedFraction * -width
            invalidate()
        }
        newAnimator.start()
        animator = newAnimator
    }

    fun stop() {
        animator?.cancel()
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

}
