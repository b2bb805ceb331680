/*
 * Wraps a caller-supplied view in an XPopup bottom popup. build lets the optional builderListener
 * configure a fresh XPopup.Builder and then wraps a new BottomPopup with it; show builds the popup
 * and displays it in one step. popupListener is called from onCreate with the popup and its view.
 */
package com.weltetra.wslib.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class BottomPopup(
    context: Context,
    private val view : View,
    private val _popupListener:  (BottomPopup,View) -> Unit
) : BottomPopupView(context) {

    override fun onCreate() {
        _popupListener(this,view)
    }
    override fun addInnerContent() {
        // Uses the view's own layout params if it has any; otherwise the view fills the width and
        // wraps its height.
        bottomPopupContainer.addView(view, view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    companion object{
        fun build(context: Context, view: View, builderListener: ((XPopup.Builder) -> Unit)?= null, popupListener:  (BottomPopup,View) -> Unit) : BottomPopup{
            val builder = XPopup.Builder(context)

            builderListener?.invoke(builder)

            return builder.asCustom(BottomPopup(context,view,popupListener)) as BottomPopup
        }
        fun show(context: Context, view: View, builderListener: ((XPopup.Builder) -> Unit)?= null, popupListener:  (BottomPopup,View) -> Unit){
            build(context, view, builderListener, popupListener)
                .show()
        }
    }
}
