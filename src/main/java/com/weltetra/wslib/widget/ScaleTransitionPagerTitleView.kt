/*
 * A pager title that keeps the parent's color fade and also scales the text between minScale and 1
 * as its page enters or leaves. When selBold is set, the text is fake-bold while selected.
 */
package com.weltetra.wslib.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScaleTransitionPagerTitleView(context: Context) :
    ColorTransitionPagerTitleView(context) {
    var minScale: Float = 0.85f

    var selBold: Boolean = false

    override fun onDeselected(index: Int, totalCount: Int) {
        if (selBold) paint.isFakeBoldText = false
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight) // 实现颜色渐变
        // The scale grows linearly from minScale to 1; with 0.85 and enterPercent 0.5 it is 0.925.
        scaleX = minScale + (1.0f - minScale) * enterPercent
        scaleY = minScale + (1.0f - minScale) * enterPercent

    }


    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight) // 实现颜色渐变
        // This mirrors onEnter: leavePercent 0 gives 1, and leavePercent 1 ends at minScale.
        scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        scaleY = 1.0f + (minScale - 1.0f) * leavePercent

    }

    override fun onSelected(index: Int, totalCount: Int) {
        if (selBold) paint.isFakeBoldText = true
    }

}
