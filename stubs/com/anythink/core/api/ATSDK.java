// Stand-in for the AnyThink (TaKu) ad SDK, which is not served: only the members the app calls. It
// starts, fills every reward video and answers every other ad request with no fill.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private ATSDK() {
    }

    /**
     * Empty here, so nothing is set up.
     */
    public static void init(Context context, String appId, String appKey) {
    }

    public static void setChannel(String channel) {
    }

    public static void start() {
    }
}
