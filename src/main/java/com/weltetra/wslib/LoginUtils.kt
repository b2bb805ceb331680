/*
 * Runs the app's sign-in flows: it asks the server which login methods are enabled, drives
 * one-key, WeChat, SMS and visitor logins, and loads the user profile. The SMS, one-key and WeChat
 * flows report progress to an (Int, String?) listener with LoginState codes, and their server
 * answers all end in handleLogin. handleLogin stores the token and user id, fetches the profile,
 * posts an EventBus event, logs the login and runs the pending loginCallback. State shared across
 * calls is the cached login types, the pending loginCallback and the WeChat code listener.
 * doWxLogin must run before wxCodeHandle, and the host must assign toLogin and onKeyLogin for
 * showLogin and doOneKey to act.
 */
package com.weltetra.wslib

import app.functional.DispatchCallback
import app.functional.DispatchMapper
import com.weltetra.wslib.net.ResponseWrapper
import android.app.Activity
import android.os.Parcelable
import com.weltetra.wslib.net.JUtils
import com.weltetra.wslib.net.LogPost
import com.weltetra.wslib.net.MMKVUtils
import com.weltetra.wslib.net.NetConfig
import com.weltetra.wslib.net.RetrofitUtils
import com.weltetra.wslib.net.StringCache
import com.weltetra.wslib.net.api.Api
import com.weltetra.wslib.net.get
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.parcelize.Parcelize
import org.greenrobot.eventbus.EventBus

object LoginUtils {
    /**
     * Set by doWxLogin and invoked by wxCodeHandle with WeChat's errCode and code; it is not
     * cleared after use, so any later SendAuth answer reaches the most recent listener.
     */
    var weiChatCodeListener: ((Int, String?) -> Unit)? = null
    /**
     * Pending action for a login that is in progress; showLogin runs and clears it at once when
     * already logged in, handleLogin runs and clears it on success, and cancelLogin drops it; a
     * second showLogin replaces an earlier one.
     */
    var loginCallback: (() -> Unit)? = null
    /**
     * Hook that opens the login screen; when null, showLogin only stores the callback.
     */
    var toLogin: (() -> Unit)? = null
    /**
     * When null, doOneKey does nothing and its listener is never called.
     */
    var onKeyLogin: OnKeyLogin? = null

    //全部登录方式，为null时从服务端获取
    private var types: List<LoginType>? = null

    /**
     * A type missing from the list counts as disabled, since null == 1 is false; e.g. [oneclick
     * status 1, wx status 0] gives (null, true, false, false).
     */
    fun loginType(typeListener: (errmsg: String?, canOneKey: Boolean, canWx: Boolean, canSMS: Boolean) -> Unit) {
        if (types != null) {
            typeListener(
                null,
                types?.find { it.loginType == "oneclick" }?.loginStatus == 1,
                types?.find { it.loginType == "wx" }?.loginStatus == 1,
                types?.find { it.loginType == "phone" }?.loginStatus == 1
            )
            return
        }
        // Only a successful answer is cached (in handleLoginTypes), so after a failure the next
        // call asks the server again.
        get<List<LoginType>>(
            RetrofitUtils.api(Api::class.java).loginType(),
            model = object : TypeToken<List<LoginType>>() {}.type,
            onFail = LoginTypeCallback(typeListener, 0) as (ResponseWrapper) -> Unit,
            onSuccess = LoginTypeCallback(typeListener, 1) as (List<LoginType>) -> Unit
        )
    }

    /** loginType's failure (LoginTypeCallback kind 0): every type unavailable. */
    @JvmStatic
    fun reportLoginTypeError(typeListener: (String?, Boolean, Boolean, Boolean) -> Unit, it: ResponseWrapper): Any {
        typeListener(it.msg, false, false, false)
        return Unit
    }

