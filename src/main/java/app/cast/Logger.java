package app.cast;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import com.google.android.gms.common.internal.Preconditions;

import util.StringFormat;

/**
 * Lightweight logging wrapper with a custom log tag.
 */
public final class Logger {
    public final String tag;
    public final boolean loggable;
    public final String messagePrefix;

    public Logger(String tag, String suffix) {
        Preconditions.checkNotEmpty(tag, "The log tag cannot be null or empty.");
        this.tag = tag;
        this.loggable = tag.length() <= 23;
        this.messagePrefix = TextUtils.isEmpty(suffix) ? null : StringFormat.concat("", suffix, "");
    }

    public final void logDebugWithException(Exception e, String message, Object... args) {
        if (Build.TYPE.equals("user") || !loggable) {
            return;
        }
        if (Log.isLoggable(this.tag, 3)) {
            Log.d(this.tag, formatMessage(message, args), e);
        }
    }

    public final void logDebug(String message, Object... args) {
        if (Build.TYPE.equals("user") || !loggable) {
            return;
        }
        if (Log.isLoggable(this.tag, 3)) {
            Log.d(this.tag, formatMessage(message, args));
        }
    }

    public final void logNullBundle(Object... args) {
        Log.e(this.tag, formatMessage("Bundle is null", args));
    }

    public final String formatMessage(String message, Object... args) {
        if (args.length != 0) {
            message = String.format(Locale.ROOT, message, args);
        }
        String prefix = this.messagePrefix;
        if (!TextUtils.isEmpty(prefix)) {
            String msgCopy = String.valueOf(message);
            message = String.valueOf(prefix).concat(msgCopy);
        }
        return message;
    }
}
