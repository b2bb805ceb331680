/*
 * Wraps one two-argument function as a one-argument callback, and the index chosen at construction
 * decides how each incoming value reaches it. Case 0 unpacks an IndexedValue into its index and
 * value and calls the function directly. Every other case hands the function and the cast argument
 * to a static login or payment helper and returns whatever that helper returns. Any index above 10
 * goes to the payment-success helper. A caller must pick the index that matches the argument type
 * (String or ResponseWrapper), or the cast fails.
 */
package app.functional;

import com.weltetra.wslib.LoginUtils;
import com.weltetra.wslib.PayUtils;
import com.weltetra.wslib.net.ResponseWrapper;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchCallback implements Function1 {
    public final Function2 function;
    public final int index;

    public DispatchCallback(int index, Function2 function) {
        this.index = index;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                IndexedValue indexedValue = (IndexedValue) obj;
                Intrinsics.checkNotNullParameter(indexedValue, "it");
                // For example, an IndexedValue with index 2 and value "x" becomes
                // function.invoke(2, "x"), with the index boxed to Integer.
                return this.function.invoke(indexedValue.getIndex(), indexedValue.getValue());
            case 1:
                return LoginUtils.handleSmsLoginResult(this.function, (String) obj);
            case 2:
                return LoginUtils.reportLoginFailure(this.function, (ResponseWrapper) obj);
            case 3:
                return LoginUtils.handleOneKeyLoginResult(this.function, (String) obj);
            case 4:
                return LoginUtils.reportWxLoginFailure(this.function, (ResponseWrapper) obj);
            case 5:
                return LoginUtils.handleWxLoginResult(this.function, (String) obj);
            case 6:
                return LoginUtils.reportVisitorsLoginError(this.function, (ResponseWrapper) obj);
            case 7:
                return LoginUtils.handleVisitorsLoginResult(this.function, (String) obj);
            case 8:
                return LoginUtils.reportSmsLoginFailure(this.function, (ResponseWrapper) obj);
            case 9:
                return PayUtils.notifyOrderFailed(this.function, (ResponseWrapper) obj);
            case 10:
                return PayUtils.notifyVerifyFailed(this.function, (ResponseWrapper) obj);
            default:
                return PayUtils.notifyPaySuccess(this.function, (String) obj);
        }
    }
}
