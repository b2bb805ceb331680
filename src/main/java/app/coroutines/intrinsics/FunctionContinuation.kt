/*
 * Starts a suspend function under a context given here rather than the completion's, and caches
 * the continuation as wrapped by that context's interceptor.
 */
package app.coroutines.intrinsics

import app.coroutines.internal.InterceptableContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/** [RestrictedFunctionContinuation] with its own [context], whose interceptor may wrap it. */
class FunctionContinuation(
    completion: Continuation<*>,
    override val context: CoroutineContext,
    function: Function2<*, *, *>,
    receiver: Any?,
) : RestrictedFunctionContinuation(completion, receiver, function), InterceptableContinuation {
    private var intercepted: Continuation<Any?>? = null

    /**
     * The first call asks the interceptor to wrap this, or uses this itself when the context has
     * none, and caches the result. Later calls return that cached continuation.
     */
    override fun intercepted(): Continuation<Any?> =
        intercepted ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }
}
