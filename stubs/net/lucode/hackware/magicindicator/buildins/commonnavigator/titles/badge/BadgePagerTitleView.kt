// Stand-in for MagicIndicator (net.lucode.hackware, not served): a frame holding a title and a
// badge view; the badge goes away on selection when isAutoCancelBadge.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class BadgePagerTitleView(context: Context) : FrameLayout(context), IPagerTitleView {
    var isAutoCancelBadge = true
    var innerPagerTitleView: IPagerTitleView? = null
        set(value) {
            (field as? View)?.let { removeView(it) }
            field = value
            (value as? View)?.let { addView(it, 0, LayoutParams(-2, -1)) }
        }
    var badgeView: View? = null
        set(value) {
            field?.let { removeView(it) }
            field = value
            // Goes to the frame's default spot; the library can also place the badge by x and y
            // badge rules.
            value?.let { addView(it) }
        }

    override fun onSelected(index: Int, totalCount: Int) {
        innerPagerTitleView?.onSelected(index, totalCount)
        if (isAutoCancelBadge) badgeView = null
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        innerPagerTitleView?.onDeselected(index, totalCount)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        innerPagerTitleView?.onLeave(index, totalCount, leavePercent, leftToRight)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        innerPagerTitleView?.onEnter(index, totalCount, enterPercent, leftToRight)
    }
}
