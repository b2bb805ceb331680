// Stand-in for the Kuaishou (KS) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd {
    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);

    interface AdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onAdClosed();

        void onAdShow();

        void onSkippedAd();
    }
}
