/*
 * Wraps a Function2 together with an int kind, so Java code can supply a no-argument Kotlin
 * callback. invoke passes the stored Function2 to the LoginUtils handler for that kind and returns
 * that handler's result unchanged.
 */
package com.weltetra.wslib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Function0 that calls one of the LoginUtils end-of-login handlers, chosen by kind.
public final class LoginEndCallback implements Function0 {
    public final Function2 function;
    /**
     * Fixed at construction, so each instance always routes to the same handler.
     */
    public final int kind;
    public LoginEndCallback(int kind, Function2 function) { this.function = function; this.kind = kind; }
    @Override
    public Object invoke() {
        // Kind 0 ends SMS login and 1 ends one-key login. Every other value reaches the general
        // login-end handler.
        switch (kind) {
            case 0: return LoginUtils.notifySmsLoginEnd(function);
            case 1: return LoginUtils.notifyOneKeyLoginEnd(function);
            default: return LoginUtils.notifyLoginEnd(function);
        }
    }
}
