package com.weltetra.wslib.ui

import com.blankj.utilcode.util.ActivityUtils
import android.app.Activity
import android.webkit.JavascriptInterface

import com.weltetra.wslib.PopupActionListener
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView

open class AndroidInterface(act: Activity) {
    // Shows the message in a confirm dialog on the current top activity.
    @JavascriptInterface
    fun alert(msg: String) {

        val act = ActivityUtils.getTopActivity()
        var p_info = PopupInfo()
        p_info.isDismissOnBackPressed = true
        p_info.isDismissOnTouchOutside = true
        p_info.atView = null
        var psl = PopupActionListener(9)
        var psl1 = PopupActionListener(10)
        val confirmPopupView = ConfirmPopupView(act)
        confirmPopupView.title = "提示"
        confirmPopupView.content = msg
        confirmPopupView.cancelText = "取消"
        confirmPopupView.confirmText = "确定"
        // Keep the pairing as is: psl1 (10) is the cancel listener and psl (9) the confirm one.
        confirmPopupView.cancelListener = psl1
        confirmPopupView.confirmListener = psl
        confirmPopupView.isHideCancel = true
        confirmPopupView.popupInfo = p_info
        confirmPopupView.show()
    }
}
