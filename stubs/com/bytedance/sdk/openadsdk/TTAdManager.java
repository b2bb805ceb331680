// Stand-in for the CSJ (Pangle) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    static final int NO_FILL = 204;
    static final String NO_FILL_MSG = "no ad (ad SDK stand-in)";

    public TTAdNative createAdNative(Context context) {
        // Every load answers its error at once with fixed code 204; CSJ answers after its request.
        return new TTAdNative() {
            @Override
            public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
                listener.onError(NO_FILL, NO_FILL_MSG);
            }

            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                listener.onError(NO_FILL, NO_FILL_MSG);
            }

            @Override
            public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
                listener.onSplashLoadFail(new CSJAdError(NO_FILL, NO_FILL_MSG));
            }
        };
    }
}
