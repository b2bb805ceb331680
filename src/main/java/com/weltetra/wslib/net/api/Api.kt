/*
 * Declares the Retrofit endpoints, each returning an RxJava Observable. The first group takes its
 * target through @Url, so the caller supplies the address; the named calls use relative paths
 * resolved against the Retrofit base URL. All named calls except deviceInfo send a host:json
 * header, and most are form-encoded posts. Many fill device, network, time or app fields from
 * Kotlin default arguments, which are computed at each call unless the caller passes a value.
 * Responses are typed as ResponseWrapper, except download, which hands back the raw ResponseBody.
 */
package com.weltetra.wslib.net.api

import android.os.Build
import android.webkit.WebSettings
import com.weltetra.wslib.net.NetConfig
import com.weltetra.wslib.net.ResponseWrapper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.util.Date

interface Api {
    @GET
    fun get(
        @Url url: String
    ): Observable<ResponseWrapper>

    @GET
    fun get(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<ResponseWrapper>

    /**
     * POST with no parameters, so Retrofit sends it with an empty body.
     */
    @POST
    fun post(
        @Url url: String
    ): Observable<ResponseWrapper>

    /**
     * A form-encoded POST needs at least one field parameter, which the map supplies; each entry
     * becomes one name=value pair.
     */
    @FormUrlEncoded
    @POST
    fun post(
        @Url url: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<ResponseWrapper>

    /**
     * Multipart POST with one prebuilt part; WsInterceptor logs such bodies by their part headers,
     * not their content.
     */
    @Multipart
    @POST
    fun upload(
        @Url url: String,
        @Part file: MultipartBody.Part
    ): Observable<ResponseWrapper>

    /**
     * Same as above for several parts, added in list order.
     */
    @Multipart
    @POST
    fun upload(
        @Url url: String,
        @Part files: List<MultipartBody.Part>
    ): Observable<ResponseWrapper>

    /**
     * Sends whatever RequestBody the caller builds, content type included, without changing it.
     */
    @POST
    fun upload(
        @Url url: String,
        @Body files: RequestBody
    ): Observable<ResponseWrapper>

    @Streaming
    @GET
    fun download(
        @Url url: String
    ): Observable<ResponseBody>


    /**
     * The IPv4 address (the true flag), the device id and the app version name are read at call
     * time unless passed in.
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("init/visitors")
    fun visitorsLogin(
        @Field("userIp") userIp: String = NetworkUtils.getIPAddress(true),
        @Field("deviceCode") deviceCode: String = DeviceUtils.getUniqueDeviceId(),
        @Field("appVersion") appVersion: String = AppUtils.getAppVersionName(),
    ): Observable<ResponseWrapper>

    /**
     * Posts a caller-built body and, unlike the other named calls, carries no host:json header.
     */
    @POST("init/device")
    fun deviceInfo(
        @Body files: RequestBody
    ): Observable<ResponseWrapper>

    /**
     * ext falls back to an empty string when NetConfig has no instance; the path contains
     * initVisitLog, so WsInterceptor leaves these calls out of its log.
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("userInfo/initVisitLog")
    fun logs(
        @Field("eventType") eventType: String,
        @Field("ext") ext: String = NetConfig.instance?.ext() ?: "",
        @Field("deviceModel") deviceModel: String = "${Build.MANUFACTURER} ${
            Build.MODEL?.trim()?.replace("\\s*".toRegex(), "") ?: ""
        }",
        @Field("osType") osType: String = "Android${Build.VERSION.RELEASE}",
        @Field("networkType") networkType: String = when (NetworkUtils.getNetworkType()) {
            // Each network type maps to its own constant name, for example NETWORK_WIFI becomes
            // "NETWORK_WIFI". In deviceModel above, all whitespace is stripped from the model, so
            // maker "M" with model " A 1 " gives "M A1". osType for release 13 is "Android13".
            NetworkUtils.NetworkType.NETWORK_ETHERNET -> "NETWORK_ETHERNET"
            NetworkUtils.NetworkType.NETWORK_WIFI -> "NETWORK_WIFI"
            NetworkUtils.NetworkType.NETWORK_5G -> "NETWORK_5G"
            NetworkUtils.NetworkType.NETWORK_4G -> "NETWORK_4G"
            NetworkUtils.NetworkType.NETWORK_3G -> "NETWORK_3G"
            NetworkUtils.NetworkType.NETWORK_2G -> "NETWORK_2G"
            NetworkUtils.NetworkType.NETWORK_UNKNOWN -> "NETWORK_UNKNOWN"
            NetworkUtils.NetworkType.NETWORK_NO -> "NETWORK_NO"
        }
    ): Observable<ResponseWrapper>

    /**
     * This and loginType take no parameters and go out as POSTs with an empty body.
     */
    @Headers("host:json")
    @POST("aiapi/getApp")
    fun appInfo(): Observable<ResponseWrapper>

    @Headers("host:json")
    @POST("rest/loginType")
    fun loginType(): Observable<ResponseWrapper>

    @FormUrlEncoded
    @Headers("host:json")
    @POST("rest/sendCode")
    fun sendCode(
        @Field("phoneNumber") phoneNumber: String
    ): Observable<ResponseWrapper>

    @FormUrlEncoded
    @Headers("host:json")
    @POST("rest/loginBySms")
    fun loginBySms(
        @Field("phoneNumber") phoneNumber: String,
        @Field("code") code: String
    ): Observable<ResponseWrapper>

    /**
     * terminalType defaults to "android", so callers normally pass only token and carrier.
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("rest/OneClickLogin")
    fun onKeyLogin(
        @Field("token") token: String,
        @Field("carrier") carrier: String,
        @Field("terminalType") terminalType: String = "android"
    ): Observable<ResponseWrapper>

    @FormUrlEncoded
    @Headers("host:json")
    @POST("rest/appWxLogin")
    fun wechatLogin(
        @Field("code") code: String
    ): Observable<ResponseWrapper>

    /**
     * Sends the current app version name unless one is given.
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("userInfo/getUserInfo")
    fun getUserInfo(@Field("appVersion") appVersion: String = AppUtils.getAppVersionName()): Observable<ResponseWrapper>

    /**
     * behaviorType defaults to 0 and loginStatus to 1. behaviorTime and loginDate are both
     * formatted as yyyy-MM-dd, so they carry the day with no clock time.
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("app/userBehavior/initLog")
    fun loginLog(
        @Field("os") os: String = Build.VERSION.RELEASE,
        @Field("behaviorType") behaviorType: Int = 0,
        @Field("loginStatus") loginStatus: Int = 1,
        @Field("loginIp") loginIp: String = NetworkUtils.getIPAddress(true),
        @Field("behaviorTime") behaviorTime: String = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(
            Date(System.currentTimeMillis())
        ),
        @Field("loginDate") loginDate: String = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(
            Date(System.currentTimeMillis())
        ),
    ): Observable<ResponseWrapper>

    @FormUrlEncoded
    @Headers("host:json")
    @POST("userInfo/decrOrdinaryFreeCount")
    fun freeUse(@Field("type") type: String): Observable<ResponseWrapper>


    /**
     * @param productType 产品类型
     * @param  plateformId 平台类型
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("product/list")
    fun vipList(
        @Field("productType") productType: String? = null,
        @Field("plateformId") plateformId: String? = null
    ): Observable<ResponseWrapper>

    @Headers("host:json")
    @POST("product/productPayMethod")
    fun getPayMethod(): Observable<ResponseWrapper>


    /**
     * 创建订单
     * @param productId 产品id
     * @param payType   支付方式
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("rest/initOrder")
    fun createOrder(
        @Field("productId") productId: String,
        @Field("payType") payType: String,
    ): Observable<ResponseWrapper>


    /**
     * 后去支付状态
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("rest/checkOrder")
    fun checkOrder(
        @Field("orderId") orderId: String,
    ): Observable<ResponseWrapper>


    /**
     * 用户反馈
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("userInfo/feedback")
    fun feedback(
        @Field("userPhone") userPhone: String,
        @Field("feedbackContent") feedbackContent: String
    ): Observable<ResponseWrapper>



    /**
     * 广告日志
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("promotionPlate/up")
    fun adLogs(
        @Field("eventActionType") eventActionType: String,
        @Field("mobileOaid") mobileOaid: String? = NetConfig.instance?.oaid(),
        @Field("mobileImei") mobileImei: String? = "",
        @Field("clientIp") clientIp: String = NetworkUtils.getIPAddress(true),
        @Field("getClientUA") getClientUA: String = WebSettings.getDefaultUserAgent(
            Utils.getApp()
        )
    ): Observable<ResponseWrapper>
}
