// Stand-in for the GDT (YLH) ad SDK, which is not served: only the members the app calls. It
// starts, and answers every ad request with no fill.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> map);

    void onADClick();

    void onError(AdError error);

    void onADClose();

    void onVideoComplete();
}
