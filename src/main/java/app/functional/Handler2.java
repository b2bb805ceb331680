package app.functional;

import coroutine.Resumable;

/**
 * Subclasses handle one value at a time, together with the Resumable passed with it.
 */
public abstract class Handler2<T> {
    public abstract void handle(T value, Resumable resumable);
}
