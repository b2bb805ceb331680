// Stand-in for the AnyThink (TaKu) ad SDK, which is not served: only the members the app calls. It
// starts, fills every reward video and answers every other ad request with no fill. A reward video
// shows no picture: load answers loaded, show plays it through at once (play start, reward, play
// end, closed), each answer posted to the main thread.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;

import java.util.Map;

public class ATRewardVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * The revenue listener is dropped here, so no revenue callback ever arrives; the AnyThink SDK
     * calls it with the revenue of each shown ad.
     */
    public void setAdRevenueListener(ATAdRevenueListener listener) {
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void load() {
        main.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** Plays a loaded video once; a second show without a new load does nothing. */
    public void show(Activity activity) {
        if (!ready || listener == null) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo();
        main.post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
