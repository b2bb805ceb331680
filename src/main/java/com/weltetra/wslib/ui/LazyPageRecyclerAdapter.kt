/*
 * ViewPager2 adapter whose page holders may carry a LazyHelper. Each helper loads once, either
 * when its page is selected or when the page is bound while it is the start page or the page being
 * shown. Bound holders are recorded by position so refresh can reach their helpers. currentItem
 * may be called before or after bindViewPager, since bindViewPager also applies a stored start
 * page; bindIndicator needs bindViewPager to run first.
 */
package com.weltetra.wslib.ui

import android.view.View

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.weltetra.wslib.bindViewPager2

import net.lucode.hackware.magicindicator.MagicIndicator

abstract class LazyPageRecyclerAdapter<VH : LazyPageRecyclerAdapter.LazyViewHolder> : RecyclerView.Adapter<LazyPageRecyclerAdapter.LazyViewHolder>() {
    private var viewPager: ViewPager2? = null
    /**
     * Keyed by bound position, overwritten on rebind and never emptied.
     */
    var viewHolders: MutableMap<Int, LazyViewHolder> = ArrayMap()
    private var currentItem = 0
    private var isLoaded = false
    private var lazyListener: ((Int) -> Unit)? = null

    open class LazyViewHolder(itemView: View) : BViewHolder(itemView) {
        var lazyHelper: LazyHelper? = null
    }

    //数据适配
    abstract fun bindItemHolder(holder: VH, position: Int)
    /**
     * Does nothing until bindViewPager has set viewPager.
     */
    fun bindIndicator(indicator: MagicIndicator): LazyPageRecyclerAdapter<VH> {
        viewPager?.apply {
            indicator.bindViewPager2(this)
        }
        return this
    }

    /**
     * A null isLazy counts as true, and each call registers another page callback.
     */
    fun bindViewPager(viewPager: ViewPager2, isLazy: Boolean? = true): LazyPageRecyclerAdapter<VH> {
        this.viewPager = viewPager
        if (viewPager.adapter == null) {
            viewPager.adapter = this
        }
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem, false)
        }
        if (isLazy != false) { //页面选中时懒加载
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    initLazy(position)
                }
            })
        }
        return this
    }

    fun currentItem(currentItem: Int, lazyListener: ((Int) -> Unit)? = null): LazyPageRecyclerAdapter<VH> {
        if (currentItem > 0) {
            viewPager?.setCurrentItem(currentItem, false)
        }
        this.currentItem = currentItem
        this.lazyListener = lazyListener
        return this
    }

    /**
     * type：0为下拉刷新
     */
    fun refresh(type:Int = 0) {
        // LazyHelper.refresh ignores non-zero types and pages not yet loaded.
        for ((_, value) in viewHolders) {
            value.lazyHelper?.refresh(type)
        }
    }

    fun refresh(type: Int = 0, vararg  index:Int) {
        // Positions not yet bound are skipped.
        for (position in  index) {
            if (viewHolders.containsKey(position)) {
                viewHolders[position]?.lazyHelper?.refresh(type)
            }
        }
    }

    override fun onBindViewHolder(holder: LazyViewHolder, position: Int) {
        bindItemHolder(holder as VH, position)
        viewHolders[position] = holder
        // The starting page, and a page selected before it was bound (a tab click), load as soon
        // as they are bound. LazyHelper's own flag stops repeats.
        if (!isLoaded && position == currentItem || position == viewPager?.currentItem) {
            // Since && binds tighter than ||, this is reached for the unloaded start page or for
            // the page the pager currently shows. With start page 2, binding neighbours 1 and 3
            // loads nothing.
            holder.lazyHelper?.initLazy()
        }
        // Fires once for a non-zero start page. With start page 0, isLoaded stays false and the
        // listener is never called.
        if (currentItem != 0 && !isLoaded && position == currentItem) {
            isLoaded = true
            lazyListener?.invoke(currentItem)
        }
    }

    private fun initLazy(position: Int) {
        val holder = viewHolders[position]
        // A page selected before its holder is bound loads in onBindViewHolder instead.
        if (holder?.lazyHelper != null) {
            holder.lazyHelper?.initLazy()
        }
    }
}
