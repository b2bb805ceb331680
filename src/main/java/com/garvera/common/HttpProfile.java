/*
 * An immutable holder whose five values are set once in the constructor. GarveRa.initData fills
 * them from string resources, except that the garvera.baseUrl system property can replace the base
 * URL, and hands the object to ZszmHttpWrapper.init.
 */
package com.garvera.common;

/**
 * Connection settings of the garvera server: AES key and IV of the encrypted replies, the app's
 * key and secret for the request sign, and the base URL (ending in "/").
 */
public class HttpProfile {
    private final String keyString;
    private final String ivString;
    private final String appKey;
    private final String appSecret;
    private final String baseServerUrl;

    public HttpProfile(String keyString, String ivString, String appKey, String appSecret, String baseServerUrl) {
        this.keyString = keyString;
        this.ivString = ivString;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.baseServerUrl = baseServerUrl;
    }

    public String getKeyString() {
        return keyString;
    }

    public String getIvString() {
        return ivString;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getBaseServerUrl() {
        return baseServerUrl;
    }
}
