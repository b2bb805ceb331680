/*
 * Wraps the ATSDK ad classes behind one shared instance that starts the SDK and loads four ad
 * formats: interstitial, native, rewarded video and splash. Each load method builds a fresh SDK ad
 * object in a field, attaches listeners, starts the load and then reports a request event through
 * ZszmAdNativeWrapper.uploadAdData. The load methods show the ad as soon as the SDK reports it
 * loaded and ready, pass load, show, close, reward and error results to the caller's
 * OnAdResultListener, and upload errors, closes, rewards and revenue. The preLoad methods reuse
 * the same fields with listeners that only null the field on failure or close, so any later load
 * or preLoad of that format replaces what the field held.
 */
package com.milaVo.TaKu;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.blankj.utilcode.util.StringUtils;
import com.milaVo.AdsResultSlotItem;
import com.milaVo.AdsUtils;
import com.milaVo.OnAdInitListener;
import com.milaVo.OnAdResultListener;
import com.milaVo.ZszmAdNativeWrapper;

import java.util.HashMap;

public class ZszmTaKuAdNativeWrapper {

    /**
     * Lazily created single instance; all fields below live on it, so every caller shares one
     * current ad object per format.
     */
    private static ZszmTaKuAdNativeWrapper mAdWrapper = null;

    private ZszmTaKuAdNativeWrapper() {

    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the class lock stops two threads that both saw null from each
     * building an instance.
     */
    public static ZszmTaKuAdNativeWrapper getInstance() {
        if (mAdWrapper == null) {
            synchronized (ZszmTaKuAdNativeWrapper.class) {
                if (mAdWrapper == null) {
                    mAdWrapper = new ZszmTaKuAdNativeWrapper();
                }
            }
        }

        return mAdWrapper;
    }


    /**
     * App id from the most recent init call.
     */
    private String adAppId;

    /**
     * Stores the app id, initializes the SDK with id and key, sets the channel, then starts the
     * SDK and reports true. Any Exception thrown along the way, including one thrown by the
     * initResult(true) callback itself, makes it report false instead. The listener must be
     * non-null, because both paths call it.
     */
    public void init(Context context, String adAppId, String adAppKey, String channel, OnAdInitListener onAdInitListener) {
        this.adAppId = adAppId;
        try {
            ATSDK.init(context, adAppId, adAppKey);
            // only set a channel when one is given
            if (!StringUtils.isEmpty(channel)) {
                ATSDK.setChannel(channel);
            }
            ATSDK.start();
            onAdInitListener.initResult(true);
        } catch (Exception e) {
            onAdInitListener.initResult(false);
        }
    }


    //插屏广告。。。
    private ATInterstitial interstitialAd;

    /**
     * Loads an interstitial for the slot's ad code and shows it on the given activity as soon as
     * it is loaded and ready. The new object overwrites interstitialAd, so an earlier or preloaded
     * interstitial is no longer reachable through this wrapper. Load failure and close both null
     * the field. The caller gets onAdLoadFinish, then onAdShow and onAdClose, or onError with code
     * 0.
     */
    public void loadInterstitialAd(final Activity activity, final AdsResultSlotItem adsResultSlotItem, final OnAdResultListener onAdResultListener) {
        interstitialAd = new ATInterstitial(activity, adsResultSlotItem.getAdCode());
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // The caller hears about the load before show is attempted, even when isAdReady is
                // false and nothing is shown.
                onAdResultListener.onAdLoadFinish(adsResultSlotItem);
                if (interstitialAd != null && interstitialAd.isAdReady()) {
                    interstitialAd.show(activity);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (interstitialAd != null) {
                    clearInterstitialAd(ZszmTaKuAdNativeWrapper.this);
                }
                // The caller gets the SDK code and description joined by a space. The upload below
                // uses the code and the platform message in the four-argument form of
                // uploadAdData.
                onAdResultListener.onError(0, adError.getCode() + " " + adError.getDesc());
                ZszmAdNativeWrapper.getInstance().uploadAdData("CP", "EVENT_AD_ERROR_TYPE", "TPO", adError.getCode() + " " + adError.getPlatformMSG());

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                onAdResultListener.onAdShow();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                if (interstitialAd != null) {
                    clearInterstitialAd(ZszmTaKuAdNativeWrapper.this);
                }
                onAdResultListener.onAdClose();
                // The close is uploaded with the ad info's string form as the fifth argument, so
                // entity must be non-null here.
                ZszmAdNativeWrapper.getInstance().uploadAdData("CP", "EVENT_AD_CLOSE_TYPE", "TPO", null, entity.toString());

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });
        // Revenue for this interstitial is uploaded with the ad info's string form.
        interstitialAd.setAdRevenueListener(new ATAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                ZszmAdNativeWrapper.getInstance().uploadAdData("CP", "EVENT_AD_UPFIT_TYPE", "TPO", null, atAdInfo.toString());
            }
        });
        interstitialAd.load();
        // The request event is sent right after load is started, before any result callback can
        // arrive.
        ZszmAdNativeWrapper.getInstance().uploadAdData("CP", "EVENT_AD_REQUEST_TYPE", "TPO", null);

    }


    private ATNative atNative;

    /**
     * Requests one native ad for the slot and, once it is loaded, binds it into mATNativeAdView.
     * The width and height go to the SDK as local extras, along with two fixed entries. The
     * request object stays in atNative, where getAtNative can read it, and the bound ad stays in
     * mNativeAd.
     */
    public void loadNativeAd(final Activity activity, final ATNativeAdView mATNativeAdView, final AdsResultSlotItem adsResultSlotItem, final int width, final int height, final OnAdResultListener onAdResultListener) {

        atNative = new ATNative(activity, adsResultSlotItem.getAdCode(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                if (onAdResultListener != null) {
                    // onAdLoadFinish fires even when no ready ad is found below and nothing gets
                    // bound.
                    onAdResultListener.onAdLoadFinish(adsResultSlotItem);
                }
                // The ad is taken only when the request object reports a ready ad; a null NativeAd
                // is skipped without any callback.
                if (atNative.checkAdStatus().isReady()) {
                    NativeAd nativeAd = atNative.getNativeAd();
                    if (nativeAd != null) {
                        // A previously bound native ad is destroyed before the new one replaces
                        // it, so at most one NativeAd is held at a time.
                        if (mNativeAd != null) {
                            mNativeAd.destory();
                            mNativeAd = null;
                        }
                        mNativeAd = nativeAd;

                        mNativeAd.setAdRevenueListener(new ATAdRevenueListener() {
                            @Override
                            public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                                ZszmAdNativeWrapper.getInstance().uploadAdData("NV", "EVENT_AD_UPFIT_TYPE", "TPO", null, atAdInfo.toString());
                            }
                        });
                        // Every impression, click and video callback is left empty; for native ads
                        // only revenue is uploaded after the request.
                        mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                            @Override
                            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                            }

                            @Override
                            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                            }

                            @Override
                            public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                            }

                            @Override
                            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                            }

                            @Override
                            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

                            }
                        });
                        // Express ads are first rendered into the container; prepare then runs for
                        // both express and non-express ads.
                        if (mNativeAd.isNativeExpress()) {
                            mNativeAd.renderAdContainer(mATNativeAdView, null);
                        }
                        mNativeAd.prepare(mATNativeAdView, null);
                    }
                }
            }

            @Override
            public void onNativeAdLoadFail(final AdError adError) {
                onAdResultListener.onError(0, adError.getCode() + " " + adError.getDesc());
                ZszmAdNativeWrapper.getInstance().uploadAdData("NV", "EVENT_AD_ERROR_TYPE", "TPO", adError.getCode() + " " + adError.getPlatformMSG());
            }
        });
        // Two extras carry the caller's width and height. The other two are fixed values that are
        // passed through unchanged.
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("key_width", width);
        mMap.put("key_height", height);
        mMap.put("tt_image_height", 0);
        mMap.put("gdtad_height", -2);
        atNative.setLocalExtra(mMap);
        // makeAdRequest starts the load, and the listener given to the constructor receives the
        // result.
        atNative.makeAdRequest();
        ZszmAdNativeWrapper.getInstance().uploadAdData("NV", "EVENT_AD_REQUEST_TYPE", "TPO", null);

    }

    /**
     * Returns the given wrapper's current native request object, or null until loadNativeAd has
     * run.
     */
    public static ATNative getAtNative(ZszmTaKuAdNativeWrapper wrapper) {
        return wrapper.atNative;
    }

    /**
     * Native ad currently bound to a view. It is package-visible and is replaced, after destory,
     * on each successful native load.
     */
    NativeAd mNativeAd;


    //激励广告。。。
    private ATRewardVideoAd mRewardVideoAd;

    /**
     * Loads a rewarded video for the slot and plays it as soon as it is ready. The caller gets
     * onAdLoadFinish, then onAdShow when play starts, adsRewards on the reward and onAdClose on
     * close; a failure gives onError with code 0. Close and failure both null mRewardVideoAd, and
     * each new call overwrites it.
     */
    public void loadRewardVideoAd(final Activity activity, final AdsResultSlotItem adsResultSlotItem, final OnAdResultListener onAdResultListener) {
        mRewardVideoAd = new ATRewardVideoAd(activity, adsResultSlotItem.getAdCode());
        // The revenue listener is attached before load, so revenue for this object is uploaded
        // under the same slot as its other events.
        mRewardVideoAd.setAdRevenueListener(new ATAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_UPFIT_TYPE", "TPO", null, atAdInfo.toString());
            }
        });
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                onAdResultListener.onAdLoadFinish(adsResultSlotItem);
                if (mRewardVideoAd != null) {
                    if (mRewardVideoAd.isAdReady()) {
                        mRewardVideoAd.show(activity);
                    }
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                onAdResultListener.onAdShow();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                if (mRewardVideoAd != null) {
                    clearRewardVideoAd(ZszmTaKuAdNativeWrapper.this);
                }
                onAdResultListener.onAdClose();
                ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_CLOSE_TYPE", "TPO", null, atAdInfo.toString());

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // The reward is signalled apart from close, so if this callback never fires the
                // caller gets onAdClose without adsRewards.
                onAdResultListener.adsRewards();
                ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_REWARD_TYPE", "TPO", null, atAdInfo.toString());

            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                if (mRewardVideoAd != null) {
                    clearRewardVideoAd(ZszmTaKuAdNativeWrapper.this);
                }
                onAdResultListener.onError(0, adError.getCode() + " " + adError.getDesc());
                ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_ERROR_TYPE", "TPO", adError.getCode() + " " + adError.getPlatformMSG());
            }
        });
        HashMap<String, Object> mMap = new HashMap<>();
        // The screen size in pixels is sent as the requested ad size; for example, a 1080 by 2400
        // screen gives key_width 1080 and key_height 2400.
        mMap.put("key_width", AdsUtils.getScreenWidthInPx(activity));
        mMap.put("key_height", AdsUtils.getScreenHeightInPx(activity));
        mRewardVideoAd.setLocalExtra(mMap);
        mRewardVideoAd.load();
        ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_REQUEST_TYPE", "TPO", null);

    }

    //开屏广告。。。
    private ATSplashAd splashAd;

    /**
     * Loads a splash ad and shows it inside viewGroup once it loads in time. The 5000 is handed to
     * the splash constructor together with the listener. On dismiss the container's views and the
     * field are cleared, then the caller gets onAdClose. A no-ad error clears the field and
     * reports onError.
     */
    public void loadSplashAd(final Activity activity, final ViewGroup viewGroup, final AdsResultSlotItem adsResultSlotItem, final OnAdResultListener onAdResultListener) {
        splashAd = new ATSplashAd(activity, adsResultSlotItem.getAdCode(), new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // onAdLoadFinish is sent even for a load that timed out, and such an ad is then
                // not shown.
                onAdResultListener.onAdLoadFinish(adsResultSlotItem);
                // The ad is shown only when the load did not time out and the ad is still held
                // and ready.
                if (splashAd != null && splashAd.isAdReady() && !isTimeout) {
                    splashAd.show(activity, viewGroup);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (splashAd != null) {
                    clearSplashAd(ZszmTaKuAdNativeWrapper.this);
                }
                onAdResultListener.onError(0, adError.getCode() + " " + adError.getDesc());
                ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_ERROR_TYPE", "TPO", adError.getCode() + " " + adError.getPlatformMSG());

            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                onAdResultListener.onAdShow();
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                if (splashAd != null) {
                    // The container is emptied only while the field still holds the ad. Once the
                    // field is null, a dismiss only notifies the caller and uploads the close.
                    viewGroup.removeAllViews();
                    clearSplashAd(ZszmTaKuAdNativeWrapper.this);
                }
                onAdResultListener.onAdClose();
                ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_CLOSE_TYPE", "TPO", null, atAdInfo.toString());
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout sends a fixed message as the error text, with code 0, to both the
                // caller and the upload. This path leaves splashAd set.
                onAdResultListener.onError(0, "广告加载超时");
                ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_ERROR_TYPE", "TPO", "广告加载超时");
            }

        }, 5000);
        // Attached after construction but before loadAd, so revenue for this splash is uploaded
        // with the splash slot's events.
        splashAd.setAdRevenueListener(new ATAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_UPFIT_TYPE", "TPO", null, atAdInfo.toString());
            }
        });
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("key_width", AdsUtils.getScreenWidthInPx(activity));
        mMap.put("key_height", AdsUtils.getScreenHeightInPx(activity));
        splashAd.setLocalExtra(mMap);
        splashAd.loadAd();
        ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_REQUEST_TYPE", "TPO", null);
    }


    /**
     * Loads an interstitial without showing it or telling any caller. The object stays in
     * interstitialAd, where getInterstitialAd can read it. Its listener only nulls the field on
     * load failure or close, and no request event is uploaded.
     */
    public void preLoadInterstitialAd(final Activity activity, AdsResultSlotItem adsResultSlotItem) {
        interstitialAd = new ATInterstitial(activity, adsResultSlotItem.getAdCode());
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (interstitialAd != null) {
                    clearInterstitialAd(ZszmTaKuAdNativeWrapper.this);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                if (interstitialAd != null) {
                    clearInterstitialAd(ZszmTaKuAdNativeWrapper.this);
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });
        interstitialAd.load();
    }

    /**
     * Preloads a rewarded video sized to the screen into mRewardVideoAd, with no caller callbacks
     * and no uploads; close or failure nulls the field. A later loadRewardVideoAd replaces the
     * field with a fresh object instead of showing this one.
     */
    public void preLoadRewardVideoAd(final Activity activity, AdsResultSlotItem adsResultSlotItem) {
        mRewardVideoAd = new ATRewardVideoAd(activity, adsResultSlotItem.getAdCode());
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                if (mRewardVideoAd != null) {
                    clearRewardVideoAd(ZszmTaKuAdNativeWrapper.this);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                if (mRewardVideoAd != null) {
                    clearRewardVideoAd(ZszmTaKuAdNativeWrapper.this);
                }
            }
        });
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("key_width", AdsUtils.getScreenWidthInPx(activity));
        mMap.put("key_height", AdsUtils.getScreenHeightInPx(activity));
        mRewardVideoAd.setLocalExtra(mMap);
        mRewardVideoAd.load();
    }

    /**
     * Preloads a splash ad with the same 5000 and screen-size extras as loadSplashAd but shows
     * nothing. Only a no-ad error nulls the field, so a dismiss or timeout leaves it set.
     */
    public void preLoadSplashAd(Activity activity, AdsResultSlotItem adsResultSlotItem) {
        splashAd = new ATSplashAd(activity, adsResultSlotItem.getAdCode(), new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
            }

            @Override
            public void onNoAdError(AdError adError) {
                if (splashAd != null) {
                    clearSplashAd(ZszmTaKuAdNativeWrapper.this);
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
            }

            @Override
            public void onAdLoadTimeout() {
            }

        }, 5000);
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("key_width", AdsUtils.getScreenWidthInPx(activity));
        mMap.put("key_height", AdsUtils.getScreenHeightInPx(activity));
        splashAd.setLocalExtra(mMap);
        splashAd.loadAd();
    }


    /**
     * Returns the given wrapper's current interstitial, or null before any load and after
     * clearInterstitialAd.
     */
    public static ATInterstitial getInterstitialAd(ZszmTaKuAdNativeWrapper wrapper) {
        return wrapper.interstitialAd;
    }


    /**
     * Returns the current rewarded video object, or null before any load and after
     * clearRewardVideoAd.
     */
    public static ATRewardVideoAd getRewardVideoAd(ZszmTaKuAdNativeWrapper wrapper) {
        return wrapper.mRewardVideoAd;
    }

    /**
     * Returns the current splash object, or null before any load and after clearSplashAd.
     */
    public static ATSplashAd getSplashAd(ZszmTaKuAdNativeWrapper wrapper) {
        return wrapper.splashAd;
    }

    /**
     * Only drops the wrapper's reference; the interstitial object itself is not destroyed here.
     */
    public static void clearInterstitialAd(ZszmTaKuAdNativeWrapper wrapper) {
        wrapper.interstitialAd = null;
    }


    /**
     * Drops the rewarded video reference without destroying the SDK object; the close and failure
     * listeners call it.
     */
    public static void clearRewardVideoAd(ZszmTaKuAdNativeWrapper wrapper) {
        wrapper.mRewardVideoAd = null;
    }

    /**
     * Drops the splash reference. On dismiss it runs after the container's views are removed.
     */
    public static void clearSplashAd(ZszmTaKuAdNativeWrapper wrapper) {
        wrapper.splashAd = null;
    }
}
