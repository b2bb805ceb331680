// Stand-in for the Kuaishou (KS) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static final int NO_FILL = 204;
    private static final String NO_FILL_MSG = "no ad (ad SDK stand-in)";

    private static SdkConfig config;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        if (config.initCallback != null) {
            config.initCallback.onSuccess();
        }
    }

    public static void start() {
        if (config != null && config.startCallback != null) {
            config.startCallback.onSuccess();
        }
    }

    /**
     * Null until init has run.
     */
    public static KsLoadManager getLoadManager() {
        if (config == null) {
            return null;
        }
        return new KsLoadManager() {
            @Override
            public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
                // Every load fails at once with code 204 and no request, unlike the real SDK,
                // which asks its server for ads.
                listener.onError(NO_FILL, NO_FILL_MSG);
            }

            @Override
            public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
                listener.onError(NO_FILL, NO_FILL_MSG);
            }

            @Override
            public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
                listener.onError(NO_FILL, NO_FILL_MSG);
            }
        };
    }
}
