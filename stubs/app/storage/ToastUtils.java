package app.storage;

import android.content.Context;

/**
 * Stand-in for the Alipay SDK's pending statistics store as the recovered app named it: entries
 * kept in SharedPreferences until ParcelUtils.sendStat delivers them.
 */
public final class ToastUtils {
    private static final String STORE = "alipay_pending_stats";

    private ToastUtils() {}

    public static void save(Context context, String key, String value) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
