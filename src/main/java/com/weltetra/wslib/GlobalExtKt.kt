/*
 * Keeps the signed-in user's login info, profile data and membership info as lazily created
 * LiveData, each filled from the "user" MMKV store on first access, after which a LiveDataRunnable
 * for it is posted to the main thread's handler. The save functions write a value under its key,
 * or remove the key when given null. blockLogin runs a callback only when NetConfig reports a
 * login, and otherwise can open the login page. blockVipValid goes through blockLogin, and
 * checkVipValid then reports the membership state.
 */
@file:JvmName("GlobalExtKt")

package com.weltetra.wslib

import app.functional.DispatchMapper
import app.functional.DispatchThunk
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.weltetra.wslib.net.MMKVUtils
import com.weltetra.wslib.net.NetConfig

/**
 * 用户个人信息
 */
val userData by lazy { loadUserData() }

/**
 * 会员信息
 */
val vipInfo by lazy { loadVipInfo() }

/**
 * 登录信息
 */
val loginInfo by lazy { loadLoginInfo() }

/**
 * The stored value is read at once, so loginInfo already holds it when the lazy delegate returns.
 * Login info is kept as a Parcelable, while the other two values are kept as JSON. Setting value
 * directly means the first access to loginInfo must happen on the main thread, because
 * MutableLiveData.setValue enforces that.
 */
private fun loadLoginInfo(): MutableLiveData<LoginUtils.UserInfo> {
    val data = MutableLiveData<LoginUtils.UserInfo>()
    MMKVUtils.with("user")
    data.value = MMKVUtils.with("user").decodeParcelable("login_info", LoginUtils.UserInfo::class.java)
    // Posting, instead of running directly, defers the runnable to a later pass of the main
    // looper.
    Handler(Looper.getMainLooper()).post(LiveDataRunnable(data, 0))
    return data
}

/** Posted by loadLoginInfo (LiveDataRunnable kind 0): login info changes are written through. */
fun observeLoginInfo(data: MutableLiveData<LoginUtils.UserInfo>) {
    // 登录信息变化时同步写入本地
    data.observeForever(Observer(DispatchMapper(5) as (LoginUtils.UserInfo?) -> Unit))
}

/**
 * A null argument deletes the "login_info" entry instead of storing an empty value. The Unit
 * result is returned typed as Any.
 */
fun saveLoginInfo(info: LoginUtils.UserInfo?): Any {
    if (info == null) MMKVUtils.with("user").remove("login_info")
    else MMKVUtils.run { with("user").put("login_info", info) }
    return Unit
}

private fun loadUserData(): MutableLiveData<LoginUtils.UserData> {
    val data = MutableLiveData<LoginUtils.UserData>()
    // Profile data is read as JSON under "user_data", not as a Parcelable.
    data.value = MMKVUtils.run { with("user").getJson("user_data", LoginUtils.UserData::class.java) }
    Handler(Looper.getMainLooper()).post(LiveDataRunnable(data, 2))
    return data
}

/** Posted by loadUserData (LiveDataRunnable other kinds): user data changes are written through. */
fun observeUserData(data: MutableLiveData<LoginUtils.UserData>) {
    // 用户信息变化时同步写入本地
    data.observeForever(Observer(DispatchMapper(6) as (LoginUtils.UserData?) -> Unit))
}

fun saveUserData(info: LoginUtils.UserData?): Any {
    if (info == null) MMKVUtils.with("user").remove("user_data")
    else MMKVUtils.run { with("user").putJson("user_data", info) }
    return Unit
}

private fun loadVipInfo(): MutableLiveData<LoginUtils.VipInfo> {
    val data = MutableLiveData<LoginUtils.VipInfo>()
    data.value = MMKVUtils.run { with("user").getJson("vip_info", LoginUtils.VipInfo::class.java) }
    Handler(Looper.getMainLooper()).post(LiveDataRunnable(data, 1))
    return data
}

/** Posted by loadVipInfo (LiveDataRunnable kind 1): membership changes are written through. */
fun observeVipInfo(data: MutableLiveData<LoginUtils.VipInfo>) {
    // 会员信息变化时同步写入本地
    data.observeForever(Observer(DispatchMapper(7) as (LoginUtils.VipInfo?) -> Unit))
}

fun saveVipInfo(info: LoginUtils.VipInfo?): Any {
    if (info == null) MMKVUtils.with("user").remove("vip_info")
    else MMKVUtils.run { with("user").putJson("vip_info", info) }
    return Unit
}

/**
 * 登录后校验会员状态，未开通或已到期时提示并回调 false
 */
fun blockVipValid(callback: (bool: Boolean) -> Unit) {
    blockLogin(callback = DispatchThunk(1, callback) as () -> Unit)
}

/** blockVipValid's check once logged in (DispatchThunk kind 1). */
fun checkVipValid(callback: (bool: Boolean) -> Unit): Any {
    // Only a value whose isVip() is true gets past this check. A missing vipInfo, or a non-member,
    // shows the "open membership" toast and gets false. For example, a member with isVipExpired()
    // true sees the expired toast for 1500 ms and gets false.
    if (vipInfo.value?.isVip() == true) {
        if (vipInfo.value?.isVipExpired() == true) {
            "会员已到期，开启会员继续体验~".toast(1500)
            callback.invoke(false)
        } else {
            callback.invoke(true)
        }
    } else {
        "开启会员解锁更多权益~".toast(1500)
        callback.invoke(false)
    }
    return Unit
}

/**
 * @param showLogin 假设当前未登录，是否弹出登录页面
 */
fun blockLogin(showLogin: Boolean = true, callback: () -> Unit) {
    // A null NetConfig instance counts as not logged in. When showLogin is false and there is no
    // login, the callback is never invoked.
    if (NetConfig.getInstance()?.isLogin() == true) callback.invoke()
    else {
        if (showLogin) LoginUtils.showLogin(FallbackListFunction0(callback, 0) as () -> Unit)
    }
}

/** The login page's callback in blockLogin (FallbackListFunction0 kind 0). */
fun invokeLoginCallback(callback: () -> Unit): Any {
    callback.invoke()
    return Unit
}
