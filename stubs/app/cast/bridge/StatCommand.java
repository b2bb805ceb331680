// Stand-in for the Alipay SDK's stat upload request (kind 3 the legacy one, 4 the current one) as
// the app's build held it. Alipay's servers are a billing service and are not here: execute
// delivers nothing and answers null, so the caller keeps the stat for later.
package app.cast.bridge;

import android.content.Context;

public final class StatCommand {
    public final int kind;

    public StatCommand(int kind) {
        this.kind = kind;
    }

    /** The server's reply, or null when the stat was not delivered. */
    public Object execute(Object request, Context context, String data) {
        return null;
    }
}
