package com.weltetra.wslib.net

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type

/**
 * Runs the call on the io scheduler and hands its answer to the observer on the main thread.
 */
fun <T : Any> Observable<T>.start(observer: Observer<T>) {
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)
}

/**
 * The data as text.
 */
fun get(
    call: Observable<ResponseWrapper>,
    onFail: (ResponseWrapper) -> Unit = {},
    onEnd: () -> Unit = {},
    onSuccess: (String) -> Unit
) = get(call, String::class.java, onFail, onEnd, onSuccess)

/**
 * The data parsed as model (String, JSONObject, JSONArray, Unit or a Gson class).
 */
fun <T> get(
    call: Observable<ResponseWrapper>,
    model: Class<T>,
    onFail: (ResponseWrapper) -> Unit = {},
    onEnd: () -> Unit = {},
    onSuccess: (T) -> Unit
) = call.start(TypeObserver(null, onSuccess, model, onFail, onEnd))

/**
 * The data parsed as a generic type, such as a TypeToken's list type.
 */
fun <T> get(
    call: Observable<ResponseWrapper>,
    model: Type,
    onFail: (ResponseWrapper) -> Unit = {},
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
    errorBlock: (ResponseWrapper) -> Unit = {}
) = start(TypeObserver(owner, returnBlock, type ?: String::class.java, errorBlock))

/**
 * The data as text.
 */
fun Observable<ResponseWrapper>.get(
    successCallBack: (String) -> Unit,
    errorCallBack: (ResponseWrapper) -> Unit = {}
) = start(TypeObserver(null, successCallBack, String::class.java, errorCallBack))
