/*
 * Wraps one shared Retrofit/OkHttp client that posts signed parameters to a server and reports
 * each outcome to a listener. init must run first: it copies the key, IV, app key, secret and base
 * URL from the profile and builds the client, and until then those fields and retrofit are null.
 * sendRequest joins the base URL with an action, adds appKey, a timestamp and a SHA-1 sign through
 * getRequestFinalParams, queues the POST, and maps the reply to onSuccess or onFail with a code.
 * encrypt and decrypt are AES-CBC helpers whose ciphertext side is Base64 text.
 */
package com.garvera.zszmHttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.garvera.common.HttpProfile;

import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ZszmHttpWrapper {

    /**
     * This is created lazily by getInstance; every caller shares it and the configuration that
     * init stores in it.
     */
    private static ZszmHttpWrapper instance = null;

    private Retrofit retrofit;
    private String keyString;
    private String ivString;
    private String appKey;
    private String appSecret;
    private String baseServerUrl;



    private static final String KEY_ALGORITHM = "AES";

    private static final String DEFAULT_CIPHER_ALGORITHM = "AES/CBC/PKCS5PADDING";

    private ZszmHttpWrapper() {
    }

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * building their own instance.
     */
    public static ZszmHttpWrapper getInstance() {
        if (instance == null) {
            synchronized (ZszmHttpWrapper.class) {
                if (instance == null) {
                    instance = new ZszmHttpWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Each byte is masked to 0..255 and written as two uppercase hex digits, padded with a leading
     * zero. For example, -1 becomes "FF" and 10 becomes "0A", so a 20-byte SHA-1 digest yields 40
     * characters.
     */
    public static String byte2hex(byte[] b) {
        StringBuilder hexString = new StringBuilder();
        for(int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if(hex.length() == 1) {
                hexString.append("0");
            }
            hexString.append(hex.toUpperCase());
        }
        return hexString.toString();
    }

    /**
     * The input is Base64 text bytes: it is decoded and then AES-CBC decrypted with the key taken
     * from keyString's UTF-8 bytes and the IV from ivString. Any failure, such as bad padding, a
     * key that is not 16, 24 or 32 bytes, or init not having run, is printed and gives null, so
     * callers must handle null.
     */
    public String decrypt(byte[] data) {

        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE,new SecretKeySpec(keyString.getBytes(StandardCharsets.UTF_8),KEY_ALGORITHM),new IvParameterSpec(ivString.getBytes()));
            byte[] cipherBytes = Base64.decode(data,Base64.DEFAULT);
            byte[] decryptedBytes = cipher.doFinal(cipherBytes);

            return new String(decryptedBytes,StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String encrypt(byte[] data) {

        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyString.getBytes(StandardCharsets.UTF_8), KEY_ALGORITHM), new IvParameterSpec(ivString.getBytes()));
            byte[] encryptBytes = cipher.doFinal(data);
            byte[] encodedBytes = Base64.encode(encryptBytes,Base64.DEFAULT);
            // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline; stripping
            // them leaves the ciphertext on one line.
            return new String(encodedBytes,StandardCharsets.UTF_8).replaceAll("[\\r\\n]+", "");

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * No separator is inserted, so the slash must come from either baseServerUrl or action.
     */
    public String getFullRequestUrl(String action){
         return baseServerUrl + action;
    }

    // 计算签名得到最后的请求参数
    public Map<String,Object> getRequestFinalParams(Map<String,Object> params) {

        Map<String,Object> resultMap = new HashMap<>();
        // The timestamp is in milliseconds, and the same string goes into both the map and the
        // signed text, so the server can recompute the sign.
        String timestamp = String.valueOf(System.currentTimeMillis());

        resultMap.put("appKey",appKey);
        resultMap.put("timestamp",timestamp);
        String signStr = "";
        // With null or empty params, no myParams key is sent and the "myParams" segment is also
        // left out of the signed text.
        if (params == null || params.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append(appSecret)
                    .append("appKey")
                    .append(appKey)
                    .append("timestamp")
                    .append(timestamp)
                    .append(appSecret);
            byte[] digest = EncryptUtils.encryptSHA1(sb.toString().getBytes());
            signStr = byte2hex(digest);
            resultMap.put("sign",signStr);
            return resultMap;
        }
        // 将 params 序列化为字符串
        String myParams = GsonUtils.toJson(params);

        // The signed JSON is the exact string put in the map below, so whatever key order Gson
        // produces, the sent and signed values match.
        StringBuilder sb = new StringBuilder();
        sb.append(appSecret)
                .append("appKey")
                .append(appKey)
                .append("myParams")
                .append(myParams)
                .append("timestamp")
                .append(timestamp)
                .append(appSecret);
        byte[] digest = EncryptUtils.encryptSHA1(sb.toString().getBytes());
        signStr = byte2hex(digest);
        resultMap.put("myParams",myParams);
        resultMap.put("sign",signStr);

        return resultMap;
    }

    public void init(HttpProfile profile) {
        keyString = profile.getKeyString();
        ivString = profile.getIvString();
        appKey = profile.getAppKey();
        appSecret = profile.getAppSecret();
        baseServerUrl = profile.getBaseServerUrl();
        final HttpsUtils.SSLParams sslParams = HttpsUtils.getSslParams();

        // Headers and bodies of requests and responses are logged in debug builds only.
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // At BODY level every header and body is logged, including the appKey, sign and myParams
        // values.
        logInterceptor.setLevel(AppUtils.isAppDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // All three limits are 60 seconds; a request that stalls longer ends in onFailure.
        int connectTimeout = 60;
        int readTimeout = 60;
        int writeTimeout = 60;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Connections always go direct and ignore any proxy set on the device.
        builder.proxy(Proxy.NO_PROXY);

        builder.addInterceptor(logInterceptor);

        TimeUnit unit = TimeUnit.SECONDS;

        builder.connectTimeout(connectTimeout, unit);

        builder.readTimeout(readTimeout, unit);

        builder.writeTimeout(writeTimeout, unit);

        builder.sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager);

        OkHttpClient okHttpClient = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL that does not end in "/", so the profile's URL must end with
        // one.
        retrofitBuilder.baseUrl(profile.getBaseServerUrl());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        retrofitBuilder.client(okHttpClient);
        // Replies reach the listeners on the main thread, as Retrofit does on a device; a JVM host
        // (Robolectric) would otherwise call them on OkHttp's threads.
        retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        // Calling init again replaces the client, and every later retrofitCreateService call uses
        // the new one.
        retrofit = retrofitBuilder.build();


    }

    /**
     * This throws a NullPointerException if init has not run, because retrofit is still null.
     */
    public <T> T retrofitCreateService(Class<T> clazz) {
        return retrofit.create(clazz);
    }


    /**
     * The request runs asynchronously, and the listener is called on the main thread through the
     * executor set in init. An exception thrown by listener.onSuccess is caught below and also
     * reported through onFail with "10007".
     */
    public void sendRequest(@NonNull String action, Map<String, Object> params, final ZszmOnRequestSuccessListener  listener){

        ApiService client = retrofitCreateService(ApiService.class);

        // The params are signed at call time, so the timestamp reflects when the request is built.
        Call<ZszmHttpPostResultData> call = client.sendHttpPost(getFullRequestUrl(action),getRequestFinalParams(params));
        call.enqueue(new Callback<ZszmHttpPostResultData>() {

            @Override
            public void onFailure(Call<ZszmHttpPostResultData> call, Throwable t) {
                // This covers transport errors and cancellation; t.getMessage() can be null.
                listener.onFail("10002",t.getMessage());
                return;
            }

            @Override
            public void onResponse(Call<ZszmHttpPostResultData> call, Response<ZszmHttpPostResultData> response) {
                try{

                    // isSuccessful means an HTTP status from 200 to 299; any other status goes to
                    // the else branch.
                    if (response.isSuccessful()) {
                        // 请求成功
                        ZszmHttpPostResultData resultData = response.body();
                        if(resultData != null){
                            if(resultData.getResult()){
                                // 请求接口业务处理成功
                                listener.onSuccess(resultData);
                                return;
                            } else {
                                // If getResultCode() returns null, toString throws, and the catch
                                // reports it as "10007" instead.
                                listener.onFail(resultData.getResultCode().toString(),resultData.getErrorMessage());
                                return;
                            }
                        }else{
                            listener.onFail("10004","服务请求返回为空");
                            return;
                        }
                    } else {
                        // The code "10002" is shared with onFailure; only the message tells them
                        // apart, for example "Request failed with code: 500".
                        listener.onFail("10002","Request failed with code: " + response.code());
                        return;
                    }


                } catch (Exception exception) {
                    // This catches anything thrown while handling the response, including
                    // exceptions from the listener itself.
                    listener.onFail("10007",exception.getMessage());
                    return;
                }


            }
        });

    }

}
