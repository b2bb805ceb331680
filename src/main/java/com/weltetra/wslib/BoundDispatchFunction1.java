/*
 * Turns a one-argument callback into a call to a static handler in PayUtils, PermissionTools,
 * PicSelector or WSUtils. It passes the two captured objects ahead of the invoked value and
 * returns the handler's result unchanged.
 */
package com.weltetra.wslib;

import com.weltetra.wslib.net.ResponseWrapper;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

// Function1 holding two captured values and routing to one of several handlers, chosen by kind.
public final class BoundDispatchFunction1 implements Function1 {
    /**
     * The types of first and second depend on kind, and a wrong pairing throws ClassCastException
     * only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final int kind;
    public BoundDispatchFunction1(Object first, Object second, int kind) { this.first = first; this.second = second; this.kind = kind; }
    /**
     * Fixes kind to 5 and takes its arguments as (second, first), the reverse of the field order.
     */
    public BoundDispatchFunction1(Function1 second, String first) { this.kind = 5; this.second = second; this.first = first; }
    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return PayUtils.handleAlipayResultCode((String) first, (Function2) second, (Integer) value);
            case 1:
                return PayUtils.deliverPayMethods((List) first, (Function1) second, (ResponseWrapper) value);
            case 2:
                return PermissionTools.onExplainResult((PermissionUtils.OnExplainListener.ShouldRequest) first, (Function4) second, (Integer) value);
            case 3:
                return PermissionTools.onRationaleResult((Function4) first, (PermissionUtils.OnRationaleListener.ShouldRequest) second, (Integer) value);
            case 4:
                return PicSelector.parseUploadResponse((Function1) first, (PicSelector) second, (ResponseWrapper) value);
            default:
                // Any kind other than 0 to 4 reaches this branch, not only 5, and here first and
                // second swap places in the call.
                return WSUtils.appInfoResponseHandler((Function1) second, (String) first, (ResponseWrapper) value);
        }
    }
}
