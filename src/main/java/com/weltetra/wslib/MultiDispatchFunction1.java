/*
 * Adapts a one-argument callback to a static handler in LoginUtils, PayUtils, PicSelector, WSUtils
 * or Alert. It passes the stored function first and the invoked value second, cast to the type
 * that handler expects.
 */
package com.weltetra.wslib;

import com.weltetra.wslib.net.ResponseWrapper;
import com.weltetra.wslib.ui.popup.Alert;
import com.lxj.xpopup.XPopup;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

// Function1 that routes its argument to one of several handlers, chosen by kind.
public final class MultiDispatchFunction1 implements Function1 {
    public final Function1 function;
    public final int kind;
    public MultiDispatchFunction1(int kind, Function1 function) { this.function = function; this.kind = kind; }
    @Override
    public Object invoke(Object value) {
        // Kinds 4 and 6 to 8 all expect a JSONObject and differ only in the WSUtils method they
        // reach.
        switch (kind) {
            case 0: return LoginUtils.reportUserInfoError(function, (ResponseWrapper) value);
            case 1: return LoginUtils.handleUserInfo(function, (LoginUtils.UserData) value);
            case 2: return PayUtils.cachePayMethods(function, (List) value);
            case 3: return PicSelector.handleUploadFailure(function, (ResponseWrapper) value);
            case 4: return WSUtils.sdkUrlHandler(function, (JSONObject) value);
            case 5: return WSUtils.appInfoParser(function, (String) value);
            case 6: return WSUtils.userUrlHandler(function, (JSONObject) value);
            case 7: return WSUtils.privacyUrlHandler(function, (JSONObject) value);
            case 8: return WSUtils.memberServiceUrlHandler(function, (JSONObject) value);
            // Any kind above 8 or below 0 ends here, and the value must then be an XPopup.Builder.
            default:
                return Alert.Companion.configurePrivacyBuilder(function, (XPopup.Builder) value);
        }
    }
}
