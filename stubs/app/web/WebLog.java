// Stand-in for AgentWeb's log tag holder.
package app.web;

public final class WebLog {
    public static final String TAG = "AgentWeb";

    private WebLog() {
    }
}
