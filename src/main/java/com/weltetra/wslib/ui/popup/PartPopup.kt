/*
 * Shows a caller-supplied view in an XPopup partial-shadow popup anchored to atView. build anchors
 * a new XPopup.Builder, lets the optional builderListener adjust it, and wraps a PartPopup. show
 * builds the popup, displays it and returns it so the caller can keep it, for example to dismiss
 * it later. popupListener is called from onCreate with the popup and its view.
 */
package com.weltetra.wslib.ui.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.PartShadowPopupView

class PartPopup(
    context: Context,
    private val view: View,
    private val _popupListener: (PartPopup, View) -> Unit
) : PartShadowPopupView(context) {

    override fun onCreate() {
        _popupListener(this, view)
    }

    override fun addInnerContent() {
        // Uses the view's own layout params if it has any; otherwise the view fills the width and
        // wraps its height.
        attachPopupContainer.addView(
            view, view.layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    companion object {
        fun build(
            context: Context,
            view: View,
            atView: View,
            builderListener: ((XPopup.Builder) -> Unit)? = null,
            popupListener: (PartPopup, View) -> Unit
        ): PartPopup {
            // atView is set before builderListener runs, so the listener can still replace it.
            val builder = XPopup.Builder(context).atView(atView)
            builderListener?.invoke(builder)

            return builder.asCustom(PartPopup(context, view, popupListener)) as PartPopup
        }

        fun show(
            context: Context,
            view: View,
            atView: View,
            builderListener: ((XPopup.Builder) -> Unit)? = null,
            popupListener: (PartPopup, View) -> Unit
        ): PartPopup {
            val popupView = build(context, view, atView, builderListener, popupListener)
            popupView.show()
            return popupView
        }
    }
}
