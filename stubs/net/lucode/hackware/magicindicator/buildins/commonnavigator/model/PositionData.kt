// Stand-in for MagicIndicator (net.lucode.hackware, not served): where one title sits.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model

class PositionData {
    var mLeft = 0
    var mTop = 0
    var mRight = 0
    var mBottom = 0
    var mContentLeft = 0
    /**
     * Lacks the library's mContentTop and mContentBottom.
     */
    var mContentRight = 0

    fun width() = mRight - mLeft
    fun horizontalCenter() = mLeft + width() / 2
}
