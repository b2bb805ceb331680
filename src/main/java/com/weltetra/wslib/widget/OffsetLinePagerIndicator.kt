/*
 * A line pager indicator. After the base class places the line for the scroll position, it moves
 * the line sideways by xOffset and can paint it with a horizontal gradient.
 */
package com.weltetra.wslib.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * The line indicator used when IndicatorConfig.isOffset: the line is shifted by xOffset from the
 * title's centre, and filled with a gradient from the indicator colour to endColor when endColor is
 * set.
 */
class OffsetLinePagerIndicator(context: Context) : LinePagerIndicator(context) {
    /**
     * Zero means no gradient, so fully transparent black cannot be an end colour.
     */
    var endColor: Int = 0

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        lineRect.offset(xOffset, 0f)
        // The gradient spans the shifted line from edge to edge, starting at the paint's colour.
        // Without endColor or colours the shader is cleared.
        paint.shader = if (endColor != 0 && colors.isNotEmpty())
            LinearGradient(lineRect.left, 0f, lineRect.right, 0f, paint.color, endColor, Shader.TileMode.CLAMP)
        else null
    }
}
