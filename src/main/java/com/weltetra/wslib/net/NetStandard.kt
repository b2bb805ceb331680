/*
 * Starts Retrofit observables on fixed threads and wraps callbacks in observers. The lambda start
 * builds an anonymous DefaultObserver. The get overloads build a TypeObserver that parses the data
 * into the requested type, text when none is given. Default callbacks are DispatchMapper cases
 * that resolve to the ignore functions here, so a caller passes only the handlers it needs.
 */
package com.weltetra.wslib.net

import androidx.lifecycle.LifecycleOwner
import app.functional.DispatchMapper
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type

/**
 * Runs the call on the io scheduler and hands its answer to the observer on the main thread.
 */
fun <T : Any> Observable<T>.start(observer: Observer<T>) {
    // subscribeOn puts the request on io; observeOn moves answers, errors and completion to the
    // main thread, which the LiveData writes in NetObserver depend on.
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)
}

/**
 * Runs the call as start(observer) does and hands each answer on as it is: a success to
 * onResponse, a refusal or an error (as its ResponseWrapper) to onError.
 */
fun Observable<ResponseWrapper>.start(
    onSubscribe: (Disposable) -> Unit = DispatchMapper(24) as (Disposable) -> Unit,
    onError: (ResponseWrapper) -> Unit = DispatchMapper(22) as (ResponseWrapper) -> Unit,
    onResponse: (ResponseWrapper) -> Unit = DispatchMapper(23) as (ResponseWrapper) -> Unit
) = start(object : DefaultObserver() {
    // Replaces DefaultObserver's onSubscribe without calling super; the Disposable reaches only
    // this lambda.
    override fun onSubscribe(d: Disposable) = onSubscribe.invoke(d)

    override fun onResponse(responseData: ResponseWrapper) = onResponse.invoke(responseData)

    override fun onResponseNext(t: ResponseWrapper) {
        // Without super, unlike NetObserver, this override only forwards answers whose success is
        // false; onError gets the same wrapper.
        if (!t.success) onError(t)
    }
})

/** start's and get's defaults (DispatchMapper 22 to 25): dropped. */
fun ignoreStartErrorResponse(it: ResponseWrapper): Any = Unit

/**
 * Returns Unit and keeps nothing, like ignoreStartErrorResponse.
 */
fun ignoreStartResponse(it: ResponseWrapper): Any = Unit

/**
 * Dropping the Disposable means a call started with the default onSubscribe can't be disposed from
 * outside.
 */
fun ignoreDisposable(it: Disposable): Any = Unit

fun ignoreGetResponse(it: ResponseWrapper): Any = Unit

/** A data text as it is (DispatchMapper 26). */
fun identityString(it: String): String = it

/**
 * The data as text.
 */
fun get(
    call: Observable<ResponseWrapper>,
    onFail: (ResponseWrapper) -> Unit = DispatchMapper(25) as (ResponseWrapper) -> Unit,
    onEnd: () -> Unit = {},
    onSuccess: (String) -> Unit
) = get(call, String::class.java, onFail, onEnd, onSuccess)

/**
 * The data parsed as model (String, JSONObject, JSONArray, Unit or a Gson class).
 */
fun <T> get(
    call: Observable<ResponseWrapper>,
    model: Class<T>,
    onFail: (ResponseWrapper) -> Unit = DispatchMapper(25) as (ResponseWrapper) -> Unit,
    onEnd: () -> Unit = {},
    onSuccess: (T) -> Unit
) = call.start(TypeObserver(null, onSuccess, model, onFail, onEnd))

/**
 * The data parsed as a generic type, such as a TypeToken's list type.
 */
fun <T> get(
    call: Observable<ResponseWrapper>,
    model: Type,
    onFail: (ResponseWrapper) -> Unit = DispatchMapper(25) as (ResponseWrapper) -> Unit,
    onEnd: () -> Unit = {},
    onSuccess: (T) -> Unit
) = call.start(TypeObserver(null, onSuccess, model, onFail, onEnd))

/**
 * The data parsed as type (text when null); nothing arrives once the owner has stopped.
 */
fun <T> Observable<ResponseWrapper>.get(
    owner: LifecycleOwner? = null,
    type: Type? = String::class.java,
    returnBlock: (T) -> Unit,
    errorBlock: (ResponseWrapper) -> Unit = DispatchMapper(25) as (ResponseWrapper) -> Unit
) = start(TypeObserver(owner, returnBlock, type ?: String::class.java, errorBlock))

/**
 * The data as text.
 */
fun Observable<ResponseWrapper>.get(
    successCallBack: (String) -> Unit,
    errorCallBack: (ResponseWrapper) -> Unit = DispatchMapper(25) as (ResponseWrapper) -> Unit
) = start(TypeObserver(null, successCallBack, String::class.java, errorCallBack))
