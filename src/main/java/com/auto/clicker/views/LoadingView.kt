/*
 * A View that drives its own animation: each onDraw paints a frame, advances the state and, while
 * the view is shown, requests the next frame with postInvalidateOnAnimation. The arc's start angle
 * and a pool of Particle objects persist between frames. The pool grows by one particle per frame
 * up to MAX_PARTICLES, after which spent particles are reused at the arc's current head.
 */
package com.auto.clicker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.overlay.Particle
import com.freeclick.yangfan.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.random.Random

/**
 * The loading animation of item_load: a turning arc whose head drops particles that fall and
 * fade (app.overlay.Particle).
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f * density
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.loading_arc)
    }
    private val particlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.loading_particle)
    }
    private val bounds = RectF()
    private val particles = ArrayList<Particle>()
    private var angle = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Two stroke widths are inset so the rounded arc ends stay inside the view. At 100x100 px
        // and density 2, the stroke is 8 px and the radius is 50 - 16 = 34 px. A view too small
        // for this draws nothing and stops animating.
        val radius = min(width, height) / 2f - arcPaint.strokeWidth * 2
        if (radius <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawArc(bounds, angle, 270f, false, arcPaint)

        // The head is the end of the 270° sweep. drawArc and cos/sin on screen coordinates both
        // measure clockwise from three o'clock, so this point sits at the arc's tip.
        val head = Math.toRadians((angle + 270f).toDouble())
        val headX = cx + radius * cos(head).toFloat()
        val headY = cy + radius * sin(head).toFloat()
        if (particles.size < MAX_PARTICLES) {
            particles.add(Particle().also { Particle.reset(it, headX, headY) })
        }
        for (p in particles) {
            // A spent particle starts again at the arc's head.
            if (!p.update()) Particle.reset(p, headX, headY)
            // Fading starts only in the last 10 units of life: life 5 with alpha 1 gives 255 * 0.5
            // = 127. coerceIn keeps the result a valid paint alpha.
            particlePaint.alpha = (255 * p.alpha * min(1f, p.life / 10f)).toInt().coerceIn(0, 255)
            // The dot shrinks with life: life 8 at density 2 gives 2 * 2 * 8 / 16 = 2 px.
            canvas.drawCircle(p.posX, p.posY, density * 2f * p.life / 16f, particlePaint)
        }
        // At 6° per frame, the arc makes one turn every 60 frames.
        angle = (angle + 6f) % 360f
        if (isShown) postInvalidateOnAnimation()
    }

    companion object {
        private const val MAX_PARTICLES = 40

        @JvmStatic
        fun randomBetween(min: Float, max: Float): Float = min + Random.nextFloat() * (max - min)
    }
}
