package com.auto.clicker;

import com.garvera.GarveRaListener;
import com.milaVo.AdsResultSlot;
import com.milaVo.AdsResultSlotItem;
import com.milaVo.OnAdResultListener;
import com.milaVo.ZszmAdNativeWrapper;

/**
 * The warm-start splash slot ("KP") asked for at 80 %: its ad shows in fl_content, and once it
 * closes, fails or doesn't come, the bar runs on.
 */
public class LoadHotStartSplashListener implements GarveRaListener<AdsResultSlot>, OnAdResultListener {
    protected final HotStartSplashActivity activity;

    public LoadHotStartSplashListener(HotStartSplashActivity activity) {
        this.activity = activity;
    }

    /** What follows the ad. */
    protected void next() {
        activity.controller.start();
    }

    @Override
    public void onSuccess(AdsResultSlot slot) {
        if (!activity.isFinishing()) {
            ZszmAdNativeWrapper.getInstance().showAggregationLoadSplashAd(activity, activity.binding.flContent, slot, this);
        }
    }

    @Override
    public void onFail(String code, String message) {
        next();
    }

    @Override
    public void adsRewards() {
    }

    @Override
    public void onAdClose() {
        next();
    }

    @Override
    public void onAdLoadFinish(AdsResultSlotItem item) {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onError(int errorCode, String message) {
        next();
    }
}
