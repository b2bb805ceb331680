/*
 * One call copies a typed list into a list of Any, ties the banner to a LifecycleOwner, installs a
 * BAdapter with the caller's binder and sets an indicator, which defaults to a CircleIndicator.
 */
package com.weltetra.wslib.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.indicator.Indicator

/**
 * 设置LifecycleObserver
 */
class CLBanner : Banner<Any, BAdapter> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun <T : Any> submitList(
        owner: LifecycleOwner,
        list: List<T>,
        indicator: Indicator? = null,
        dataBindView: (ImageView, data: Any) -> Unit
    ) {
        // Copying into a new list widens List<T> to the adapter's Any element type, so the binder
        // receives Any and must cast back to T itself.
        val data = arrayListOf<Any>().also { it.addAll(list) }
        addBannerLifecycleObserver(owner)
            .setAdapter(BAdapter(data, dataBindView))
            .also {
                it.setIndicator(indicator ?: CircleIndicator(context))
            }
    }
}
