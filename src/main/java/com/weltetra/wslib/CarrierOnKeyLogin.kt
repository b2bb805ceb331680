/*
 * Implements the three OnKeyLogin steps with OneKeySignIn callbacks and records each outcome in
 * inherited flags. init sets isInit, preLogin sets isLoadPre while it runs and isPreLogin
 * afterwards, and getToken brackets isLoading. showOneKeyLogin initialises on demand and reports
 * SUCCESS with the token and carrier, ERROR, or INITERROR.
 */
package com.weltetra.wslib

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.weltetra.wslib.net.NetConfig
import onekey.OneKeySignIn

/**
 * The app's one-key login over the carrier sign-in service (LoginUtils.onKeyLogin): the SIM's
 * number is swapped for a token that the server's OneClickLogin redeems.
 */
class CarrierOnKeyLogin : OnKeyLogin() {
    override fun onKeyInit(callBack: (Boolean) -> Unit) {
        // When NetConfig has no instance or no key, an empty ID is passed.
        OneKeySignIn.init(Utils.getApp(), NetConfig.getInstance()?.onKeyId() ?: "") { success, _ ->
            isInit = success
            callBack(success)
        }
    }

    override fun preLogin(activity: Activity, successListener: (Boolean) -> Unit) {
        // The listener is kept in a field and cleared after one call, so a second preLogin before
        // the first finishes replaces the first caller's listener.
        preSuccessListener = successListener
        isLoadPre = true
        OneKeySignIn.preLogin(activity) { success, _ ->
            isLoadPre = false
            isPreLogin = success
            preSuccessListener?.invoke(success)
            preSuccessListener = null
        }
    }

    override fun showOneKeyLogin(activity: Activity, actionListener: (Int, String, String) -> Unit) {
        if (!isInit) {
            // After a successful init, isInit is true, so the retry goes straight to getToken
            // instead of looping.
            onKeyInit { if (it) showOneKeyLogin(activity, actionListener) else actionListener(OnKeyState.INITERROR, "", "") }
            return
        }
        isLoading = true
        OneKeySignIn.getToken(activity) { token, carrier, _ ->
            isLoading = false
            if (token == null) actionListener(OnKeyState.ERROR, "", "")
            else actionListener(OnKeyState.SUCCESS, token, carrier ?: "")
        }
    }
}
