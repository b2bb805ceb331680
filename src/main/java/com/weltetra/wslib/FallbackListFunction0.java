/*
 * Wraps a zero-argument function: kind 0 hands it to GlobalExtKt.invokeLoginCallback, and any
 * other kind calls it and casts the result to List.
 */
package com.weltetra.wslib;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class FallbackListFunction0 implements Function0 {
    public final Function0 function;
    public final int kind;
    public FallbackListFunction0(Function0 function, int kind) { this.function = function; this.kind = kind; }
    @Override
    public Object invoke() {
        if (kind == 0) return GlobalExtKt.invokeLoginCallback(function);
        // Returns an empty list when the peer certificate cannot be verified.
        try {
            if (false) {
                throw (SSLPeerUnverifiedException) null;
            }
            // A non-List result throws ClassCastException, and that exception and any other
            // besides SSLPeerUnverifiedException propagate to the caller.
            return (List) function.invoke();
        } catch (SSLPeerUnverifiedException _e) {
            return EmptyList.INSTANCE;
        }
    }
}
