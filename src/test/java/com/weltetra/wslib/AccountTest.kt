/*
 * Drives the login flows of LoginUtils against the WslibStandIn server under Robolectric: visitor,
 * SMS, one-key and WeChat login, logout by the server's logout code, and the blockVipValid gate.
 * Each test starts from a fresh NetConfig and store. It triggers a call whose answer lands on the
 * main looper, then spins waitFor until a flag or a collected state list shows the outcome. The
 * smsLogin helper is the usual precondition: it has the server issue a code, reads that code back
 * from the server and logs in with it. Results are read from NetConfig, the loginInfo and vipInfo
 * live data, the MMKV user store, and the token each recorded server call carried.
 */
package com.weltetra.wslib

import android.app.Activity
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.weltetra.wslib.LoginUtils.LoginState
import com.weltetra.wslib.WslibStandIn.waitFor
import com.weltetra.wslib.net.MMKVUtils
import com.weltetra.wslib.net.NetConfig
import com.weltetra.wslib.net.RetrofitUtils
import com.weltetra.wslib.net.api.Api
import com.weltetra.wslib.net.get
import com.weltetra.wslib.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A getter, so each use reads WslibStandIn.server at that moment rather than once when the
     * test instance is built.
     */
    private val server get() = WslibStandIn.server

    @Before
    fun setUp() {
        // Replaces NetConfig and rebinds the store to this test's application before every test;
        // the server and its call log are shared.
        WslibStandIn.setUp()
    }

    /**
     * Asks the server to issue a code for phone and blocks until the request ends, whether or not
     * it succeeded. The body is ignored because callers read the issued code from the server
     * itself.
     */
    private fun sendCode(phone: String) {
        var sent = false
        get(RetrofitUtils.api(Api::class.java).sendCode(phone), onEnd = { sent = true }) {}
        waitFor { sent }
    }

    /** Logs in by SMS and waits for the user info. */
    private fun smsLogin(phone: String): List<Pair<Int, String?>> {
        // The code must exist on the server before smsCode can report it on the next line.
        sendCode(phone)
        val states = mutableListOf<Pair<Int, String?>>()
        LoginUtils.smsLogin(phone, server.smsCode(phone)) { state, msg -> states.add(state to msg) }
        // LOGIN_END alone is not enough, because the user info comes from a later request; the
        // loop also waits until userData shows this phone.
        waitFor { states.any { it.first == LoginState.LOGIN_END } && userData.value?.phone == phone }
        return states
    }

    @Test
    fun visitorLoginGivesATokenThatLaterCallsCarry() {
        var ok = false
        LoginUtils.visitorsLogin(isLoad = true) { success, _ -> ok = success }
        waitFor { ok }
        val token = NetConfig.instance.interimToken
        // The test expects visitor tokens to carry the v_ prefix.
        assertTrue(token.startsWith("v_"))
        var answered = false
        get(RetrofitUtils.api(Api::class.java).loginType(), onEnd = { answered = true }) {}
        waitFor { answered }
        // The server records each call with the token it carried; the last loginType call must
        // show the visitor token, so later requests send it.
        assertEquals(token, WslibStandIn.calls("rest/loginType").last().token)

        var types: List<Any?>? = null
        // loginType answers an error and three flags in callback order; a null error with all
        // three true is what this server yields.
        LoginUtils.loginType { err, oneKey, wx, sms -> types = listOf(err, oneKey, wx, sms) }
        waitFor { types != null }
        assertEquals(listOf(null, true, true, true), types)
    }

    @Test
    fun smsLoginWithTheIssuedCodeFillsUserInfo() {
        val states = smsLogin("13800000011")
        assertTrue(states.contains(LoginState.LOGIN_SUCCESS to null))
        assertTrue(NetConfig.instance.isLogin)
        assertEquals("13800000011", loginInfo.value!!.phone)
        assertEquals(loginInfo.value!!.userId, NetConfig.instance.userId())
        assertFalse(vipInfo.value!!.isVip())
        // The user info request made during login carried the new appUserToken, not the earlier
        // visitor token.
        assertEquals(loginInfo.value!!.appUserToken, WslibStandIn.calls("userInfo/getUserInfo").last().token)

        // Saved: a restarted app reads the login back.
        val user = MMKVUtils.with("user")
        // The login info is kept as a Parcelable under login_info and the VIP info as JSON under
        // vip_info; both must equal the live values.
        assertEquals(loginInfo.value, user.decodeParcelable("login_info", LoginUtils.UserInfo::class.java))
        assertEquals(vipInfo.value, MMKVUtils.run { user.getJson<LoginUtils.VipInfo>("vip_info", LoginUtils.VipInfo::class.java) })
        // A second setUp plays the part of a restart: the new NetConfig must find the saved login
        // and user id.
        WslibStandIn.setUp()
        assertTrue(NetConfig.instance.isLogin)
        assertEquals(loginInfo.value!!.userId, NetConfig.instance.userId())
    }

    @Test
    fun aRestartedAppLoadsTheSavedLogin() {
        smsLogin("13800000017")
        val saved = loginInfo.value!!
        // A restart loads the login info afresh, as the lazy loginInfo does on first use.
        val load = Class.forName("com.weltetra.wslib.GlobalExtKt").getDeclaredMethod("loadLoginInfo")
        load.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val reloaded = load.invoke(null) as MutableLiveData<LoginUtils.UserInfo>
        assertEquals(saved, reloaded.value)
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        sendCode("13800000012")
        // Picks a code sure to differ from the issued one: if the server issued 000000, 111111 is
        // sent instead.
        val wrong = if (server.smsCode("13800000012") == "000000") "111111" else "000000"
        val states = mutableListOf<Pair<Int, String?>>()
        LoginUtils.smsLogin("13800000012", wrong) { state, msg -> states.add(state to msg) }
        waitFor { states.any { it.first == LoginState.LOGIN_END } }
        assertTrue(states.contains(LoginState.LOGIN_FAIL to "验证码错误"))
        assertFalse(NetConfig.instance.isLogin)
    }

    @Test
    fun blockVipValidLetsOnlyAValidMemberThrough() {
        var loginShown = false
        // The gate's request for a login now only sets a flag the test can check.
        LoginUtils.toLogin = { loginShown = true }
        blockVipValid { }
        assertTrue(loginShown)

        smsLogin("13800000013")
        val results = mutableListOf<Boolean>()
        // A logged-in non-member: the gate answers false and shows the toast checked next.
        blockVipValid { results.add(it) }
        assertEquals("开启会员解锁更多权益~", ShadowToast.getTextOfLatestToast())
        // With true the server holds an expired membership, as the expiry toast after the refresh
        // shows; false later gives a valid one.
        server.setVip("13800000013", "1", true)
        var refreshed = 0
        // The server change reaches the gate only after getUserInfo is fetched and awaited;
        // refreshed counts calls so the second wait cannot be met by the first refresh.
        LoginUtils.getUserInfo { refreshed++ }
        waitFor { refreshed == 1 }
        blockVipValid { results.add(it) }
        assertEquals("会员已到期，开启会员继续体验~", ShadowToast.getTextOfLatestToast())
        server.setVip("13800000013", "1", false)
        LoginUtils.getUserInfo { refreshed++ }
        waitFor { refreshed == 2 }
        blockVipValid { results.add(it) }
        // Only the last call, made as a valid member, passes true to the block.
        assertEquals(listOf(false, false, true), results)
    }

    @Test
    fun aLogoutLeavesNothingOfTheMemberForTheNextUser() {
        smsLogin("13800000015")
        server.setVip("13800000015", "1", false)
        var refreshed = false
        LoginUtils.getUserInfo { refreshed = true }
        waitFor { refreshed }
        assertTrue(vipInfo.value!!.isVip())
        // A token the server no longer knows: its logout code ends the login.
        NetConfig.instance.setTokenAndUserId("expired", NetConfig.instance.userId())
        LoginUtils.getUserInfo { }
        // The wait is on isLogin because the ended login is the only sign of this answer the test
        // watches.
        waitFor { !NetConfig.instance.isLogin }

        // A gate waits for the login; a non-member logs in.
        LoginUtils.toLogin = { }
        val results = mutableListOf<Boolean>()
        blockVipValid { results.add(it) }
        smsLogin("13800000016")
        // The pending gate answered once, after the new login, and with false: the earlier
        // member's VIP state did not carry over.
        assertEquals(listOf(false), results)
    }

    @Test
    fun oneKeyLoginRedeemsTheSimsNumber() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // doOneKey runs with the one-key id and the CarrierOnKeyLogin implementation set.
        NetConfig.instance.setOnKeyId("onekey-app")
        LoginUtils.onKeyLogin = CarrierOnKeyLogin()
        val states = mutableListOf<Pair<Int, String?>>()
        LoginUtils.doOneKey(activity) { state, msg -> states.add(state to msg) }
        // With no line number on the SIM the lookup fails synchronously, so the list is already
        // filled without waiting.
        assertEquals(listOf(LoginState.LOGIN_AUTH_FAIL to "获取手机号失败~"), states)

        // The shadow TelephonyManager now reports a line number and operator, which the second
        // attempt turns into a login.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
            setLine1Number("13800000014")
            setSimOperatorName("CMCC")
        }
        states.clear()
        LoginUtils.doOneKey(activity) { state, msg -> states.add(state to msg) }
        waitFor { states.any { it.first == LoginState.LOGIN_END } }
        assertTrue(states.contains(LoginState.LOGIN_SUCCESS to null))
        assertEquals("13800000014", loginInfo.value!!.phone)
    }

    @Test
    fun weChatLoginEndsAsTheAuthAnswerSays() {
        val api = WSUtils.createWXApi(RuntimeEnvironment.getApplication())
        val states = mutableListOf<Pair<Int, String?>>()
        LoginUtils.doWxLogin(api) { state, msg -> states.add(state to msg) }
        // doWxLogin reports only LOGIN_START, then waits for WeChat's answer.
        assertEquals(listOf(LoginState.LOGIN_START to null), states)
        // WeChat's answers arrive through its entry activity.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        // errCode -2 is the WeChat SDK's user-cancel code, reported as LOGIN_CANCEL.
        entry.onResp(SendAuth.Resp().apply { errCode = -2 })
        assertEquals(LoginState.LOGIN_CANCEL to null, states.last())
        // errCode 0 carries an auth code; the server refuses this code, so the flow ends with
        // LOGIN_FAIL and the invalid-code message.
        entry.onResp(SendAuth.Resp().apply { errCode = 0; code = "not-from-wechat" })
        waitFor { states.last().first == LoginState.LOGIN_END }
        assertTrue(states.contains(LoginState.LOGIN_FAIL to "微信授权码无效"))
        // Passes for any value other than true.
        assertNotEquals(true, NetConfig.instance.isLogin)
    }
}
