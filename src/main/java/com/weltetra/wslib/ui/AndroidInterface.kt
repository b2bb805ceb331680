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
        var popupInfo = PopupInfo()
        popupInfo.isDismissOnBackPressed = true
        popupInfo.isDismissOnTouchOutside = true
        popupInfo.atView = null
        var confirmListener = PopupActionListener(9)
        var cancelListener = PopupActionListener(10)
        val confirmPopupView = ConfirmPopupView(act)
        confirmPopupView.title = "提示"
        confirmPopupView.content = msg
        confirmPopupView.cancelText = "取消"
        confirmPopupView.confirmText = "确定"
        // Keep the pairing as is: kind 10 is the cancel listener and kind 9 the confirm one.
        confirmPopupView.cancelListener = cancelListener
        confirmPopupView.confirmListener = confirmListener
        confirmPopupView.isHideCancel = true
        confirmPopupView.popupInfo = popupInfo
        confirmPopupView.show()
    }
}
