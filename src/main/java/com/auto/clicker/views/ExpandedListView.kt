/*
 * Measures height against a very large AT_MOST bound instead of the parent's spec, so the list
 * takes the full height its rows need.
 */
package com.auto.clicker.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

class ExpandedListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST))
    }
}
