package com.auto.clicker.das;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;
import com.blankj.utilcode.util.ScreenUtils;
import com.garvera.GarveRaListener;
import com.garvera.webservice.CustomerWebService;
import com.garvera.webservice.resultModel.AppStatusModel;
import com.milaVo.AdsResultSlot;
import com.milaVo.AdsResultSlotItem;
import com.milaVo.OnAdResultListener;
import com.milaVo.ZszmAdNativeWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad settings the server hands out (see RequestDispatcher) and the interstitial and native
 * ads that the screens show with them.
 */
public final class AdConfigHelper {
    private static final String TAG = "AdConfigHelper";

    /** The server's config switches (connectionSP, cpMain, zdqpsdldqHBase, ...), "Y" when on. */
    public static final Map<String, String> config = new ConcurrentHashMap<>();

    private static volatile AppStatusModel status;

    private AdConfigHelper() {
    }

    static void setConfig(Map<String, Object> values) {
        config.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() != null) {
                config.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    static void setStatus(AppStatusModel value) {
        status = value;
    }

    /** True for a VIP member or when the server has switched ads off; false until it has said. */
    public static boolean isAdFree() {
        AppStatusModel current = status;
        return current != null && (Boolean.TRUE.equals(current.getCustomerVipStatus())
                || Boolean.FALSE.equals(current.getAdfucOpn()));
    }

    /** Loads the interstitial slot ("CP") and shows its ad over the activity. */
    public static void showInterstitial(Activity activity) {
        if (isAdFree()) {
            return;
        }
        ZszmAdNativeWrapper.getInstance().loadingAdsSlot("CP", new GarveRaListener<AdsResultSlot>() {
            @Override
            public void onSuccess(AdsResultSlot slot) {
                if (!activity.isFinishing()) {
                    ZszmAdNativeWrapper.getInstance().showAggregationLoadInterstitialAd(activity, slot, new AdListener(null));
                }
            }

            @Override
            public void onFail(String code, String message) {
                Log.w(TAG, "interstitial slot: " + code + " " + message);
            }
        });
    }

    /**
     * Loads the native slot ("NV") into view; the view is hidden when no ad comes. With reload
     * false a view that already holds an ad keeps it.
     */
    public static void loadNativeAd(Activity activity, ATNativeAdView view, boolean reload) {
        if (isAdFree() || (!reload && view.getChildCount() > 0)) {
            return;
        }
        ZszmAdNativeWrapper.getInstance().loadingAdsSlot("NV", new GarveRaListener<AdsResultSlot>() {
            @Override
            public void onSuccess(AdsResultSlot slot) {
                if (!activity.isFinishing()) {
                    ZszmAdNativeWrapper.getInstance().showAggregationLoadNativeAd(activity, view, slot,
                            ScreenUtils.getScreenWidth(), 0, new AdListener(view));
                }
            }

            @Override
            public void onFail(String code, String message) {
                Log.w(TAG, "native slot: " + code + " " + message);
            }
        });
    }

    /** Writes msg to the log and sends it to the server's ad log. */
    public static void log(String msg) {
        Log.i(TAG, msg);
        CustomerWebService.appDataLog(msg, new GarveRaListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onFail(String code, String message) {
                Log.w(TAG, "log: " + code + " " + message);
            }
        });
    }

    /** Hides the native ad's view (when there is one) once its ad is closed or fails. */
    private static final class AdListener implements OnAdResultListener {
        private final View view;

        AdListener(View view) {
            this.view = view;
        }

        @Override
        public void adsRewards() {
        }

        @Override
        public void onAdClose() {
            hide();
        }

        @Override
        public void onAdLoadFinish(AdsResultSlotItem item) {
        }

        @Override
        public void onAdShow() {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            Log.w(TAG, "ad: " + errorCode + " " + message);
            hide();
        }

        private void hide() {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
