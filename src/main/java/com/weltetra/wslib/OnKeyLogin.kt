/*
 * Sets the contract for a one-key login: init, pre-login and showing the login screen each report
 * through callbacks, with status flags and a pending pre-login listener kept on the instance for
 * implementations to share.
 */
package com.weltetra.wslib

import android.app.Activity

abstract class OnKeyLogin {
    abstract fun onKeyInit(callBack: (Boolean) -> Unit)
    abstract fun preLogin(activity: Activity, successListener: (Boolean) -> Unit)
    abstract fun showOneKeyLogin(
        activity: Activity,
        actionListener: (Int, String, String) -> Unit
    )
    annotation class OnKeyState {
        companion object {
            const val INITERROR = -3
            const val BACK = -2
            const val ERROR = -1
            const val SUCCESS = 1
        }
    }

    var isInit = false
    var isLoading = false
    var isLoadPre = false
    var isPreLogin = false
    var preSuccessListener: ((Boolean) -> Unit)? = null
}
