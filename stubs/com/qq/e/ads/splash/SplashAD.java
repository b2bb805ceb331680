// Stand-in for the GDT (YLH) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        // Calls onNoAD synchronously and ignores fetchDelay, while the SDK reports its result
        // later, after a network request.
        listener.onNoAD(new AdError(AdError.NO_FILL, AdError.NO_FILL_MSG));
    }

    /**
     * Never loaded here, so never valid.
     */
    public boolean isValid() {
        return false;
    }

    public void showFullScreenAd(ViewGroup container) {
    }
}
