/*
 * Runs a paid order from creation to a server check. createOrder asks the server for an order,
 * reports (false, "load"), then either stores weiChatPayListener and sends a WeChat PayReq, whose
 * result comes back through wxPayHandle, or runs Alipay's payV2 off the main thread. A successful
 * payment on either path reaches postPaySuccess, which checks the order with the server. The
 * paySuccess flag, reset by each createOrder, stops a second check for the same order. payMethod
 * loads the list of pay methods from StringCache or the server.
 */
package com.weltetra.wslib

import com.weltetra.wslib.net.ResponseWrapper
import app.functional.DispatchCallback
import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.alipay.sdk.app.PayTask
import com.weltetra.wslib.net.JUtils
import com.weltetra.wslib.net.RetrofitUtils
import com.weltetra.wslib.net.StringCache
import com.weltetra.wslib.net.api.Api
import com.weltetra.wslib.net.get
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

object PayUtils {
    data class PayMethod(
        val appId: Int,
        val isCheck: String,
        val payName: String,
        val payStatus: String,
        val payType: String,
        val sortNum: Int
    )
    /**
     * Set for each WeChat order and cleared by wxPayHandle after the first matching response, so
     * only one result is routed per order.
     */
    var weiChatPayListener: ((Int) -> Unit)? = null
    private var paySuccess = false
    fun createOrder(
        context: Activity,
        productId: String,
        method: String,
        payListener: (Boolean, String?) -> Unit
    ) {
        // Reset here so the new order's payment can be checked even after an earlier one was.
        paySuccess = false
        RetrofitUtils.api(
            Api::class.java
        ).createOrder(productId, method)
            .get<String>(context as? LifecycleOwner,
                returnBlock = {
                    payListener(false, "load")
                    if (method == "wx") {
                        // it is the raw order JSON; it is kept so the orderId can be parsed from
                        // it once WeChat reports back.
                        weiChatPayListener = BoundDispatchFunction1(it, payListener, 0) as (Int) -> Unit
                        wxPay(WSUtils.createWXApi(context), JSONObject(it))
                    } else {
                        // Only the order JSON's zfbOrderString field is passed to Alipay; a failed
                        // pay call arrives as a null status and falls to the failure branch.
                        zfbPay(PayTask(context), JSONObject(it)) { resultStatus, _ ->
                            // Alipay result status: 9000 paid, 6001 cancelled, anything else failed
                            if (resultStatus == "9000") {
                                postPaySuccess(JUtils.parse(it, String::class.java, "orderId"), payListener)
                            } else if (resultStatus == "6001") {
                                payListener(false, "支付取消")
                            } else {
                                payListener(false, "支付失败！")
                            }
                        }
                    }
                }, errorBlock = DispatchCallback(9, payListener) as (ResponseWrapper) -> Unit)
    }

    /** The WeChat pay result of an order (BoundDispatchFunction1 kind 0), with the order's answer. */
    @JvmStatic
    fun handleAlipayResultCode(it: String, payListener: (Boolean, String?) -> Unit, code: Int): Any {
        // WeChat result codes: 0 paid, -2 cancelled, anything else failed
        if (code == -2) {
            payListener(false, "支付取消")
        } else if (code == 0) {
            postPaySuccess(JUtils.parse(it, String::class.java, "orderId"), payListener)
        } else {
            payListener(false, "支付失败！")
        }
        return Unit
    }

    /** createOrder's failure (DispatchCallback kind 9). */
    @JvmStatic
    fun notifyOrderFailed(payListener: (Boolean, String?) -> Unit, it: ResponseWrapper): Any {
        payListener(false, it.msg)
        return Unit
    }

    /** The order check's failure and success (DispatchCallback kinds 10 and 11). */
    @JvmStatic
    fun notifyVerifyFailed(payListener: (Boolean, String?) -> Unit, it: ResponseWrapper): Any {
        payListener(false, "验证失败！")
        return Unit
    }

    @JvmStatic
    fun notifyPaySuccess(payListener: (Boolean, String?) -> Unit, it: String): Any {
        payListener(true, null)
        return Unit
    }

