/*
 * Wraps the ad SDK in one shared instance that starts the SDK and then loads interstitial, reward
 * video and splash ads. init applies global settings, starts the SDK and reports success or
 * failure to an OnAdInitListener. Each load method builds an SDK ad object in its own field,
 * starts loading it and uploads a request event through ZszmAdNativeWrapper. The SDK callbacks
 * then show the ad once it is ready, pass load, show, reward, close and error events to the
 * OnAdResultListener, and upload matching events. On close or error a callback nulls its field
 * through the static get and clear accessors, so each ad kind holds at most one stored object, and
 * a new load replaces the previous one.
 */
package com.milaVo.YLH;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.milaVo.AdsResultSlotItem;
import com.milaVo.OnAdInitListener;
import com.milaVo.OnAdResultListener;
import com.milaVo.ZszmAdNativeWrapper;

import java.util.HashMap;
import java.util.Map;

public class ZszmYLHAdNativeWrapper {

    private SplashAD splashAD;
    private RewardVideoAD rewardVideoAd;
    private UnifiedInterstitialAD unifiedInterstitialAD;
    /**
     * Created lazily by getInstance and shared by all callers, so the three ad fields hold the
     * most recent load of each kind.
     */
    private static ZszmYLHAdNativeWrapper mAdWrapper;
    private String adAppId;

    private ZszmYLHAdNativeWrapper(){
    }

    /**
     * The second null check inside the class lock keeps a thread that waited on the lock from
     * creating a second instance.
     */
    public static ZszmYLHAdNativeWrapper getInstance() {
        if (mAdWrapper == null) {
            synchronized (ZszmYLHAdNativeWrapper.class) {
                if (mAdWrapper == null) {
                    mAdWrapper = new ZszmYLHAdNativeWrapper();
                }
            }
        }
        return mAdWrapper;
    }

