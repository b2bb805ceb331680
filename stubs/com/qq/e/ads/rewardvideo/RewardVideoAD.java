// Stand-in for the GDT (YLH) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        // Calls onError synchronously, before loadAD returns, while the SDK reports its result
        // later, after a network request.
        listener.onError(new AdError(AdError.NO_FILL, AdError.NO_FILL_MSG));
    }

    public boolean hasShown() {
        return false;
    }

    /**
     * Never loaded here, so never valid.
     */
    public boolean isValid() {
        return false;
    }

    public void showAD() {
    }
}
