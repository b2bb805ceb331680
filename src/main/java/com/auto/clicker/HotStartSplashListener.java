package com.auto.clicker;

import com.auto.clicker.das.AdConfigHelper;
import com.garvera.commonView.ZszmProgressBarController;
import com.milaVo.ZszmAdNativeWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class HotStartSplashListener implements ZszmProgressBarController.OnProgressChangedListener {
    public final HotStartSplashActivity activity;

    public HotStartSplashListener(HotStartSplashActivity hotStartSplashActivity) {
        this.activity = hotStartSplashActivity;
    }

    @Override
    public final void onProgressChanged(int i) {
        // This fires only when the reported progress is exactly 80, and the bar is paused there.
        if (i == 80) {
            HotStartSplashActivity hotStartSplashActivity2 = this.activity;
            ZszmProgressBarController zszmProgressBarController = hotStartSplashActivity2.controller;
            if (zszmProgressBarController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
            zszmProgressBarController.pause();
            boolean adFree = AdConfigHelper.isAdFree();
            // With no ad to show, the bar resumes at once. Otherwise it stays paused while the
            // "KP" slot loads.
            if (adFree || !"Y".equals(AdConfigHelper.config.get("zdqpsdldqHBase"))) {
                ZszmProgressBarController zszmProgressBarController2 = hotStartSplashActivity2.controller;
                if (zszmProgressBarController2 != null) {
                    zszmProgressBarController2.start();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
            }
            AdConfigHelper.log("热启动开屏发起请求");
            ZszmAdNativeWrapper.getInstance().loadingAdsSlot("KP", new LoadHotStartSplashListener(hotStartSplashActivity2));
        }
    }

    @Override
    public final void onStop() {
        boolean adFree = AdConfigHelper.isAdFree();
        HotStartSplashActivity hotStartSplashActivity2 = this.activity;
        // Once the bar stops, the splash either finishes or makes a second ad request, controlled
        // by its own config key.
        if (adFree || !"Y".equals(AdConfigHelper.config.get("zdqpsdldqHBase2"))) {
            hotStartSplashActivity2.finishSplash();
            return;
        } else {
            AdConfigHelper.log("热启动开屏发起请求");
            ZszmAdNativeWrapper.getInstance().loadingAdsSlot("KP", new LoadHotStartSplash2Listener(hotStartSplashActivity2));
            return;
        }
    }
}
