package app.storage;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for two small runnables the recovered app merged: with a key, delivers that pending
 * stat (ParcelUtils.sendStat); with a text, shows it as a toast (ParcelUtils.showToast off the
 * main thread).
 */
public final class BackgroundTask implements Runnable {
    private final Context context;
    private final String key;
    private final String text;

    public BackgroundTask(String key, Context context) {
        this.key = key;
        this.context = context;
        this.text = null;
    }

    public BackgroundTask(Context context, String text) {
        this.key = null;
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        if (text != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            ParcelUtils.sendStat(context, key);
        }
    }
}
