// Stand-in for a carrier one-key sign-in service (SDK and gateway), which isn't here: it reads the
// SIM's own number and carrier from the phone system, hands the app a one-use token for them, and
// lets the server redeem that token for the number. With no number on the SIM it answers failure.
package onekey;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class OneKeySignIn {
    public interface InitListener {
        void onResult(boolean success, String msg);
    }

    public interface TokenListener {
        /** token and carrier are null on failure, msg says why. */
        void onResult(String token, String carrier, String msg);
    }

    private static final Map<String, String> numbers = new ConcurrentHashMap<>();
    private static String appId;

    private OneKeySignIn() {
    }

    public static void init(Context context, String id, InitListener listener) {
        appId = id;
        if (TextUtils.isEmpty(id)) listener.onResult(false, "appId 为空");
        else listener.onResult(true, "ok");
    }

    /** Whether this phone's SIM shows its number, so that a token can be had. */
    public static void preLogin(Context context, InitListener listener) {
        if (TextUtils.isEmpty(appId)) listener.onResult(false, "未初始化");
        else if (TextUtils.isEmpty(number(context))) listener.onResult(false, "无法获取本机号码");
        else listener.onResult(true, "ok");
    }

    public static void getToken(Context context, TokenListener listener) {
        String number = number(context);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(number)) {
            listener.onResult(null, null, "无法获取本机号码");
            return;
        }
        String token = UUID.randomUUID().toString();
        numbers.put(token, number);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        listener.onResult(token, tm.getSimOperatorName(), "ok");
    }

    /** The gateway's side: the number a token was issued for, once; null for an unknown token. */
    public static String redeem(String token) {
        return token == null ? null : numbers.remove(token);
    }

    private static String number(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }
}
