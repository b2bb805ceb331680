/*
 * Adapts a two-argument callback, sending kind 0 to LoginUtils and binding a popup and view
 * through Alert for any other kind.
 */
package com.weltetra.wslib;

import android.view.View;

import com.weltetra.wslib.ui.popup.Alert;
import com.weltetra.wslib.ui.popup.CenterPopup;

import kotlin.jvm.functions.Function2;

// Function2 that routes its arguments to LoginUtils or Alert, chosen by kind.
public final class BoundFunction2 implements Function2 {
    public final Function2 function;
    public final int kind;
    public BoundFunction2(int kind, Function2 function) { this.function = function; this.kind = kind; }
    @Override
    public Object invoke(Object a1, Object a2) {
        // The arguments go out as (a2, function, a1), so a1 must be the Integer and a2 the String.
        if (kind == 0) return LoginUtils.handleWxLoginCode((String) a2, function, (Integer) a1);
        CenterPopup popup = (CenterPopup) a1;
        return Alert.Companion.bindPrivacyDialog(function, popup, (View) a2);
    }
}