    /**
     * With isLoad false and a memory hit, the list is bound and the later stored-copy call does
     * nothing. With isLoad true, the memory copy is skipped, the stored-copy call fetches from the
     * server, and the stored copy is used only if that request fails.
     */
    fun payMethod(isLoad: Boolean = false, bindPayMode: (List<PayMethod>) -> Unit) {
        val type = object : TypeToken<List<PayMethod>>() {}.type
        var fromMemory = false
        // isHave marks the copy kept in memory; the stored copy is handed over after it.
        StringCache.get<List<PayMethod>>("pay_method", type) { isHave, it ->
            if (isHave && it != null && !isLoad) {
                fromMemory = true
                bindPayMode(it)
            } else if (!isHave && !fromMemory) {
                RetrofitUtils.api(
                    Api::class.java
                ).getPayMethod()
                    .get<List<PayMethod>>(type = object : TypeToken<List<PayMethod>>() {}.type,
                        returnBlock = MultiDispatchFunction1(2, bindPayMode) as (List<PayMethod>) -> Unit,
                        errorBlock = BoundDispatchFunction1(it, bindPayMode, 1) as (ResponseWrapper) -> Unit)
            }
        }
    }

    /** The pay methods' answer (MultiDispatchFunction1 kind 2): kept, then bound. */
    @JvmStatic
    fun cachePayMethods(bindPayMode: (List<PayMethod>) -> Unit, methods: List<PayMethod>): Any {
        // Stored under the same key that payMethod reads.
        StringCache.put("pay_method", methods, -3L)
        bindPayMode(methods)
        return Unit
    }

    /** The pay methods' failure (BoundDispatchFunction1 kind 1): the cached list, if any, is bound. */
    @JvmStatic
    fun deliverPayMethods(it: List<PayMethod>?, bindPayMode: (List<PayMethod>) -> Unit, response: ResponseWrapper): Any {
        // Fall back to the cached list when the request fails
        if (it != null) {
            // With no cached list, a failed request never calls bindPayMode.
            bindPayMode(it)
        }
        return Unit
    }

    fun wxPay(api: IWXAPI, json: JSONObject) {
        val request = PayReq()
        request.appId = JUtils.getJStr(json, "appId")
        request.partnerId = JUtils.getJStr(json, "partnerId")
        request.prepayId = JUtils.getJStr(json, "prepayId")
        request.packageValue = JUtils.getJStr(json, "packageValue")
        request.nonceStr = JUtils.getJStr(json, "nonceStr")
        // The JSON key is lowercase timestamp though the request field is timeStamp.
        request.timeStamp = JUtils.getJStr(json, "timestamp")
        request.sign = JUtils.getJStr(json, "sign")
        api.sendReq(request)
    }

    fun wxPayHandle(resp: BaseResp?) {
        // Only responses of type 5 are handled; any other leaves the listener waiting.
        if (resp != null && resp.type == 5) {
            weiChatPayListener?.invoke(resp.errCode)
            weiChatPayListener = null
        }
    }

    fun zfbPay(
        alipay: PayTask,
        json: JSONObject,
        payListener: (String?, String?) -> Unit
    ) {
        // payV2 blocks until Alipay returns, so it runs on an io thread and its result is
        // delivered on the main thread.
        Observable.create<Map<String, String>> {
            it.onNext(
                alipay.payV2(
                    JUtils.getJStr(json, "zfbOrderString"),
                    true
                )
            )
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                payListener(it.get("resultStatus"), it.get("result"))
            }, Consumer {
                payListener(null, null)
            })
    }

    private fun postPaySuccess(orderId: String?, payListener: (Boolean, String?) -> Unit) {
        // Later calls for the same order return without reporting anything.
        if (paySuccess) {
            return
        }
        paySuccess = true
        // A missing orderId still leaves paySuccess set, so no further check is tried for this
        // order.
        if (orderId == null) {
            payListener(false, "验证失败！")
            return
        }
        RetrofitUtils.api(
            Api::class.java
        ).checkOrder(orderId).get<String>(returnBlock = DispatchCallback(11, payListener) as (String) -> Unit,
            errorBlock = DispatchCallback(10, payListener) as (ResponseWrapper) -> Unit)
    }
}
