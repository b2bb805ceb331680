/*
 * Base RxJava observer for API calls that turns every response and every failure into a
 * ResponseWrapper passed to onResponseNext, tagged with the subclass's action value. onNext first
 * compares the code with NetConfig's logout code and, on a match, calls logout and stops.
 * Otherwise successful wrappers reach onResponse before onResponseNext. onError maps the throwable
 * to an ExceptionReason and builds a wrapper carrying that reason's code and message.
 */
package com.weltetra.wslib.net

import com.google.gson.JsonParseException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

abstract class DefaultObserver : Observer<ResponseWrapper> {
    /**
     * Read once at construction from action(), so every wrapper this observer passes on carries
     * the same value.
     */
    var action: Int = action()
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: ResponseWrapper) {
        t.action = action
        NetConfig.instance?.let {
            if (t.code == it.loginOutCode()) {
                it.logout()
                // On logout neither onResponse nor onResponseNext runs for this response.
                return
            }
        }
        if (t.success) {
            onResponse(t)
        }
        // Runs for failed responses too, so subclasses can inspect code and msg here.
        onResponseNext(t)
    }

    open fun action(): Int {
        return 0;
    }

    open fun onResponseNext(t: ResponseWrapper) {

    }

    override fun onError(e: Throwable) {
        Logs.w("Http", "error:$e")
        if (e is HttpException) {     //   HTTP错误
            onException(ExceptionReason.BAD_NETWORK)
        } else if (e is ConnectException || e is UnknownHostException) {   //   连接错误
            onException(ExceptionReason.CONNECT_ERROR)
        } else if (e is InterruptedIOException) {   //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT)
        } else if (e is JsonParseException
            || e is JSONException
            || e is ParseException
        ) {   //  解析错误
            onException(ExceptionReason.PARSE_ERROR)
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR)
        }
        // RxJava does not call onComplete after onError, so it is invoked here to give subclasses
        // a single end point.
        onComplete()
    }

    private fun onException(reason: ExceptionReason) {
        val wrapper = ResponseWrapper()
        wrapper.code = reason.code
        wrapper.msg = reason.msg
        wrapper.action = action
        onResponseNext(wrapper)
    }

    open fun onResponse(responseData: ResponseWrapper) {

    }

    override fun onComplete() {

    }


}