    /** loginType's answer (LoginTypeCallback other kinds): cached, then reported. */
    @JvmStatic
    fun handleLoginTypes(typeListener: (String?, Boolean, Boolean, Boolean) -> Unit, it: List<*>): Any {
        // Once stored, later loginType calls answer from this list without a request; nothing in
        // this object clears it.
        types = it as List<LoginType>
        typeListener(
            null,
            types?.find { it.loginType == "oneclick" }?.loginStatus == 1,
            types?.find { it.loginType == "wx" }?.loginStatus == 1,
            types?.find { it.loginType == "phone" }?.loginStatus == 1
        )
        return Unit
    }

    //发起登录，如果未登录会调转登录页面
    fun showLogin(loginCallback: () -> Unit) {
        // Stored before the check so a login finished on the screen opened by toLogin can still
        // run it from handleLogin.
        this.loginCallback = loginCallback
        if (NetConfig.instance?.isLogin == true) {
            loginCallback()
            this.loginCallback = null
            return
        }
        // If toLogin is null the callback stays pending until some login succeeds or cancelLogin
        // is called.
        toLogin?.invoke()
    }

    //取消登录
    fun cancelLogin() {
        loginCallback = null
    }

    //一键登录
    fun doOneKey(activity: Activity, loginListener: ((Int, String?) -> Unit)) {
        onKeyLogin?.showOneKeyLogin(activity, DispatchFunction3(0, loginListener) as (Int, String, String) -> Unit)
    }

    /** The one-key sign-in's answer (DispatchFunction3 kind 0): a token is redeemed, a failure reported. */
    @JvmStatic
    fun handleOneKeyResult(loginListener: (Int, String?) -> Unit, state: Int, token: String?, carrier: String?): Any {
        // Any state other than INITERROR, ERROR or SUCCESS produces no listener call at all.
        if (state == OnKeyLogin.OnKeyState.INITERROR || state == OnKeyLogin.OnKeyState.ERROR) {
            loginListener(LoginState.LOGIN_AUTH_FAIL, "获取手机号失败~")
        } else if (state == OnKeyLogin.OnKeyState.SUCCESS) {
            // oneKey sends LOGIN_START itself and rejects an empty token or carrier.
            oneKey(token, carrier, loginListener)
        }
        return Unit
    }

    /** The onEnd of the SMS, one-key and WeChat logins (LoginEndCallback kinds 0, 1, other). */
    @JvmStatic
    fun notifySmsLoginEnd(loginListener: (Int, String?) -> Unit): Any = notifyLoginEnd(loginListener)

    @JvmStatic
    fun notifyOneKeyLoginEnd(loginListener: (Int, String?) -> Unit): Any = notifyLoginEnd(loginListener)

    @JvmStatic
    fun notifyLoginEnd(loginListener: (Int, String?) -> Unit): Any {
        loginListener(LoginState.LOGIN_END, null)
        return Unit
    }

    //微信登录
    fun doWxLogin(api: IWXAPI, loginListener: ((Int, String?) -> Unit)) {
        // Replaces any earlier listener, so only the latest WeChat login receives the code that
        // wxCodeHandle forwards.
        weiChatCodeListener = BoundFunction2(0, loginListener) as (Int, String?) -> Unit
        wxLogin(api)
        // LOGIN_START is sent after the request is handed to WeChat, whatever Boolean sendReq
        // returned.
        loginListener(LoginState.LOGIN_START, null)
    }

    /** WeChat's authorisation answer to doWxLogin (BoundFunction2 kind 0): a code is exchanged for a login. */
    @JvmStatic
    fun handleWxLoginCode(code: String?, loginListener: (Int, String?) -> Unit, errorCode: Int): Any {
        // Both an OK error code and a non-empty code are needed; ERR_OK with an empty code gives
        // LOGIN_AUTH_FAIL, and only ERR_USER_CANCEL gives LOGIN_CANCEL.
        if (errorCode == BaseResp.ErrCode.ERR_OK && !StringUtils.isEmpty(code)) {
            get(
                RetrofitUtils.api(Api::class.java).wechatLogin(code!!),
                onFail = DispatchCallback(4, loginListener) as (ResponseWrapper) -> Unit,
                onEnd = LoginEndCallback(2, loginListener) as () -> Unit,
                onSuccess = DispatchCallback(5, loginListener) as (String) -> Unit
            )
        } else {
            //-2 为用户取消授权
            loginListener(
                if (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL) LoginState.LOGIN_CANCEL else LoginState.LOGIN_AUTH_FAIL,
                null
            )
        }
        return Unit
    }

