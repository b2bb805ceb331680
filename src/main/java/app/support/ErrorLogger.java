/*
 * Static helpers over android.util.Log: log(Throwable) writes at warning level, logError at error
 * level, and log(tag, message) writes an info line under the caller's tag.
 */
package app.support;

import android.util.Log;

/** Writes caught errors and diagnostic lines to the log. */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {}

    public static void log(Throwable error) {
        Log.w(TAG, error);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(Throwable error) {
        Log.e(TAG, "error", error);
    }

    /**
     * Alias that calls logError.
     */
    public static void error(Throwable error) {
        logError(error);
    }
}
