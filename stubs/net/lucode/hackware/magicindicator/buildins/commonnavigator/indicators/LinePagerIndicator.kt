// Stand-in for MagicIndicator (net.lucode.hackware, not served): a rounded line under the current
// title that slides (through the interpolators) towards the next one while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

open class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    var mode = MODE_MATCH_EDGE
    var lineHeight = 3 * resources.displayMetrics.density
    var lineWidth = 0f
    var roundRadius = 0f
    var xOffset = 0f
    var yOffset = 0f
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()
    var colors: List<Int> = listOf()
        private set
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val lineRect = RectF()
    private var positions: List<PositionData> = listOf()

    fun setColors(vararg colors: Int) {
        this.colors = colors.toList()
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList.toList()
    }

    private fun bounds(p: PositionData): Pair<Float, Float> = when (mode) {
        MODE_WRAP_CONTENT -> p.mContentLeft + xOffset to p.mContentRight - xOffset
        MODE_EXACTLY -> p.horizontalCenter() - lineWidth / 2 to p.horizontalCenter() + lineWidth / 2
        else -> p.mLeft + xOffset to p.mRight - xOffset
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        // Out-of-range positions clamp to the first or last title here; the library instead
        // extrapolates a position beyond either end.
        val (l0, r0) = bounds(positions[position.coerceIn(0, positions.size - 1)])
        val (l1, r1) = bounds(positions[(position + 1).coerceIn(0, positions.size - 1)])
        lineRect.left = l0 + (l1 - l0) * startInterpolator.getInterpolation(positionOffset)
        lineRect.right = r0 + (r1 - r0) * endInterpolator.getInterpolation(positionOffset)
        lineRect.top = height - lineHeight - yOffset
        lineRect.bottom = height - yOffset
        // Takes the current page's colour alone; the library blends it with the next page's colour
        // by positionOffset.
        if (colors.isNotEmpty()) paint.color = colors[position.coerceAtLeast(0) % colors.size]
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint)
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }
}
