/*
 * Receives `ResponseWrapper` results, converts the data to `outType` and passes it to `success`,
 * or routes failures to `error`. When given a `LifecycleOwner`, it registers itself as that
 * owner's observer. `onStop` then drops later responses and disposes the subscription saved in
 * `onSubscribe`, and `onStart` resumes delivery. `onComplete` unregisters it and runs `end`.
 */
package com.weltetra.wslib.net

import app.functional.DispatchMapper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * `outType` picks the conversion in `parsing`; `Unit::class.java` skips reading the data entirely.
 */
class TypeObserver<O>(
    private val lifecycleOwner: LifecycleOwner? = null,
    private val success: ((O) -> Unit),
    private val outType: Type? = String::class.java,
    private val error: (ResponseWrapper) -> Unit = DispatchMapper(27) as (ResponseWrapper) -> Unit,
    private val end: () -> Unit = {},
    private val explainData: (String) -> String = DispatchMapper(28) as (String) -> String, // 默认不做处理的函数
) : DefaultObserver(), DefaultLifecycleObserver {
    companion object {
        /** The default error (DispatchMapper 27): dropped. */
        @JvmStatic
        fun defaultErrorHandler(it: ResponseWrapper): Any = Unit

        /** The default explainData (DispatchMapper 28): the data as it is. */
        @JvmStatic
        fun defaultExplainData(data: String): String = data
    }

    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    private var disposable: Disposable? = null
    // Set in `onStop` and cleared in `onStart`; while it is true, `onResponseNext` ignores
    // responses.
    private var isStop = false

    // `String`, `JSONObject` and `JSONArray` are matched by exact class; any other type goes
    // through `JUtils.parse`, and a null `outType` is parsed as `String`.
    private fun parsing(json: String) {
        success.invoke(
            when (outType) {
                String::class.java -> json
                JSONObject::class.java -> JSONObject(json)
                JSONArray::class.java -> JSONArray(json)
                Unit::class.java -> Unit
                else -> JUtils.parse<Any>(json, outType ?: String::class.java)
            } as O
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        isStop = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        isStop = true
        disposable?.dispose()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        disposable = d
    }

    // A non-success wrapper goes to `error` unchanged. An exception thrown by `explainData`,
    // `parsing` or `success` itself rewrites `code` and `msg` on the same wrapper to `PARSE_ERROR`
    // before calling `error`.
    override fun onResponseNext(t: ResponseWrapper) {
        super.onResponseNext(t)
        if (isStop)return
        if (!t.success) {
            error(t)
            return
        }
        try {
            if (outType == Unit::class.java) {
                success.invoke(Unit as O)
            } else {
                val data = explainData(t.data)
                parsing(data)
            }
        } catch (e: Exception) {
            Logs.i("Http", "e:$e")
            t.run {
                code = ExceptionReason.PARSE_ERROR.code
                msg = ExceptionReason.PARSE_ERROR.msg
            }
            error(t)
        }
    }

    // The observer is removed from the lifecycle before `end` runs.
    override fun onComplete() {
        super.onComplete()
        lifecycleOwner?.lifecycle?.removeObserver(this@TypeObserver)
        end()
    }

}