    //微信登录反馈
    fun wxCodeHandle(resp: BaseResp?) {
        // Other BaseResp kinds are ignored, and nothing happens if doWxLogin never set a listener.
        if (resp is SendAuth.Resp) {
            weiChatCodeListener?.invoke(resp.errCode, resp.code)
        }
    }

    //手机验证码登录
    fun smsLogin(
        phone: String, code: String,
        loginListener: ((loginState: Int, msg: String?) -> Unit)
    ) {
        // The listener sees LOGIN_START before the request; a failure then reports LOGIN_FAIL with
        // the server message and an answer goes through handleLogin.
        loginListener(LoginState.LOGIN_START, null)
        val call = RetrofitUtils.api(Api::class.java).loginBySms(phone, code)
        get(
            call,
            onFail = DispatchCallback(8, loginListener) as (ResponseWrapper) -> Unit,
            onEnd = LoginEndCallback(0, loginListener) as () -> Unit,
            onSuccess = DispatchCallback(1, loginListener) as (String) -> Unit
        )
    }

    //微信登录
    fun wxLogin(api: IWXAPI): Boolean {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        // Only reports whether the request was sent; WeChat's answer arrives later through
        // wxCodeHandle.
        return api.sendReq(req)
    }

    //一键登录
    fun oneKey(
        token: String?, carrier: String?,
        loginListener: ((loginState: Int, msg: String?) -> Unit)
    ) {
        loginListener(LoginState.LOGIN_START, null)
        // LOGIN_START has already been sent, so on this path the listener sees START then FAIL and
        // never LOGIN_END.
        if (token.isNullOrEmpty() || carrier.isNullOrEmpty()) {
            loginListener(LoginState.LOGIN_FAIL, "获取token失败~")
            return
        }
        val call = RetrofitUtils.api(Api::class.java).onKeyLogin(
            token, carrier
        )
        get(
            call,
            onFail = DispatchCallback(2, loginListener) as (ResponseWrapper) -> Unit,
            onEnd = LoginEndCallback(1, loginListener) as () -> Unit,
            onSuccess = DispatchCallback(3, loginListener) as (String) -> Unit
        )
    }

    //游客登录
    fun visitorsLogin(isLoad: Boolean = false, callback: ((Boolean, String) -> Unit)? = null) {
        // The raw body of an earlier visitor login is reused unless isLoad is true; then the
        // callback gets (true, cached) with no request, and interimToken is not set again here.
        val cacheVisitorsData: String? = StringCache.get("visitorsData", String::class.java)
        if (!isLoad && !StringUtils.isEmpty(cacheVisitorsData)) {
            callback?.invoke(true, cacheVisitorsData ?: "")
            return
        }
        val call = RetrofitUtils.api(Api::class.java).visitorsLogin()
        get(
            call,
            model = String::class.java,
            onFail = DispatchCallback(6, callback) as (ResponseWrapper) -> Unit,
            onSuccess = DispatchCallback(7, callback) as (String) -> Unit
        )
    }

    /** The visitor login's failure and answer (DispatchCallback kinds 6, 7). */
    @JvmStatic
    fun reportVisitorsLoginError(callback: ((Boolean, String) -> Unit)?, it: ResponseWrapper): Any {
        callback?.invoke(false, it.msg)
        return Unit
    }

