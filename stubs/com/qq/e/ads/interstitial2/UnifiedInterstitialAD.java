// Stand-in for the GDT (YLH) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        // Calls onNoAD synchronously, before loadAD returns, while the SDK reports its result
        // later, after a network request.
        listener.onNoAD(new AdError(AdError.NO_FILL, AdError.NO_FILL_MSG));
    }

    /**
     * Never loaded here, so never valid.
     */
    public boolean isValid() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
