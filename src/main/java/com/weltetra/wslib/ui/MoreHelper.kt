/*
 * Connects a SmartRefreshLayout to a LazyHelper's paging. Pull-to-refresh and load-more gestures
 * are routed to the inherited refresh and loadMore. The paging outcome is turned back into layout
 * state: hasNext switches the no-more-data footer, loadComplete ends both spinners, and loadError
 * closes loading for good. doRefresh passes the accumulated datas list to the inherited paging
 * logic and then appends the new page. The small helpers resolve colors and strings through the
 * layout's context.
 */
package com.weltetra.wslib.ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

abstract class MoreHelper<T>(
    val smart: SmartRefreshLayout //刷新布局
) : LazyHelper() {

    init {
        this.smart.setEnableRefresh(true)
        this.smart.setEnableLoadMore(true)
        // The listener is registered in the constructor, but it only calls refresh and loadMore on
        // later user gestures, after subclass construction has finished.
        this.smart.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }
        })
    }

    var datas: ArrayList<T> = ArrayList<T>()

    open fun loadError() {
        smart.finishLoadMoreWithNoMoreData()
    }

    /**
     * With hasNext false, loading more is closed for good; with true, setNoMoreData(false) reopens
     * the footer after an earlier end.
     */
    override fun hasNext(hasNext: Boolean) {
        super.hasNext(hasNext)
        smart.setNoMoreData(!hasNext)
        if (!hasNext) {
            smart.finishLoadMoreWithNoMoreData()
        }
    }

    /*full refresh list
        @newData 刷新数据
        @pageSize 每页大小
   */
    fun doRefresh(newData: List<T>?, pageSize: Int = 20) {
        // The inherited three-argument overload sees datas before the new items are appended; a
        // null newData appends nothing.
        doRefresh(datas, newData, pageSize)
        newData?.let {
            datas.addAll(newData)
        }
    }

    fun loadComplete() {
        smart.finishLoadMore(true)
        smart.finishRefresh(true)
    }

    fun color(@ColorRes resId: Int): Int {
        return context().getColor(resId)
    }

    fun context(): Context = smart.context

    fun string(@StringRes resId: Int): String {
        return context().getString(resId)
    }
}