    @JvmStatic
    fun handleVisitorsLoginResult(callback: ((Boolean, String) -> Unit)?, it: String): Any {
        // The raw body is cached before parsing, so it is reused later even when it holds no
        // appUserToken.
        StringCache.put("visitorsData", it)
        val visitorsToken = JUtils.parse<String>(it, type = String::class.java, keys = *arrayOf("appUserToken"))
        // Without an appUserToken key the existing interimToken is left unchanged.
        if (visitorsToken != null) {
            NetConfig.instance?.interimToken = visitorsToken
        }
        callback?.invoke(true, it)
        return Unit
    }

    /**
     * The failures and answers of the SMS, one-key and WeChat logins (DispatchCallback kinds 8 and
     * 1, 2 and 3, 4 and 5): a failure is reported, an answer completes the login.
     */
    @JvmStatic
    fun reportSmsLoginFailure(loginListener: (Int, String?) -> Unit, it: ResponseWrapper): Any = reportLoginFailure(loginListener, it)

    @JvmStatic
    fun reportWxLoginFailure(loginListener: (Int, String?) -> Unit, it: ResponseWrapper): Any = reportLoginFailure(loginListener, it)

    @JvmStatic
    fun reportLoginFailure(loginListener: (Int, String?) -> Unit, it: ResponseWrapper): Any {
        loginListener(LoginState.LOGIN_FAIL, it.msg)
        return Unit
    }

    @JvmStatic
    fun handleSmsLoginResult(loginListener: (Int, String?) -> Unit, it: String): Any = handleOneKeyLoginResult(loginListener, it)

    @JvmStatic
    fun handleWxLoginResult(loginListener: (Int, String?) -> Unit, it: String): Any = handleOneKeyLoginResult(loginListener, it)

    @JvmStatic
    fun handleOneKeyLoginResult(loginListener: (Int, String?) -> Unit, it: String): Any {
        handleLogin(it, loginListener)
        return Unit
    }

    //获取用户信息
    fun getUserInfo(error: ((String) -> Unit)? = null, userListener: ((UserData) -> Unit)) {
        get(
            RetrofitUtils.api(Api::class.java).getUserInfo(),
            model = UserData::class.java,
            onFail = MultiDispatchFunction1(0, error) as (ResponseWrapper) -> Unit,
            onSuccess = MultiDispatchFunction1(1, userListener) as (UserData) -> Unit
        )
    }

    /** getUserInfo's failure (MultiDispatchFunction1 kind 0). */
    @JvmStatic
    fun reportUserInfoError(error: ((String) -> Unit)?, it: ResponseWrapper): Any {
        //失败回调
        error?.invoke(it.msg)
        return Unit
    }

    /** getUserInfo's answer (MultiDispatchFunction1 kind 1): reported, then kept with the membership it gives. */
    @JvmStatic
    fun handleUserInfo(userListener: (UserData) -> Unit, it: UserData): Any {
        userListener(it)
        // The whole profile is kept as JSON in ext, then published through userData and vipInfo
        // after the caller's listener has run.
        NetConfig.instance?.ext = JUtils.GSON().toJson(it)
        userData.value = it
        vipInfo.value = VipInfo(
            membershipLevel = it.membershipLevel,
            status = it.status,
            vipUseCount = it.vipUseCount,
            freeCount = it.freeCount,
            auditMode = (it.auditflag == 1)
        )
        return Unit
    }

    /** The user info listener of a login (DispatchMapper 8): the answer is only kept. */
    @JvmStatic
    fun ignoreUserData(it: UserData): Any = Unit

