/*
 * Wraps a multi-type RecyclerView adapter in a chaining builder: itemViewType sets the type
 * lookup, and each registerItem call adds a creator and binder for one view type, returning the
 * same adapter. Holders come from a view factory, an inflated layout resource or a ViewBinding.
 * Binding hands each non-null item and its position to the registered lambda.
 */
package com.weltetra.wslib.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

import com.weltetra.wslib.inflate
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnItemViewTypeListener
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener

class BHMultiAdapter<T : Any>: BaseMultiItemAdapter<T>() {
    /**
     * The listener maps each position to a view type, and that type picks which registerItem entry
     * creates and binds the row.
     */
    fun itemViewType(listener: OnItemViewTypeListener<T>): BHMultiAdapter<T> {
        listener.let { onItemViewType(it) }
        return this
    }

    /**
     * The factory is called once per created holder with the adapter's context, and its view is
     * used as is, with no layout params set here.
     */
    fun <RT : T> registerItem(
        itemViewType: Int,
        view: (Context) -> View,
        bindListener: (viewHolder: BViewHolder, position: Int, item: RT) -> Unit
    ): BHMultiAdapter<T> {
        addItemType(itemViewType, object : OnMultiItemAdapterListener<T, BViewHolder> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BViewHolder {
                return BViewHolder(view(context))
            }

            override fun onBind(
                viewHolder: BViewHolder,
                position: Int,
                item: T?
            ) {
                // A null item is skipped, so a recycled view keeps whatever it was last bound to.
                if (null == item) return
                // The cast to RT is unchecked, so the itemViewType listener must return this type
                // only for RT items, or the failure shows up inside bindListener.
                bindListener(viewHolder, position, item as RT)
            }

            // False keeps rows of this type in a single span in grid or staggered layouts.
            override fun isFullSpanItem(itemType: Int): Boolean = false
        })
        return this
    }

    /**
     * Inflates the resource through the shared inflate extension, and layParams can adjust the
     * margin params, which the default returns unchanged.
     */
    fun <RT : T> registerItem(
        itemViewType: Int,
        @LayoutRes resource: Int,
        layParams: (lp: MarginLayoutParams) -> MarginLayoutParams = {it},
        bindListener: (viewHolder: BViewHolder, position: Int, item: RT) -> Unit
    ): BHMultiAdapter<T> {
        addItemType(itemViewType, object : OnMultiItemAdapterListener<T, BViewHolder> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BViewHolder {
                return BViewHolder(context.inflate(resource, paramsListener = layParams))
            }

            override fun onBind(
                viewHolder: BViewHolder,
                position: Int,
                item: T?
            ) {
                if (null == item) return
                bindListener(viewHolder, position, item as RT)
            }

            override fun isFullSpanItem(itemType: Int): Boolean = false
        })
        return this
    }

    fun <VB : ViewBinding> registerItem(
        itemViewType: Int,
        viewBind: (inflater: LayoutInflater) -> VB,
        layParams: (lp: MarginLayoutParams) -> MarginLayoutParams  = {it},
        bindListener: (binding: VB, position: Int, item: T) -> Unit
    ): BHMultiAdapter<T> {
        addItemType(itemViewType, object : OnMultiItemAdapterListener<T, BindViewHolder<VB>> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BindViewHolder<VB> {
                val inflater = LayoutInflater.from(context)
                val binding = viewBind.invoke(inflater)
                // viewBind gets only an inflater and no parent, so the root's params are set here:
                // MATCH_PARENT width and WRAP_CONTENT height, passed through layParams, so with
                // the default a row fills the width.
                binding.root.layoutParams = layParams.invoke(MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                return BindViewHolder(binding)
            }

            override fun onBind(
                viewHolder: BindViewHolder<VB>,
                position: Int,
                item: T?
            ) {
                if (null == item) return
                val vb = viewHolder.viewBind
                bindListener(vb, position, item)
            }

            override fun isFullSpanItem(itemType: Int): Boolean = false
        })
        return this
    }
}
