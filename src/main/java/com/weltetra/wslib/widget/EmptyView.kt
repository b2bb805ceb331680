/*
 * Lays a separately inflated empty/loading layout over a FrameLayout's own children. It switches
 * between showing those children, an empty icon and message, or a progress indicator. Children
 * found after inflation go into a content list, and the one-argument addView and removeView keep
 * that list in step. The state method sets visibility on the listed views and on the overlay's
 * progress, picture and text views. A shared defStyle callback, when set, styles the overlay once
 * inflation finishes.
 */
package com.weltetra.wslib.widget

import app.functional.DispatchThunk
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.weltetra.wslib.databinding.ViewEmptyBinding

class EmptyView : FrameLayout {
    companion object {
        /**
         * Shared by every instance for the whole process; when it is null, no styling is applied.
         */
        var defStyle: ((viewBind: ViewEmptyBinding) -> Unit)? = null

        fun setDefStyle(view: View) {
            // Binding an existing view lets the same hook style a copy of the layout that this
            // class did not add itself.
            defStyle?.invoke(ViewEmptyBinding.bind(view))
        }

        @JvmStatic
        fun inflateBinding(view: EmptyView): ViewEmptyBinding =
            ViewEmptyBinding.inflate(LayoutInflater.from(view.context))
    }

    /**
     * Content children whose visibility the state method flips; the overlay root is kept out of
     * this list.
     */
    private val views by lazy {
        ArrayList<View>()
    }

    private val viewBind by lazy(DispatchThunk(8, this) as () -> ViewEmptyBinding)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun addView(child: View?) {
        super.addView(child)
        // The overlay root and views already listed are skipped, so each content view is held
        // once.
        if (child != null && child != viewBind.root && !views.contains(child)) {
            views.add(child)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after the XML children, so it is the last child and draws on top of them, and it fills
        // the parent in both directions.
        addView(viewBind.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        defStyle?.invoke(viewBind)

        // Every inflated child other than the empty layout is content
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child != viewBind.root) {
                views.add(child)
            }
        }
        // With no XML children, the loop sees only the overlay root, for example a childCount of
        // 1. The list stays empty and the view starts in EMPTY; otherwise it starts by showing its
        // content.
        state(if (views.isEmpty()) State.EMPTY else State.HIDE)
    }

    override fun removeView(view: View?) {
        super.removeView(view)
        // Once removed, a view is no longer shown or hidden by later state calls.
        views.remove(view)
    }

    fun setEmptyIcon(@DrawableRes resId: Int) {
        viewBind.emptyPic.setImageResource(resId)
    }

    fun setEmptyMessage(@StringRes resId: Int) {
        viewBind.emptyTxt.setText(resId)
    }

    fun setEmptyMessage(msg: CharSequence) {
        viewBind.emptyTxt.text = msg
    }

    @IntDef(
        State.HIDE,
        State.EMPTY,
        State.LOADING,
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class State {
        companion object {
            const val HIDE = 0
            const val EMPTY = 1
            const val LOADING = 2
        }
    }

    fun state(@State state: Int) {
        when (state) {
            State.HIDE -> {
                for (view in views) {
                    view.isVisible = true
                }
                // HIDE does not touch this view's own visibility, unlike EMPTY and LOADING, which
                // both force it visible.
                viewBind.root.isVisible = false
            }

            State.EMPTY -> {
                isVisible = true
                viewBind.root.isVisible = true
                viewBind.progress.isVisible = false
                viewBind.emptyPic.isVisible = true
                viewBind.emptyTxt.isVisible = true

                for (view in views) {
                    view.isVisible = false
                }
            }

            State.LOADING -> {
                isVisible = true
                viewBind.root.isVisible = true
                viewBind.progress.isVisible = true
                // These are made invisible rather than gone, so the picture and text keep their
                // layout space while the progress indicator is shown.
                viewBind.emptyPic.isInvisible = true
                viewBind.emptyTxt.isInvisible = true

                for (view in views) {
                    view.isVisible = false
                }
            }
        }
    }
}
