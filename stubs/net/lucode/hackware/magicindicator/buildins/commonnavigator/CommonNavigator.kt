// Stand-in for MagicIndicator (net.lucode.hackware, not served): a row of the adapter's titles
// (sharing the width in adjust mode, else scrolling) with the adapter's indicator drawn under them;
// pager events move the indicator and select, enter and leave the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import kotlin.math.min

class CommonNavigator(context: Context) : FrameLayout(context), IPagerNavigator {
    var leftPadding = 0
    var rightPadding = 0
    var isAdjustMode = false
    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            field?.observer = null
            field = value
            value?.observer = { build() }
            build()
        }
    private var titles: LinearLayout? = null
    private var indicator: IPagerIndicator? = null
    private val positions = ArrayList<PositionData>()
    private var selected = 0

    override fun onAttachToMagicIndicator() = build()

    override fun notifyDataSetChanged() = build()

    private fun build() {
        removeAllViews()
        val adapter = adapter ?: return
        val row = LinearLayout(context).apply { setPadding(leftPadding, 0, rightPadding, 0) }
        for (i in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, i) as View
            row.addView(title, if (isAdjustMode) LinearLayout.LayoutParams(0, -1, 1f) else LinearLayout.LayoutParams(-2, -1))
        }
        titles = row
        val frame = FrameLayout(context)
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let { frame.addView(it, LayoutParams(-1, -1)) }
        frame.addView(row, LayoutParams(if (isAdjustMode) -1 else -2, -1))
        if (isAdjustMode) addView(frame, LayoutParams(-1, -1))
        else addView(HorizontalScrollView(context).apply { isHorizontalScrollBarEnabled = false; addView(frame) }, LayoutParams(-1, -1))
        if (selected >= adapter.getCount()) selected = 0
        for (i in 0 until adapter.getCount()) title(i)?.let { if (i == selected) it.onSelected(i, adapter.getCount()) else it.onDeselected(i, adapter.getCount()) }
    }

    private fun title(index: Int) = titles?.getChildAt(index) as? IPagerTitleView

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val row = titles ?: return
        positions.clear()
        for (i in 0 until row.childCount) {
            val v = row.getChildAt(i)
            positions.add(PositionData().apply {
                mLeft = v.left; mTop = v.top; mRight = v.right; mBottom = v.bottom
                // Content edges are the title's bounds less its padding; the library asks
                // measurable title views for their content bounds and otherwise uses the full
                // bounds.
                mContentLeft = v.left + v.paddingLeft; mContentRight = v.right - v.paddingRight
            })
        }
        indicator?.onPositionDataProvide(positions)
        indicator?.onPageScrolled(selected, 0f, 0)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Unlike the library, the scroll strip is never scrolled to follow the page, so in scroll
        // mode a selected title can stay off screen.
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        val count = titles?.childCount ?: return
        if (positionOffset > 0f && position + 1 < count) {
            // leftToRight is always true and the offset is passed unchanged, whatever the swipe
            // direction; the library works out the direction itself.
            title(position)?.onLeave(position, count, positionOffset, true)
            title(position + 1)?.onEnter(position + 1, count, positionOffset, true)
        }
    }

    override fun onPageSelected(position: Int) {
        val count = titles?.childCount ?: return
        selected = min(position, count - 1)
        for (i in 0 until count) title(i)?.let {
            if (i == selected) { it.onEnter(i, count, 1f, true); it.onSelected(i, count) }
            else { it.onLeave(i, count, 1f, true); it.onDeselected(i, count) }
        }
        indicator?.onPageSelected(position)
        indicator?.onPageScrolled(selected, 0f, 0)
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator?.onPageScrollStateChanged(state)
    }
}
