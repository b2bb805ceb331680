/*
 * Base for suspend function objects. create is meant to build a fresh coroutine for each receiver
 * and completion, and it throws until a subclass overrides it.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation

/** A suspend function object that can build its own coroutine for a receiver and a completion. */
abstract class BaseContinuation : Continuation<Any?> {
    open fun create(receiver: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
