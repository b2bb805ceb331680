// Stand-in for MagicIndicator (net.lucode.hackware, not served): what a MagicIndicator drives.
package net.lucode.hackware.magicindicator.abs

/**
 * Lacks the library's onDetachFromMagicIndicator callback.
 */
interface IPagerNavigator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
    fun onPageScrollStateChanged(state: Int)
    fun onAttachToMagicIndicator()
    fun notifyDataSetChanged()
}
