// Stand-in for the AnyThink (TaKu) ad SDK, which is not served: only the members the app calls. It
// starts, fills every reward video and answers every other ad request with no fill.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void makeAdRequest() {
        // Fails at once, inside the call, while AnyThink answers later through the listener.
        listener.onNativeAdLoadFail(AdError.noFill());
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false);
    }

    /**
     * No ad is ever loaded here.
     */
    public NativeAd getNativeAd() {
        return null;
    }
}
