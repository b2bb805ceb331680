/*
 * Drives the hot-start splash from progress-bar callbacks. At progress 80 the bar is paused, and
 * unless the user is ad-free or config key "zdqpsdldqHBase" is not "Y", slot "KP" is requested
 * with LoadHotStartSplashListener; otherwise the bar restarts at once. When the bar stops, the
 * same test on key "zdqpsdldqHBase2" either finishes the splash or makes a second request with
 * LoadHotStartSplash2Listener.
 */
package com.auto.clicker;

import com.auto.clicker.das.AdConfigHelper;
import com.garvera.commonView.ZszmProgressBarController;
import com.milaVo.ZszmAdNativeWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class HotStartSplashListener implements ZszmProgressBarController.OnProgressChangedListener {
    public final HotStartSplashActivity activity;

    public HotStartSplashListener(HotStartSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(int progress) {
        // Exact match, so this branch runs only if a callback reports exactly 80.
        if (progress == 80) {
            ZszmProgressBarController controller = this.activity.controller;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
            // The bar stays paused whenever a request is made; only the no-request path restarts
            // it here.
            controller.pause();
            boolean adFree = AdConfigHelper.isAdFree();
            if (adFree || !"Y".equals(AdConfigHelper.config.get("zdqpsdldqHBase"))) {
                controller.start();
                return;
            }
            AdConfigHelper.log("热启动开屏发起请求");
            ZszmAdNativeWrapper.getInstance().loadingAdsSlot("KP", new LoadHotStartSplashListener(this.activity));
        }
    }

    @Override
    public final void onStop() {
        boolean adFree = AdConfigHelper.isAdFree();
        if (adFree || !"Y".equals(AdConfigHelper.config.get("zdqpsdldqHBase2"))) {
            // With no request to make, the splash ends as soon as the bar stops.
            this.activity.finishSplash();
            return;
        } else {
            AdConfigHelper.log("热启动开屏发起请求");
            ZszmAdNativeWrapper.getInstance().loadingAdsSlot("KP", new LoadHotStartSplash2Listener(this.activity));
            return;
        }
    }
}
