/*
 * Pager adapter with a fixed number of pages, each a SmartRefreshLayout wrapping a RecyclerView.
 * onCreateViewHolder goes through the contentView overloads down to getRefreshRecyclerView, so a
 * subclass can swap the layout per viewType. Any replacement must still contain views with ids
 * R.id.smart and R.id.recyclerView, because SmartHolder finds them lazily with !! and throws on
 * first access otherwise.
 */
package com.weltetra.wslib.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltetra.wslib.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/*
* 这是一个多功能的recyclerAdapter
*/
abstract class RecyclerAdapter(private val itemSize: Int) : LazyRecyclerAdapter<RecyclerAdapter.SmartHolder>() {
    class SmartHolder(itemView: View) : LazyViewHolder(itemView) {

        /**
         * Looked up once on first access and cached from then on.
         */
        val smart: SmartRefreshLayout by lazy { itemView.findViewById<SmartRefreshLayout>(R.id.smart)!! }
        val recyclerView: RecyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.recyclerView)!! }
    }

    /**
     * The page count is fixed at construction and does not follow any data.
     */
    override fun getItemCount(): Int = itemSize

    open fun contentView(context: Context): View = getRefreshRecyclerView(context)

    open fun contentView(context: Context, viewType: Int): View = contentView(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartHolder {
        val context = parent.context
        val view = contentView(context, viewType)
        return SmartHolder(view)
    }

    companion object {
        /*
        * 获取带下拉与加载的容器
        */
        fun getRefreshRecyclerView(context: Context): SmartRefreshLayout =
            SmartRefreshLayout(context).apply {
                // These ids are what SmartHolder's findViewById lookups depend on.
                id = R.id.smart
                setEnableLoadMore(true)
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(RecyclerView(context).apply {
                    id = R.id.recyclerView
                }, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
    }

}
