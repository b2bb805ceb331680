// Stand-in for MagicIndicator (net.lucode.hackware, not served): a filled rounded block behind the
// current title's content, padded, sliding with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

class WrapPagerIndicator(context: Context) : View(context), IPagerIndicator {
    /**
     * Stays 0 unless set here; the library defaults it to half the block's height.
     */
    var roundRadius = 0f
    var fillColor = 0
    var horizontalPadding = 0
    var verticalPadding = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var positions: List<PositionData> = listOf()

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList.toList()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        val a = positions[position.coerceIn(0, positions.size - 1)]
        val b = positions[(position + 1).coerceIn(0, positions.size - 1)]
        rect.left = a.mContentLeft - horizontalPadding + (b.mContentLeft - a.mContentLeft) * positionOffset
        rect.right = a.mContentRight + horizontalPadding + (b.mContentRight - a.mContentRight) * positionOffset
        // Insets the title's full height by verticalPadding; the library pads outward from the
        // content's top and bottom.
        rect.top = (a.mTop + verticalPadding).toFloat()
        rect.bottom = (a.mBottom - verticalPadding).toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = fillColor
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint)
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
