/*
 * Each report builds its Api call through RetrofitUtils and starts it with the text get. The
 * success callback is a DispatchMapper case that resolves to one of the ignore functions below,
 * and failures go to get's default.
 */
package com.weltetra.wslib.net

import android.os.Build
import app.functional.DispatchMapper
import com.blankj.utilcode.util.AppUtils
import com.weltetra.wslib.net.api.Api

/**
 * Reports to the server: visit events, the device, and logins. Answers are not waited for.
 */
object LogPost {
    fun eventLog(eventType: String) =
        RetrofitUtils.api(Api::class.java).logs(eventType).get(successCallBack = DispatchMapper(18) as (String) -> Unit)

    /**
     * oaid falls back to empty text when no NetConfig instance exists.
     */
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
    ).get(successCallBack = DispatchMapper(19) as (String) -> Unit)

    fun loginLog() = RetrofitUtils.api(Api::class.java).loginLog().get(successCallBack = DispatchMapper(20) as (String) -> Unit)

    /** The answers of eventLog, postDevice and loginLog (DispatchMapper 18 to 20) and a fourth report's (21): dropped. */
    @JvmStatic
    fun ignoreEventLogReply(it: String): Any = Unit

    /**
     * Each returns Unit as Any, discarding the answer text.
     */
    @JvmStatic
    fun ignoreDeviceReply(it: String): Any = Unit

    @JvmStatic
    fun ignoreLoginLogReply(it: String): Any = Unit

    @JvmStatic
    fun ignoreMessage(it: String): Any = Unit
}
