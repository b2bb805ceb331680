// Stand-in for the AnyThink (TaKu) ad SDK, which is not served: only the members the app calls. It
// starts, fills every reward video and answers every other ad request with no fill.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener listener) {
    }

    public void load() {
        if (listener != null) {
            // Fails at once, inside load, while AnyThink reports a load result later through the
            // listener.
            listener.onInterstitialAdLoadFail(AdError.noFill());
        }
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
