/*
 * Like LoadingView, each onDraw draws a frame, moves the state on and requests the next frame only
 * while the view is shown. The dot's angle in radians and a Spark pool persist between frames. One
 * spark is added per frame up to MAX_SPARKS, and spent sparks restart at the dot's current
 * position.
 */
package com.auto.clicker.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.overlay.Spark
import com.freeclick.yangfan.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.random.Random

/**
 * The loading animation of item_load2: a dot circling the centre that throws sparks
 * (app.overlay.Spark), each drawn as a short streak that shrinks with its life.
 */
class LoadingView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.loading_arc)
    }
    private val sparkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2f * density
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.loading_spark)
    }
    private val sparks = ArrayList<Spark>()
    private var angle = 0.0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The orbit radius is a third of the shorter side. A zero-sized view draws nothing and
        // does not schedule further frames.
        val radius = min(width, height) / 3f
        if (radius <= 0f) return
        val x = width / 2f + radius * cos(angle).toFloat()
        val y = height / 2f + radius * sin(angle).toFloat()
        canvas.drawCircle(x, y, 5f * density, dotPaint)
        if (sparks.size < MAX_SPARKS) {
            sparks.add(Spark().also { Spark.reset(it, x, y) })
        }
        for (s in sparks) {
            if (!s.update()) Spark.reset(s, x, y)
            // This is the half-length of the vertical streak: life 16 at density 2 gives 2 * 3 *
            // 16 / 16 = 6 px on each side of the spark.
            val length = density * 3f * s.life / 16f
            canvas.drawLine(s.posX, s.posY - length, s.posX, s.posY + length, sparkPaint)
        }
        // 0.12 rad per frame gives one turn about every 52 frames (2π / 0.12 ≈ 52.4). The modulo
        // keeps angle in [0, 2π).
        angle = (angle + 0.12) % (2 * Math.PI)
        if (isShown) postInvalidateOnAnimation()
    }

    companion object {
        private const val MAX_SPARKS = 30

        @JvmStatic
        fun randomBetween(min: Float, max: Float): Float = min + Random.nextFloat() * (max - min)
    }
}
