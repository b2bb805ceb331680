/*
 * Exposes the continuation to resume through, after any interceptor has wrapped it.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation

/** A continuation that its context's interceptor (dispatcher) can wrap. */
interface InterceptableContinuation {
    fun intercepted(): Continuation<Any?>
}
