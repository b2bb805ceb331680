package com.weltetra.wslib.net

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.weltetra.wslib.net.api.Api

/**
 * Reports to the server: visit events, the device, and logins. Answers are not waited for.
 */
object LogPost {
    fun eventLog(eventType: String) =
        RetrofitUtils.api(Api::class.java).logs(eventType).get(successCallBack = {})

    fun postDevice() = RetrofitUtils.api(Api::class.java).deviceInfo(
        RetrofitUtils.json(
            mutableMapOf<String, Any>(
                "deviceBrand" to Build.BRAND,
                "deviceModel" to Build.MODEL,
                "osVersion" to Build.VERSION.RELEASE,
                "appVersion" to AppUtils.getAppVersionName(),
                "oaid" to (NetConfig.getInstance()?.oaid() ?: "")
            )
        )
    ).get(successCallBack = {})

    fun loginLog() = RetrofitUtils.api(Api::class.java).loginLog().get(successCallBack = {})
}
