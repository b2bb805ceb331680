package base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/** Stand-in for a renamed SDK application holder of the recovered app: the running Application. */
public final class AppHolder {
    public static Application app = Utils.getApp();

    private AppHolder() {}

    public static Application getInstance() {
        return app;
    }
}
