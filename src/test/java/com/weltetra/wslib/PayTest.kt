/*
 * Tests PayUtils against the WslibStandIn server: the pay-method list and the order flow for both
 * pay types. The method list is fetched once and then served from cache, which the test shows by
 * counting the server's recorded calls. An order needs a logged-in user, so anOrderEndsUnpaid
 * first logs in by SMS. It then feeds a WeChat pay answer in through WXPayEntryActivity and checks
 * that the server's order check decides the outcome.
 */
package com.weltetra.wslib

import android.app.Activity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.weltetra.wslib.WslibStandIn.waitFor
import com.weltetra.wslib.net.RetrofitUtils
import com.weltetra.wslib.net.api.Api
import com.weltetra.wslib.net.get
import com.weltetra.wslib.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayTest {
    private val server get() = WslibStandIn.server

    @Before
    fun setUp() {
        WslibStandIn.setUp()
    }

    @Test
    fun payMethodsAreServedFromCacheTheSecondTime() {
        // Taken as a baseline because the server and its call log are shared by all tests in the
        // sandbox.
        val asked = WslibStandIn.calls("product/productPayMethod").size
        val lists = mutableListOf<List<PayUtils.PayMethod>>()
        PayUtils.payMethod(isLoad = true) { lists.add(it) }
        waitFor { lists.size == 1 }
        assertEquals(listOf("wx", "zfb"), lists[0].map { it.payType })
        PayUtils.payMethod { lists.add(it) }
        // A cached answer could also arrive later, so the test waits half a second, then checks
        // that exactly one more list came and no second request was sent.
        val settled = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > settled }
        assertEquals(2, lists.size)
        assertEquals(lists[0], lists[1])
        assertEquals(asked + 1, WslibStandIn.calls("product/productPayMethod").size)
    }

    @Test
    fun anOrderEndsUnpaid() {
        var sent = false
        get(RetrofitUtils.api(Api::class.java).sendCode("13800000021"), onEnd = { sent = true }) {}
        waitFor { sent }
        var loggedIn = false
        LoginUtils.smsLogin("13800000021", server.smsCode("13800000021")) { state, _ ->
            if (state == LoginUtils.LoginState.LOGIN_SUCCESS) loggedIn = true
        }
        waitFor { loggedIn }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // WeChat reports the payment made; the server's order check still finds it unpaid.
        val wx = mutableListOf<Pair<Boolean, String?>>()
        // The callback fires twice: first false with load, then the outcome.
        PayUtils.createOrder(activity, "1", "wx") { ok, msg -> wx.add(ok to msg) }
        waitFor { wx.isNotEmpty() }
        // errCode 0 is WeChat's success code, yet the order is still checked with the server; its
        // unpaid answer gives the failure and exactly one checkOrder call.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp().apply { errCode = 0 })
        waitFor { wx.size == 2 }
        assertEquals(listOf(false to "load", false to "验证失败！"), wx)
        assertEquals(1, WslibStandIn.calls("rest/checkOrder").size)

        val zfb = mutableListOf<Pair<Boolean, String?>>()
        // The zfb path gets no outside answer here and still reaches its failure on its own.
        PayUtils.createOrder(activity, "1", "zfb") { ok, msg -> zfb.add(ok to msg) }
        waitFor { zfb.size == 2 }
        assertEquals(listOf(false to "load", false to "支付失败！"), zfb)
    }
}
