/*
 * Tracks loading state for one page. initLazy runs initData and loadData once, loadMore advances
 * the page number before loading, and refresh restarts from page 1, but only after the first load.
 */
package com.weltetra.wslib.ui

abstract class LazyHelper {
    var page = 1
    private var isLoad = false
    fun initLazy() {
        if (isLoad) return
        initData()
        loadData()
        isLoad = true
    }

    open fun initData() {}

    /**
     * 懒加载时才执行，当前页面的初始化数据在这
     */
    abstract fun loadData()
    open fun loadMore() {
        page++
        loadData()
    }

    open fun refresh(type: Int  = 0) {
        if (isLoad && type == 0) {
            page = 1
            hasNext(true)
            loadData()
        }
    }

    open fun onHiddenChanged(hidden: Boolean) {}
    /**
     * Clears oldData only on page 1 and leaves appending to the caller. With a pageSize of 40
     * (also used when pageSize is null), 25 new items call hasNext(false), while 40 do not.
     */
    open fun doRefresh(oldData: MutableList<*>, newData: List<*>?, pageSize: Int? = 40) {
        if (page == 1) {
            oldData.clear()
        }
        if (newData == null || newData.size < (pageSize ?: 40)) {
            //没有下一页
            hasNext(false)
        }
    }

    open fun hasNext(hasNext: Boolean) {}
}
