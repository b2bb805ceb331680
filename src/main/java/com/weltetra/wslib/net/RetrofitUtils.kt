/*
 * Builds the OkHttp client and Retrofit instance that API services are created from, and turns
 * objects into JSON request bodies. api() uses one Retrofit built lazily on first use, which takes
 * its base URL from NetConfig at that moment, so NetConfig must be ready before the first call.
 * The client adds HostInterceptor, WsInterceptor and custom SSL settings. It ignores proxies when
 * Logs.getDebug() is false and logs URL-decoded traffic when it is true. json() stamps shared
 * identifying fields onto maps or JSONObjects before Gson serialisation.
 */
package com.weltetra.wslib.net

import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.Collections
import javax.net.ssl.X509TrustManager

/**
 * Description:封装
 */
object RetrofitUtils {
    var allowAccessToTheAgent = false
    var isEncrypt = true
    var allowPrivacy = SPUtils.getInstance("").getBoolean("DoPreTask", false)

    /**
     * Cached after first access, so later NetConfig URL changes do not affect api().
     */
    private val defRetrofit: Retrofit by lazy { buildDefaultRetrofit() }

    private fun buildDefaultRetrofit(): Retrofit {
        return retrofit(NetConfig.getInstance()?.url() ?: "", okHttp())
    }

    private fun checkWifiProxy(): Boolean {
        val proxyHost = System.getProperty("http.proxyHost")
        val port = System.getProperty("http.proxyPort")
        val proxyPort = Integer.parseInt(port ?: "-1")
        return !TextUtils.isEmpty(proxyHost) && proxyPort != -1
    }


    fun <T> api(service: Class<T>): T {
        return defRetrofit.create(service)
    }


    /**
     * 创建Body
     * @param obj
     * @return
     */
    fun json(obj: Any): RequestBody {
        // A map is changed in place, so the caller's map keeps the added appId, deviceCode,
        // plateformId, channelId and, if non-empty, userId. Objects of other types are serialised
        // untouched.
        if (obj is MutableMap<*, *>) {
            (obj as MutableMap<String, Any>)["appId"] = NetConfig.getInstance()?.appId() as Any
            obj["deviceCode"] = DeviceUtils.getUniqueDeviceId() as Any
            obj["plateformId"] = NetConfig.getInstance()?.platformId() as Any
            obj["channelId"] = NetConfig.getInstance()?.channelId() as Any
            if (!StringUtils.isEmpty(NetConfig.getInstance()?.userId())) obj["userId"] = NetConfig.getInstance()?.userId() as Any
        } else if (obj is JSONObject) {
            obj.put("appId", NetConfig.getInstance()?.appId())
            obj.put("deviceCode", DeviceUtils.getUniqueDeviceId())
            obj.put("plateformId", NetConfig.getInstance()?.platformId())
            obj.put("channelId", NetConfig.getInstance()?.channelId())
            if (!StringUtils.isEmpty(NetConfig.getInstance()?.userId())) obj.put("userId", NetConfig.getInstance()?.userId())
        }
        return jsonBody(obj)
    }

    /**
     * 创建Body
     * @param obj
     * @return
     */
    fun jsonBody(obj: Any): RequestBody {
        // Serialises with the Gson instance from JUtils and sends the result as UTF-8 JSON.
        val json = JUtils.exposeGson().toJson(obj)
        return json.toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    /**
     * init runs after all defaults, so it can override them or add interceptors after the built-in
     * ones.
     */
    fun okHttp(init: (OkHttpClient.Builder.() -> Unit)?=null): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.hostnameVerifier(SSLSocketClient.getHostnameVerifier())
        builder.addInterceptor(HostInterceptor())
        builder.addInterceptor(WsInterceptor())
        // The first trust manager from SSLSocketClient must be an X509TrustManager, otherwise this
        // cast throws.
        builder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager()[0] as X509TrustManager)
        builder.retryOnConnectionFailure(true)
        if (!Logs.getDebug()) {
            // Both a fixed NO_PROXY and a selector that always answers NO_PROXY are set, so system
            // or Wi-Fi proxies are bypassed.
            builder.proxy(Proxy.NO_PROXY)
            builder.proxySelector(object : ProxySelector() {
                override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}

                override fun select(uri: URI): List<Proxy> {
                    return Collections.singletonList(Proxy.NO_PROXY)
                }
            })
        }
        if (Logs.getDebug()) {
            val logger = HttpLoggingInterceptor.Logger { message ->
                try {
                    // Lines are URL-decoded for readability. If decoding fails, as on a stray %
                    // sign, the raw line is logged as an error.
                    val msg = URLDecoder.decode(message, "utf-8")
                    Logs.d("Http", msg)
                } catch (e: Exception) {
                    Logs.e("Http", e.message + " " + message)
                }
            }
            val loggingInterceptor = HttpLoggingInterceptor(logger)
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(loggingInterceptor)
        }
        init?.invoke(builder)
        return builder.build()
    }

    fun retrofit(url: String, client: OkHttpClient): Retrofit {
        val builder = Retrofit.Builder()
                .client(client)
                .baseUrl(url).addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        // WsConverterFactory is the only converter registered, so it handles every request and
        // response body.
        builder.addConverterFactory(
                WsConverterFactory.create())
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        return builder.build()
    }
}
