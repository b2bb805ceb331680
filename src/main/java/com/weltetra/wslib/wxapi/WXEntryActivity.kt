/*
 * A screen that receives WeChat login callbacks. Each incoming intent goes to the lazily made
 * IWXAPI, which calls back onReq or onResp. A response is passed to LoginUtils.wxCodeHandle, and
 * either callback closes the screen.
 */
package com.weltetra.wslib.wxapi

import com.tencent.mm.opensdk.openapi.IWXAPI
import app.functional.DispatchThunk
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.weltetra.wslib.LoginUtils
import com.weltetra.wslib.WSUtils

/**
 * WeChat's answer to a login request: the auth code goes to LoginUtils.wxCodeHandle.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * The API is lazy, so it is created on the first handleIntent, once the Activity exists.
     */
    private val wxApi by lazy(DispatchThunk(10, this) as () -> IWXAPI)

    companion object {
        /** The WeChat API this screen handles its intents with (DispatchThunk kind 10). */
        @JvmStatic
        fun createWxApi(activity: WXEntryActivity): IWXAPI = WSUtils.createWXApi(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent the API cannot handle finishes the screen at once, so it does not wait for a
        // callback that will not come.
        if (!wxApi.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see this one, not the launch
        // intent.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // Requests are not served, and the screen simply closes.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        LoginUtils.wxCodeHandle(resp)
        finish()
    }
}
