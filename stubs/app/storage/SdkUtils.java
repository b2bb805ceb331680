package app.storage;

import android.content.Context;

/**
 * Stand-in for renamed SDK helpers of the recovered app: a string kept in a named
 * SharedPreferences file, and an exception handed to the Alipay SDK's own error statistics.
 */
public final class SdkUtils {
    private SdkUtils() {}

    public static void putString(Context context, String storeName, String key, String value) {
        context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void recordException(com.alipay.sdk.m.w.a bizContext, String type, String name, Throwable error) {
        com.alipay.sdk.m.m.a.a(bizContext, type, name, error);
    }
}
