/*
 * Holds the settings for a tab indicator in one data class. Only titles and colors are required
 * and every other field has a default. Six fields (the two end colors, isOffset, isWrap, xOffset,
 * yOffset) are var, so they can change after construction.
 */
package com.weltetra.wslib

import androidx.annotation.FloatRange

/**
 * Many fields are nullable even where they have a default, so a caller may pass null explicitly
 * and readers must handle it. minScale's FloatRange only marks 0.0 to 1.0 for lint and is not
 * checked at runtime.
 */
data class IndicatorConfig(
    val viewPager: Any? = null,
    val titles: List<Any>,
    val colors: Array<Int>,
    val leftPad: Int? = 0,
    val leftMargin: Int? = 0,
    val adjustMode: Boolean? = false,
    val textSize: Float? = 15f,
    @FloatRange(from = 0.0, to = 1.0) val minScale: Float? = 0.85f,
    val bold: Boolean? = false,
    val itemLeftPadding: Int = 0,
    val itemRightPadding: Int = 0,
    val itemTopPadding: Int = 0,
    val itemBottomPadding: Int = 0,

    val mode: Int? = null,
    val lineHeight: Float? = null,//颜色条高度
    val lineWidth: Float? = null,//颜色条宽
    val roundRadius: Float? = null,//颜色条圆弧度
    val isShowLine: Boolean = true,//是否显示颜色条
    val rightPad: Int = 0,//间隔距离
    var selectedBgEndColor: Int = 0,//Select Background End color
    var deselectedBgEndColor: Int = 0,//UnSelect Background End Color
    var isOffset: Boolean = false,//居中偏移量对齐
    val selBold: Boolean = false,//选中加粗
    var isWrap: Boolean = false,// 根据内容宽度计算lineWidth
    var xOffset: Float? = 0f,
    var yOffset: Float = 0f,//直线偏移量
)
