package app.store;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** Stand-in for a renamed SDK context holder of the recovered app: the application context. */
public final class AppContext {
    public static Context context = Utils.getApp();

    private AppContext() {}
}
