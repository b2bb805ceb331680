/*
 * Holds fixed server settings from the constructor, ids filled in later by setters, and token
 * state kept in the net_config MMKV store. token() prefers the saved login token and otherwise
 * falls back to the interim one. logout removes the login keys, clears the user store and empties
 * the shared login, user and VIP holders. Callers reach it through the static instance, which is
 * null until the app assigns it.
 */
package com.weltetra.wslib.net;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.weltetra.wslib.GlobalExtKt;

/**
 * The wslib server settings and login tokens. The app sets up the one instance
 * ({@code NetConfig.instance = new NetConfig(...)}); the tokens and user id are kept on disk, so a
 * login outlives a restart until logout.
 */
public class NetConfig {
    /**
     * Public and reassignable; a new instance replaces the settings for later callers, while
     * tokens survive because they live in MMKV, not in the object.
     */
    public static NetConfig instance;

    public static NetConfig getInstance() {
        return instance;
    }

    private final String url;
    private final String appId;
    private final String platformId;
    private final String channelId;
    private final String aesKey;
    private final String aesIv;
    private final int loginOutCode;
    /** Sent with each visit log; the user info as JSON once it is known. */
    public String ext = "";
    /**
     * Starts empty, so postDevice sends empty text until setOaid runs.
     */
    private String oaid = "";
    private String wxAppId = "";
    private String onKeyId = "";
    private String umengKey = "";
    private String umengSecret = "";

    /**
     * @param url          the server's base URL, ending in "/"
     * @param aesKey       key and IV of the server's AES/CBC data, 16 characters each
     * @param loginOutCode the answer code that ends the login
     */
    public NetConfig(String url, String appId, String platformId, String channelId,
                     String aesKey, String aesIv, int loginOutCode) {
        this.url = url;
        this.appId = appId;
        this.platformId = platformId;
        this.channelId = channelId;
        this.aesKey = aesKey;
        this.aesIv = aesIv;
        this.loginOutCode = loginOutCode;
    }

    /**
     * Opened again on every call; all token and user-id keys share this one store.
     */
    private static MMKV store() {
        return MMKVUtils.INSTANCE.with("net_config");
    }

    public String url() {
        return url;
    }

    public String appId() {
        return appId;
    }

    public String platformId() {
        return platformId;
    }

    public String channelId() {
        return channelId;
    }

    public String aesKey() {
        return aesKey;
    }

    public String aesIv() {
        return aesIv;
    }

    public int loginOutCode() {
        return loginOutCode;
    }

    public String ext() {
        return ext;
    }

    public String oaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String weChatId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String onKeyId() {
        return onKeyId;
    }

    public void setOnKeyId(String onKeyId) {
        this.onKeyId = onKeyId;
    }

    public void setUmengKey(String key, String secret) {
        this.umengKey = key;
        this.umengSecret = secret;
    }

    /** The visitor's token, used until a user logs in. */
    public String getInterimToken() {
        // Empty text when no interim token was ever saved.
        return store().decodeString("interim_token", "");
    }

    public void setInterimToken(String token) {
        store().encode("interim_token", token);
    }

    /**
     * isLogin checks only the token key, so a saved token with an empty user id still counts as
     * logged in.
     */
    public void setTokenAndUserId(String token, String userId) {
        store().encode("token", token);
        store().encode("user_id", userId);
    }

    public String userId() {
        return store().decodeString("user_id", "");
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(store().decodeString("token", ""));
    }

    /** The token requests carry: the user's once logged in, else the visitor's. */
    public String token() {
        // With no saved token and interim "v1" this returns "v1"; after login with "u9" it returns
        // "u9" whatever the interim holds.
        return isLogin() ? store().decodeString("token", "") : getInterimToken();
    }

    /** Ends the login: the tokens and the login, user and VIP info, saved and in memory, are dropped. */
    public void logout() {
        // The interim token is kept, so requests after logout carry the visitor token again.
        store().removeValueForKey("token");
        store().removeValueForKey("user_id");
        MMKVUtils.INSTANCE.with("user").clearAll();
        GlobalExtKt.getLoginInfo().setValue(null);
        GlobalExtKt.getUserData().setValue(null);
        GlobalExtKt.getVipInfo().setValue(null);
    }
}
