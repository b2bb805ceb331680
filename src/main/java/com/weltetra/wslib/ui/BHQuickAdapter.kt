/*
 * Provides a single-type RecyclerView adapter whose rows come from a layout resource, or from a
 * view factory when resource is 0. One lambda binds each non-null item.
 */
package com.weltetra.wslib.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

import androidx.annotation.LayoutRes

import com.weltetra.wslib.inflate
import com.chad.library.adapter4.BaseQuickAdapter

class BHQuickAdapter<T : Any>(
    @LayoutRes private val resource: Int = 0,
    private val view: (Context) ->View? = {null},
    private val layParams: (lp: MarginLayoutParams) -> MarginLayoutParams = {it},
    private val bindListener: (viewHolder: BViewHolder, position: Int, item: T) -> Unit
): BaseQuickAdapter<T, BViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BViewHolder {
        // Resource 0 selects the factory path, and the factory must then return a view. With the
        // default {null}, the !! throws a NullPointerException when the first holder is created.
        if (resource == 0) {
            val v = view.invoke(context)!!
            v.layoutParams = layParams.invoke(MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return BViewHolder(v)
        }
        return BViewHolder(context.inflate(resource, paramsListener = layParams))
    }

    override fun onBindViewHolder(
        holder: BViewHolder,
        position: Int,
        item: T?
    ) {
        if (null == item) return
        bindListener(holder, position, item)
    }
}
