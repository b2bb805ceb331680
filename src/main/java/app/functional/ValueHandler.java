/*
 * Has one abstract method, so a subclass defines all of its behaviour in handle.
 */
package app.functional;

import kotlin.coroutines.Continuation;

/**
 * Subclasses handle one value at a time, together with the Continuation passed with it.
 */
public abstract class ValueHandler<T> {
    public abstract void handle(T value, Continuation resumable);
}