    /**
     * The listener must be non-null because every path calls it with the result: true from
     * onStartSuccess, and false from onStartFailed or when any setup call throws.
     */
    public void init(Context context, String appid, OnAdInitListener listener){
        this.adAppId = appid;
        try {
            Map<String, Boolean> optimizeMap = new HashMap<>();
            optimizeMap.put("hieib", false); // 是否允许设备信息打点
            GlobalSetting.setConvOptimizeInfo(optimizeMap);
            GlobalSetting.setEnableCollectAppInstallStatus(false); // 是否允许 SDK 收集设备安装的应用列表
            // The SDK is initialised with appid before start is called, and the settings above are
            // applied before either call.
            GDTAdSdk.initWithoutStart(context, appid);
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                    listener.initResult(true);
                }

                @Override
                public void onStartFailed(Exception e) {
                    listener.initResult(false);
                }
            });
        }catch (Exception e){
            listener.initResult(false);
        }
    }

    /**
     * The flow is loadAD, then onRenderSuccess, which reports onAdLoadFinish and onAdShow and only
     * then calls show if the stored ad is valid.
     */
    public void loadInterstitialAd(Activity activity, final AdsResultSlotItem adsResultSlotItem, final OnAdResultListener listener){
        unifiedInterstitialAD = new UnifiedInterstitialAD(activity, adsResultSlotItem.getAdCode(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                // The null check skips destroy when an earlier callback has already cleared the
                // field.
                if(getUnifiedInterstitialAd(ZszmYLHAdNativeWrapper.this) != null){
                    getUnifiedInterstitialAd(ZszmYLHAdNativeWrapper.this).destroy();
                    clearUnifiedInterstitialAd(ZszmYLHAdNativeWrapper.this);
                }
                // The error code and message go to the listener and are uploaded joined by a
                // colon, so code 10 with message "x" uploads "10:x".
                listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                ZszmAdNativeWrapper.getInstance().uploadAdData("CP", "EVENT_AD_ERROR_TYPE","YLH", adError.getErrorCode()+":"+adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                // The same cleanup as onNoAD runs here: destroy, then clear, and only while the
                // field is still set.
                if(getUnifiedInterstitialAd(ZszmYLHAdNativeWrapper.this) != null){
                    getUnifiedInterstitialAd(ZszmYLHAdNativeWrapper.this).destroy();
                    clearUnifiedInterstitialAd(ZszmYLHAdNativeWrapper.this);
                }
                listener.onAdClose();
                ZszmAdNativeWrapper.getInstance().uploadAdData("CP", "EVENT_AD_CLOSE_TYPE", "YLH",null);
            }

            @Override
            public void onRenderSuccess() {
                listener.onAdLoadFinish(adsResultSlotItem);
                listener.onAdShow();
                // This reads the shared field, so it acts on whichever interstitial is stored at
                // callback time.
                if(getUnifiedInterstitialAd(ZszmYLHAdNativeWrapper.this).isValid()){
                    getUnifiedInterstitialAd(ZszmYLHAdNativeWrapper.this).show();
                }
            }

            @Override
            public void onRenderFail() {

            }
        });
        // The request event is uploaded right after loadAD is called and is tagged "CP", as are
        // the other interstitial events.
        unifiedInterstitialAD.loadAD();
        ZszmAdNativeWrapper.getInstance().uploadAdData("CP", "EVENT_AD_REQUEST_TYPE", "YLH",null);
    }

    /**
     * Reward events are tagged "JL". onADLoad reports the load and shows the ad, onADShow reports
     * onAdShow, and onReward reports adsRewards and uploads a reward event.
     */
    public void loadRewardVideoAd(final Activity activity, final AdsResultSlotItem adsResultSlotItem, final OnAdResultListener listener){
        rewardVideoAd = new RewardVideoAD(activity, adsResultSlotItem.getAdCode(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                listener.onAdLoadFinish(adsResultSlotItem);
                // onAdLoadFinish has already been reported, but the ad is shown only if it has not
                // been shown yet and is still valid.
                if (!getRewardVideoAd(ZszmYLHAdNativeWrapper.this).hasShown()) {
                    if(getRewardVideoAd(ZszmYLHAdNativeWrapper.this).isValid()){
                        getRewardVideoAd(ZszmYLHAdNativeWrapper.this).showAD();
                    }
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {
                listener.onAdShow();
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String,Object> map) {
                listener.adsRewards();
                ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_REWARD_TYPE", "YLH",null);
            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onError(AdError adError) {
                // Error and close only drop the reference here; no destroy call is made for reward
                // video ads.
                if(getRewardVideoAd(ZszmYLHAdNativeWrapper.this) != null){
                    clearRewardVideoAd(ZszmYLHAdNativeWrapper.this);
                }
                listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_ERROR_TYPE", "YLH", adError.getErrorCode()+":"+adError.getErrorMsg());
            }

            @Override
            public void onADClose() {
                if(getRewardVideoAd(ZszmYLHAdNativeWrapper.this) != null){
                    clearRewardVideoAd(ZszmYLHAdNativeWrapper.this);
                }
                listener.onAdClose();
                ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_CLOSE_TYPE", "YLH", null);
            }

            @Override
            public void onVideoComplete() {

            }
        });
        rewardVideoAd.loadAD();
        ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_REQUEST_TYPE", "YLH",null);
    }

    /**
     * Splash events are tagged "KP". The only listener calls on this path are onAdLoadFinish,
     * onAdClose and onError, and onAdShow is not called.
     */
    public void loadSplashAd(Activity activity, final ViewGroup container, final AdsResultSlotItem adsResultSlotItem, final OnAdResultListener listener){
        splashAD = new SplashAD(activity, adsResultSlotItem.getAdCode(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                if(getSplashAd(ZszmYLHAdNativeWrapper.this) != null){
                    // The container is emptied only while the splash field is still set, and it is
                    // emptied before the field is cleared.
                    container.removeAllViews();
                    clearSplashAd(ZszmYLHAdNativeWrapper.this);
                }
                listener.onAdClose();
                ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_CLOSE_TYPE", "YLH",null);
            }

            @Override
            public void onNoAD(AdError adError) {
                if(getSplashAd(ZszmYLHAdNativeWrapper.this) != null){
                    clearSplashAd(ZszmYLHAdNativeWrapper.this);
                }
                listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_ERROR_TYPE", "YLH", adError.getErrorCode()+":"+adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // The ad is shown only before it expires: with expireTimestamp 5000, an
                // elapsedRealtime of 4000 shows it and reports onAdLoadFinish, while 6000 does
                // nothing and calls no listener method.
                if (SystemClock.elapsedRealtime() < expireTimestamp) {
                    if(getSplashAd(ZszmYLHAdNativeWrapper.this).isValid()){
                        getSplashAd(ZszmYLHAdNativeWrapper.this).showFullScreenAd(container);
                        listener.onAdLoadFinish(adsResultSlotItem);
                    }
                }
            }
        },0);
        // fetchFullScreenAdOnly only loads the ad; it is displayed later, in onADLoaded, through
        // showFullScreenAd into the container.
        splashAD.fetchFullScreenAdOnly();
        ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_REQUEST_TYPE", "YLH",null);
    }

    /**
     * These static accessors take the wrapper explicitly and are used by the anonymous SDK
     * listeners to read and null each ad field.
     */
    public static SplashAD getSplashAd(ZszmYLHAdNativeWrapper wrapper){
        return wrapper.splashAD;
    }

    public static void clearSplashAd(ZszmYLHAdNativeWrapper wrapper){
        wrapper.splashAD = null;
    }

    public static RewardVideoAD getRewardVideoAd(ZszmYLHAdNativeWrapper wrapper){
        return wrapper.rewardVideoAd;
    }

    public static void clearRewardVideoAd(ZszmYLHAdNativeWrapper wrapper){
        wrapper.rewardVideoAd = null;
    }

    public static UnifiedInterstitialAD getUnifiedInterstitialAd(ZszmYLHAdNativeWrapper wrapper){
        return wrapper.unifiedInterstitialAD;
    }

    public static void clearUnifiedInterstitialAd(ZszmYLHAdNativeWrapper wrapper){
        wrapper.unifiedInterstitialAD = null;
    }
}
