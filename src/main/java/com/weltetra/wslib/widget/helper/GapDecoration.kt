/*
 * Gives each RecyclerView item gap pixels of offset on every side, then hands the Rect and the
 * item's adapter position to gapListener, which can change any side for single items; the position
 * may be RecyclerView.NO_POSITION.
 */
package com.weltetra.wslib.widget.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GapDecoration(
    val gap: Int = 0,
    val gapListener: ((Rect, Int) -> Unit)? = null
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every side gets gap, so two neighbouring items end up 2 * gap apart.
        outRect.top = gap
        outRect.left = gap
        outRect.right = gap
        outRect.bottom = gap
        gapListener?.invoke(outRect, parent.getChildAdapterPosition(view))
    }

}