    //登录后续
    private fun handleLogin(txt: String, loginListener: ((Int, String?) -> Unit)? = null) {
        // A body that fails to parse gives null here.
        val login = JUtils.parse<UserInfo>(txt, UserInfo::class.java)
        // Success requires a parsed body whose errmsg is empty. An unparseable body
        // gives null and falls through to LOGIN_FAIL with the default message.
        if (login != null && StringUtils.isEmpty(login.errmsg)) {
            // Token and user id are stored before the profile request and before any listener or
            // event sees the success.
            NetConfig.instance?.setTokenAndUserId(login.appUserToken, login.userId)
            loginInfo.value = login
            // The listener passed here discards the profile, but handleUserInfo still stores it in
            // ext, userData and vipInfo.
            getUserInfo(userListener = DispatchMapper(8) as (UserData) -> Unit)
            loginListener?.invoke(LoginState.LOGIN_SUCCESS, null)
            EventBus.getDefault().post(Bus.LoginEvent(true))

            //上报登录
            LogPost.loginLog()
            LogPost.eventLog("登录")

            //回调
            loginCallback?.invoke()
            // Cleared after one run, so a pending action fires for one successful login only.
            loginCallback = null
            return
        }
        // A parsed body with errmsg "x" reports LOGIN_FAIL with "x"; the default message is used
        // only when parsing failed.
        loginListener?.invoke(LoginState.LOGIN_FAIL, login?.errmsg ?: "登录失败~")
    }

    /**
     * 登录和游客登录相关
     * */
    annotation class LoginState {
        companion object {
            const val LOGIN_START = 0//开始登录
            const val LOGIN_SUCCESS = 1//登录成功
            const val LOGIN_FAIL = 2//登录失败
            const val LOGIN_CANCEL = 3//取消登录
            const val LOGIN_AUTH_FAIL = 4//授权失败
            const val LOGIN_END = 6//登录结束
        }
    }

    /**
     * Parsed from the getUserInfo answer; handleUserInfo derives VipInfo from membershipLevel,
     * status, vipUseCount, freeCount and auditflag.
     */
    data class UserData(
        val appId: Int,
        val endTime: String?,
        val endTimeFlag: String?,
        val headImgUrl: String,
        val membershipLevel: String?,
        val nickName: String?,
        val status: Int?,
        val userId: String,
        val phone: String?,
        val openId: String?,
        val vipUseCount: Int,
        val freeCount: String,
        val auditflag: Int
    )

    /**
     * Membership derived from a profile: isVip needs a non-empty membershipLevel, expiry means
     * status 1, and validity needs both. E.g. level "gold" with status 0 is valid, and the same
     * level with status 1 is not.
     */
    data class VipInfo(
        val membershipLevel: String?,
        val status: Int?,
        var vipUseCount: Int,
        var freeCount: String?,
        var auditMode: Boolean = false
    ) {
        fun isVip(): Boolean {
            return !StringUtils.isEmpty(membershipLevel)
        }

        fun isVipExpired(): Boolean {
            return status == 1
        }

        fun isVipValid() = isVip() && !isVipExpired()
        fun update() {
            // this@VipInfo is needed because the receiver changes inside run and with; the object
            // is written as JSON under "vip_info" in the "user" store.
            MMKVUtils.run { with("user").putJson("vip_info", this@VipInfo) }
        }
    }

    /**
     * Login answer parsed in handleLogin; a non-empty errmsg marks a failed login even when the
     * body parses, and appUserToken with userId are stored on success.
     */
    @Parcelize
    data class UserInfo(
        val appId: Int,//应用id
        val appUserToken: String,//用户登录成功唯一身份标示token
        val channelId: String,//渠道id
        val deviceCode: String,//设备号
        val nickname: String? = "",//昵称
        val plateFormId: String? = "",//平台id
        val userId: String,//用户id
        val phone: String? = "",//用户手机号码
        val errmsg: String? = ""//错误提示语
    ) : Parcelable

    /**
     * loginType compares this field with "oneclick", "wx" and "phone", and loginStatus 1 counts as
     * enabled.
     */
    data class LoginType(
        val appId: Int,
        val id: Int,
        val isCheck: Int,
        val loginName: String,
        val loginStatus: Int,
        val loginType: String,
        val sortNum: Int
    )
}
