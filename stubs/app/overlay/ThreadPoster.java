package app.overlay;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for a renamed SDK helper of the recovered app that posts work to the main thread. */
public final class ThreadPoster {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private ThreadPoster() {}

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
