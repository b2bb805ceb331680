/*
 * Banner adapter in which each page is a full-size, center-cropped ImageView, and filling each
 * image is left to the dataBindView callback the caller supplies.
 */
package com.weltetra.wslib.widget

import android.view.ViewGroup
import android.widget.ImageView
import com.weltetra.wslib.ui.BViewHolder
import com.youth.banner.adapter.BannerAdapter

class BAdapter(
    list: List<Any>?,
    var dataBindView: ((ImageView, data: Any) -> Unit)? = null
) :
    BannerAdapter<Any, BViewHolder>(list) {

    override fun onBindView(holder: BViewHolder, data: Any, position: Int, size: Int) {
        // The cast holds because onCreateHolder only creates ImageView holders; while dataBindView
        // is null the image is left empty.
        val view = holder.itemView as ImageView
        dataBindView?.invoke(view, data)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BViewHolder(imageView)
    }
}
