/*
 * Adapter for a ViewPager2 that defers each page's loading until the page is selected, by calling
 * initLazy on the LazyHelper attached to the page's holder. Every bound holder is kept in
 * viewHolders by position, so onPageSelected and both refresh overloads can reach a page's helper
 * directly. The start page set through currentItem is applied either at once or later in
 * bindViewPager, and it is initialised when it is first bound. The optional lazyListener is fired
 * once with that page. bindViewPager must run before bindIndicator, which otherwise does nothing.
 */
package com.weltetra.wslib.ui

import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.weltetra.wslib.bindViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

abstract class LazyRecyclerAdapter<VH : LazyRecyclerAdapter.LazyViewHolder> : RecyclerView.Adapter<LazyRecyclerAdapter.LazyViewHolder>() {

    open class LazyViewHolder(itemView: View) : BViewHolder(itemView) {
        /**
         * Set by the subclass while binding; while it is null, initLazy and refresh calls for this
         * holder do nothing.
         */
        var lazyHelper: LazyHelper? = null
    }

    private var viewPager: ViewPager2? = null

    //将所有的holder维护在这里,需要刷新时直接操作
    var viewHolders: MutableMap<Int, LazyViewHolder> = ArrayMap<Int, LazyViewHolder>()

    /**
     * Start page. Page 0 needs no jump because it is the pager's default.
     */
    private var currentItem: Int = 0
    private var lazyListener: ((Int) -> Unit)? = null
    /**
     * One-shot guard: it only becomes true once a non-zero start page has been bound and
     * lazyListener has fired.
     */
    private var isLoaded = false

    private fun initLazy(index: Int) {
        viewHolders.get(index)?.lazyHelper?.initLazy()
    }

    /**
     * Works only after bindViewPager has stored the pager; before that the indicator is left
     * unbound and the adapter is still returned.
     */
    fun bindIndicator(indicator: MagicIndicator): LazyRecyclerAdapter<VH> {
        viewPager?.let {
            indicator.bindViewPager2(it)
        }
        return this;
    }

    fun bindViewPager(viewPager: ViewPager2, isLazy: Boolean? = true): LazyRecyclerAdapter<VH> {
        this.viewPager = viewPager

        // If isLazy is null, or there are no items yet (the pager takes no limit below 1), the
        // offscreen limit is left alone, but the page callback below is still registered.
        if (isLazy == true && itemCount > 0) {
            // Keeping every page offscreen means all holders get bound early, while their real
            // loading still waits for selection through initLazy.
            viewPager.offscreenPageLimit = itemCount
        }

        if (viewPager.adapter == null) {
            viewPager.adapter = this
        }
        // Page 0 is the pager's default, so only a later start page needs a jump, made without
        // animation once the pager has an adapter (before that the pager ignores it).
        if (currentItem > 0) {
            viewPager.setCurrentItem(currentItem, false)
        }
        if (isLazy != false) {
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    initLazy(position)
                }
            })
        }
        return this
    }

    /**
     * 设置当前页
     */
    fun currentItem(currentItem: Int, lazyListener: ((Int) -> Unit)? = null): LazyRecyclerAdapter<VH> {
        if (currentItem > 0) {
            viewPager?.setCurrentItem(currentItem, false)
        }
        this.currentItem = currentItem
        this.lazyListener = lazyListener
        return this
    }

    /**
     * 刷新全部holder
     */
    fun refresh(type: Int = 0) {
        viewHolders.forEach {
            if (it.value.lazyHelper != null) {
                it.value.lazyHelper!!.refresh(type)
            }
        }
    }

    /**
     * 刷新指定位置的holder
     */
    fun refresh(type: Int = 0, vararg index: Int) {
        index.forEach {
            if (viewHolders.containsKey(it)) {
                if (viewHolders.get(it) != null) {
                    viewHolders.get(it)!!.lazyHelper?.refresh(type)
                }
            }
        }
    }

    abstract fun bindItemHolder(holder: VH, position: Int)

    /**
     * The cast is unchecked because VH is erased, so onCreateViewHolder must create VH instances.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: LazyViewHolder, position: Int) {
        bindItemHolder(holder as VH, position)
        viewHolders.put(position, holder)
        // When currentItem is 0, isLoaded never turns true, so position 0 calls initLazy again on
        // every bind.
        if (!isLoaded && position == currentItem) {
            holder.lazyHelper?.initLazy()
        }
        if (currentItem != 0 && !isLoaded && position == currentItem) {
            isLoaded = true
            lazyListener?.invoke(currentItem)
        }
    }


}
