package com.weltetra.wslib.net.api

import a9.b
import android.os.Build
import android.webkit.WebSettings
import com.weltetra.wslib.net.NetConfig
import com.weltetra.wslib.net.ResponseWrapper
import com.blankj.utilcode.util.c_2
import com.blankj.utilcode.util.k0_2
import com.blankj.utilcode.util.k_2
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

/**
 * Kotlin computes default arguments at each call before Retrofit sees them. Values such as IP, app
 * version and dates are therefore read per request, not once.
 */
interface Api {
    @GET
    fun get(
        @Url url: String
    ): b<ResponseWrapper>

    /**
     * Each map value is sent as its string form.
     */
    @GET
    fun get(
        @Url url: String,
        @QueryMap params: Map<String, Any>
    ): b<ResponseWrapper>

    @POST
    fun post(
        @Url url: String
    ): b<ResponseWrapper>

    @FormUrlEncoded
    @POST
    fun post(
        @Url url: String,
        @FieldMap params: Map<String, Any>
    ): b<ResponseWrapper>

    @Multipart
    @POST
    fun upload(
        @Url url: String,
        @Part file: MultipartBody.Part
    ): b<ResponseWrapper>

    @Multipart
    @POST
    fun upload(
        @Url url: String,
        @Part files: List<MultipartBody.Part>
    ): b<ResponseWrapper>

    /**
     * Sends the given body as-is, without multipart framing.
     */
    @POST
    fun upload(
        @Url url: String,
        @Body files: RequestBody
    ): b<ResponseWrapper>

    @Streaming
    @GET
    fun download(
        @Url url: String
    ): b<ResponseBody>


    @FormUrlEncoded
    @Headers("host:json")
    @POST("init/visitors")
    fun visitorsLogin(
        @Field("userIp") userIp: String = k_2.a(),
        @Field("deviceCode") deviceCode: String = c_2.l(),
        @Field("appVersion") appVersion: String = c_2.f(),
    ): b<ResponseWrapper>

    /**
     * Unlike the other fixed endpoints, this one has no "host:json" header.
     */
    @POST("init/device")
    fun deviceInfo(
        @Body files: RequestBody
    ): b<ResponseWrapper>

    /**
     * deviceModel strips all whitespace from the model only. For example, manufacturer "Acme" and
     * model " Pad 5 " give "Acme Pad5".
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
        @Field("networkType") networkType: String = when (k_2.b()) {
            // This when has no else branch, so every NetworkType value needs its own branch. Each
            // branch sends the constant's own name.
            k_2.NetworkType.NETWORK_ETHERNET -> "NETWORK_ETHERNET"
            k_2.NetworkType.NETWORK_WIFI -> "NETWORK_WIFI"
            k_2.NetworkType.NETWORK_5G -> "NETWORK_5G"
            k_2.NetworkType.NETWORK_4G -> "NETWORK_4G"
            k_2.NetworkType.NETWORK_3G -> "NETWORK_3G"
            k_2.NetworkType.NETWORK_2G -> "NETWORK_2G"
            k_2.NetworkType.NETWORK_UNKNOWN -> "NETWORK_UNKNOWN"
            k_2.NetworkType.NETWORK_NO -> "NETWORK_NO"
        }
    ): b<ResponseWrapper>

    @Headers("host:json")
    @POST("aiapi/getApp")
    fun appInfo(): b<ResponseWrapper>

    @Headers("host:json")
    @POST("rest/loginType")
    fun loginType(): b<ResponseWrapper>

    @FormUrlEncoded
    @Headers("host:json")
    @POST("rest/sendCode")
    fun sendCode(
        @Field("phoneNumber") phoneNumber: String
    ): b<ResponseWrapper>

    @FormUrlEncoded
    @Headers("host:json")
    @POST("rest/loginBySms")
    fun loginBySms(
        @Field("phoneNumber") phoneNumber: String,
        @Field("code") code: String
    ): b<ResponseWrapper>

    /**
     * terminalType defaults to "android".
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("rest/OneClickLogin")
    fun onKeyLogin(
        @Field("token") token: String,
        @Field("carrier") carrier: String,
        @Field("terminalType") terminalType: String = "android"
    ): b<ResponseWrapper>

    @FormUrlEncoded
    @Headers("host:json")
    @POST("rest/appWxLogin")
    fun wechatLogin(
        @Field("code") code: String
    ): b<ResponseWrapper>

    @FormUrlEncoded
    @Headers("host:json")
    @POST("userInfo/getUserInfo")
    fun getUserInfo(@Field("appVersion") appVersion: String = c_2.f()): b<ResponseWrapper>

    /**
     * behaviorTime and loginDate hold only the day, with no time. Each is read separately, so a
     * call made across midnight can send two different days.
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("app/userBehavior/initLog")
    fun loginLog(
        @Field("os") os: String = Build.VERSION.RELEASE,
        @Field("behaviorType") behaviorType: Int = 0,
        @Field("loginStatus") loginStatus: Int = 1,
        @Field("loginIp") loginIp: String = k_2.a(),
        @Field("behaviorTime") behaviorTime: String = k0_2.a("yyyy-MM-dd").format(
            Date(System.currentTimeMillis())
        ),
        @Field("loginDate") loginDate: String = k0_2.a("yyyy-MM-dd").format(
            Date(System.currentTimeMillis())
        ),
    ): b<ResponseWrapper>

    @FormUrlEncoded
    @Headers("host:json")
    @POST("userInfo/decrOrdinaryFreeCount")
    fun freeUse(@Field("type") type: String): b<ResponseWrapper>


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
    ): b<ResponseWrapper>

    @Headers("host:json")
    @POST("product/productPayMethod")
    fun getPayMethod(): b<ResponseWrapper>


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
    ): b<ResponseWrapper>


    /**
     * 后去支付状态
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("rest/checkOrder")
    fun checkOrder(
        @Field("orderId") orderId: String,
    ): b<ResponseWrapper>


    /**
     * 用户反馈
     */
    @FormUrlEncoded
    @Headers("host:json")
    @POST("userInfo/feedback")
    fun feedback(
        @Field("userPhone") userPhone: String,
        @Field("feedbackContent") feedbackContent: String
    ): b<ResponseWrapper>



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
        @Field("clientIp") clientIp: String = k_2.a(),
        @Field("getClientUA") getClientUA: String = WebSettings.getDefaultUserAgent(
            c_2.d()
        )
    ): b<ResponseWrapper>
}
