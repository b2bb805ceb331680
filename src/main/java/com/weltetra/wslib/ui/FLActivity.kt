/*
 * Activity with no view binding whose content view is a FrameLayout created lazily on first
 * access. createContentFrame builds a full-size FrameLayout that carries the frameLayout id, as a
 * container for fragments.
 */
package com.weltetra.wslib.ui

import app.functional.DispatchThunk
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.weltetra.wslib.R

/**
 * 为了方便添加碎片的Activity
 */
open class FLActivity : BaseActivity<NoneViewBinding>() {
    /**
     * Created on first access and then reused for every contentView() call.
     */
    val contentView by lazy(DispatchThunk(4, this) as () -> FrameLayout)

    companion object {
        @JvmStatic
        fun createContentFrame(activity: FLActivity): FrameLayout {
            val rootView = FrameLayout(activity)
            rootView.id = R.id.frameLayout
            rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return rootView
        }
    }


    override fun contentView(): View {
        return contentView
    }


    override fun isBind(): Boolean {
        return false
    }

    override fun statusBarLightMode(): Boolean {
        return true
    }
}
