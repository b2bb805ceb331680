/*
 * Hosts a caller-supplied view, centered, in an XPopup center popup. build lets the optional
 * builderListener configure a new XPopup.Builder and wraps a CenterPopup, returning it typed as
 * CenterPopupView. show repeats those steps and displays the result without returning it.
 * popupListener is called from onCreate with the popup and its view.
 */
package com.weltetra.wslib.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class CenterPopup(
    context: Context,
    private val view : View,
    private val _popupListener:  (CenterPopup,View) -> Unit
) : CenterPopupView(context) {
    override fun onCreate() {
        _popupListener(this,view)
    }
    override fun addInnerContent() {
        // The view's existing params must be FrameLayout.LayoutParams or absent; when present,
        // that same object gets CENTER gravity, otherwise new full-width, wrap-height params are
        // used.
        val lp = view.layoutParams as FrameLayout.LayoutParams? ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        contentView = view
        centerPopupContainer.addView(contentView, lp)
    }
    companion object{
        fun build(context: Context, view: View, builderListener: ((XPopup.Builder) -> Unit)?= null, popupListener:  (CenterPopup,View) -> Unit) : CenterPopupView{
            val builder = XPopup.Builder(context)

            builderListener?.invoke(builder)

            return builder.asCustom(CenterPopup(context,view,popupListener)) as CenterPopupView
        }
        fun show(context: Context, view: View, builderListener: ((XPopup.Builder) -> Unit)?= null, popupListener:  (CenterPopup,View) -> Unit){
            val builder = XPopup.Builder(context)

            builderListener?.invoke(builder)

            builder.asCustom(CenterPopup(context,view,popupListener))
                .show()
        }
    }
}
