/*
 * Adapts LoginUtils handlers to a one-argument Kotlin callback. The stored Function4 and the
 * callback's argument go to the handler chosen by kind, and that handler's return value becomes
 * invoke's result.
 */
package com.weltetra.wslib;

import com.weltetra.wslib.net.ResponseWrapper;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

// Function1 that routes a login-type response or list to LoginUtils, chosen by kind.
public final class LoginTypeCallback implements Function1 {
    public final Function4 function;
    public final int kind;
    /**
     * The constructor takes (function, kind), the reverse of LoginEndCallback's (kind, function).
     */
    public LoginTypeCallback(Function4 function, int kind) { this.function = function; this.kind = kind; }
    @Override
    public Object invoke(Object value) {
        // Kind 0 expects an error ResponseWrapper, and any other kind expects the login-type list.
        // A value that does not match its kind fails the cast.
        if (kind == 0) return LoginUtils.reportLoginTypeError(function, (ResponseWrapper) value);
        return LoginUtils.handleLoginTypes(function, (List) value);
    }
}
