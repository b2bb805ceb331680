/*
 * Creates a fresh view for every instantiateItem with no recycling, lets the subclass fill it
 * through a BViewHolder, and uses the view itself as the page key. Views are remembered by
 * position so itemView can return them, and getCount is left for subclasses to supply.
 */
package com.weltetra.wslib.ui

import android.content.Context
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * 不考虑回收
 */
abstract class BasePagerAdapter : PagerAdapter() {
    //变量用于缓存View
    private var views: ArrayMap<Int, View> = ArrayMap()

    /**
     * destroyItem does not clear the map, so itemView can still return a page that has been
     * removed from the container.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context: Context = container.context
        val view = contentView(context, itemType(position))
        container.addView(view)
        bindView(BViewHolder(view), position)
        views[position] = view
        return view
    }

    open fun itemType(position: Int): Int {
        return 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    fun itemView(position: Int): View? {
        return views[position]
    }

    abstract fun bindView(holder: BViewHolder, position: Int)

    abstract fun contentView(context: Context, type: Int): View
}
