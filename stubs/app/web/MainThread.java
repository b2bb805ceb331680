// Stand-in for AgentWeb's shared main-thread handler, created on first use by its users.
package app.web;

import android.os.Handler;

public final class MainThread {
    public static Handler handler;

    private MainThread() {
    }
}
