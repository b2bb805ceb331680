package com.weltetra.wslib.ui

import android.app.Activity
import android.webkit.JavascriptInterface

import com.weltetra.wslib.PopupActionListener
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView

open class AndroidInterface(act: Activity) {
    // Shows the message in a confirm dialog on the current top activity.
    @JavascriptInterface
    fun alert(msg: String) {

        val act = com.blankj.utilcode.util.a.d()
        var p_info = PopupInfo()
        p_info.a = true
        p_info.b = true
        p_info.c = null
        var psl = PopupActionListener(9)
        var psl1 = PopupActionListener(10)
        val confirmPopupView = ConfirmPopupView(act)
        confirmPopupView.w = "提示"
        confirmPopupView.z = msg
        confirmPopupView.A = "取消"
        confirmPopupView.B = "确定"
        // Keep the pairing as is: psl1 (10) goes to q and psl (9) goes to r.
        confirmPopupView.q = psl1
        confirmPopupView.r = psl
        confirmPopupView.F = true
        confirmPopupView.popupInfo = p_info
        confirmPopupView.show()
    }
}
