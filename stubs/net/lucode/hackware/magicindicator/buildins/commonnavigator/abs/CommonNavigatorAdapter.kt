// Stand-in for MagicIndicator (net.lucode.hackware, not served): supplies a navigator's titles and
// indicator; notifyDataSetChanged rebuilds the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context

abstract class CommonNavigatorAdapter {
    /**
     * One observer only; the library notifies every registered observer.
     */
    internal var observer: (() -> Unit)? = null

    abstract fun getCount(): Int
    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView
    abstract fun getIndicator(context: Context): IPagerIndicator?

    fun notifyDataSetChanged() {
        observer?.invoke()
    }
}
