/*
 * Bridges a two-argument suspend lambda to a plain continuation. The first resumeWith invokes the
 * lambda with this as its continuation, and every later resumeWith passes its result straight to
 * completion.
 */
package app.coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A coroutine not yet started that calls [function] (a suspend function of [receiver]) on its first
 * resume and hands its result, at once or when it resumes this, to [completion].
 */
open class RestrictedFunctionContinuation(
    val completion: Continuation<*>,
    val receiver: Any?,
    val function: Function2<*, *, *>,
) : Continuation<Any?> {
    private var started = false

    override val context: CoroutineContext
        get() = completion.context

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<Any?>) {
        val done = completion as Continuation<Any?>
        if (started) {
            done.resumeWith(result)
            return
        }
        started = true
        val outcome = try {
            // A failure handed to the first resume is rethrown here, so the function never runs
            // and completion receives that failure.
            result.getOrThrow()
            (function as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
        } catch (e: Throwable) {
            done.resumeWith(Result.failure(e))
            return
        }
        // When the function suspends, nothing is sent now. Its later resume of this reaches
        // completion through the started branch.
        if (outcome !== COROUTINE_SUSPENDED) done.resumeWith(Result.success(outcome))
    }
}
