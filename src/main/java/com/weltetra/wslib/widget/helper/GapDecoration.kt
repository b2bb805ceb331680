package com.weltetra.wslib.widget.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GapDecoration(
    val def: Int = 0,
    val gapListener: ((Rect, Int) -> Unit)? = null
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every side gets def, so two neighbouring items end up 2 * def apart.
        outRect.top = def
        outRect.left = def
        outRect.right = def
        outRect.bottom = def
        // The listener may override the gap per item. The position can be
        // RecyclerView.NO_POSITION.
        gapListener?.invoke(outRect, parent.getChildAdapterPosition(view))
    }

}
