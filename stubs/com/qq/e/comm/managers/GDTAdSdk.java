// Stand-in for the GDT (YLH) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        // Always reports success at once; the SDK calls onStartFailed when starting fails.
        listener.onStartSuccess();
    }
}
