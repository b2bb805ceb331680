/*
 * Generic BaseQuickAdapter that inflates each row through a ViewBinding factory and passes the
 * binding, position and item to a caller-supplied lambda, so one adapter can serve any layout
 * without a subclass.
 */
package com.weltetra.wslib.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.weltetra.wslib.ui.BindViewHolder
import com.chad.library.adapter4.BaseQuickAdapter

/**
 *
 * @property layParams 印射出来的根布局布局Params，默认是 ViewGroup.MarginLayoutParams(-1, -2),
 *
 */
class BVQuickAdapter<T : Any, VB : ViewBinding>(
    private val viewBindFactory: (LayoutInflater) -> VB,
    private val layParams: ((ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams)? = null,
    private val bindListener: (viewBind: VB, position: Int, data: T) -> Unit
) : BaseQuickAdapter<T, BindViewHolder<VB>>() {
    override fun onBindViewHolder(holder: BindViewHolder<VB>, position: Int, item: T?) {
        // Null items are skipped, so bindListener only ever receives non-null data.
        item ?: return
        bindListener(holder.viewBind, position, item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BindViewHolder<VB> {
        val viewBind = viewBindFactory(LayoutInflater.from(context))
        var lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The default lp is full width and wrap-content height; layParams may adjust or replace
        // it, and whatever it returns is what the root view gets.
        viewBind.root.layoutParams = layParams?.invoke(lp) ?: lp
        return BindViewHolder(viewBind)
    }

}
