/*
 * Wraps the com.bytedance openadsdk SDK: init starts it with mediation enabled, and the three load
 * methods request an interstitial (full-screen video), a rewarded video or a splash ad sized to
 * the device's real screen. Each load reports progress to an OnAdResultListener and logs events
 * through ZszmAdNativeWrapper.getInstance().uploadAdData, tagged "CP", "JL" or "KP" with source
 * "CSJ". The loaded ad objects live in fields of a lazily created singleton and are read and
 * written through static accessors that take the instance, so later SDK callbacks act on the most
 * recently stored ad. Loads go through TTAdSdk.getAdManager(), so init is expected to run first.
 */
package com.milaVo.CSJ;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.milaVo.AdsResultSlotItem;
import com.milaVo.OnAdInitListener;
import com.milaVo.OnAdResultListener;
import com.milaVo.ZszmAdNativeWrapper;

/**
 * Singleton holding the most recent ad of each kind; obtain it with getInstance, since the
 * constructor is private.
 */
public class ZszmCSJAdNativeWrapper {

    /**
     * Latest splash, rewarded and interstitial ads, written by the load callbacks and read by the
     * close and error handlers to destroy their mediation managers or find the splash view.
     */
    private CSJSplashAd csjSplashAd;
    private TTRewardVideoAd rewardVideoAd;
    private TTFullScreenVideoAd interstitialAd;
    /**
     * Null until the first getInstance call creates the shared instance.
     */
    private static ZszmCSJAdNativeWrapper mAdWrapper = null;
    /**
     * App id kept from the last init call and handed to the SDK config.
     */
    private String adAppId;
    private ZszmCSJAdNativeWrapper() {
    }

    /**
     * getRealMetrics reports the full physical display, including system bar areas, so sizes
     * derived from it are larger than the app window when bars are visible.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics;
    }

    public static ZszmCSJAdNativeWrapper getInstance() {
        // Double-checked locking: the unlocked check skips synchronization once created, and the
        // second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (mAdWrapper == null) {
            synchronized (ZszmCSJAdNativeWrapper.class) {
                if (mAdWrapper == null) {
                    mAdWrapper = new ZszmCSJAdNativeWrapper();
                }
            }
        }
        return mAdWrapper;
    }

    /**
     * Physical screen height in pixels, the same source as getDisplayMetrics, used for ad slot
     * sizes.
     */
    public static int getRealHeight(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);//窗口管理
        Display display = wm.getDefaultDisplay();//获取屏幕分辨率
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Physical screen width in pixels, paired with getRealHeight when sizing ad slots.
     */
    public static int getRealWidth(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);//窗口管理
        Display display = wm.getDefaultDisplay();//获取屏幕分辨率
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics.widthPixels;
    }
    /**
     * px转换成dip
     */
    public static int px2dip(Context context, float pxValue) {
        // Divides by density and rounds to nearest by adding 0.5 before truncation; e.g. 1080 px
        // at density 2.75 gives 392.7 + 0.5 = 393.2, so 393.
        final float scale = getDisplayMetrics(context).density;
        // A zero or negative density is replaced by 1 so the division cannot produce infinity or a
        // negative size.
        final float scale1 = scale <= 0 ? 1.0f : scale;
        return (int) (pxValue / scale1 + 0.5f);
    }
    /**
     * 移除广告View
     */
    public static void removeFromParent(View ad) {
        // Null views and views whose parent is not a ViewGroup, such as a detached view, are left
        // untouched.
        if (ad == null) return;
        ViewParent parent = ad.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(ad);
        }
    }
    /**
     * 广告初始化（CSJ）
     */
    public void init(Context mContext, String nAppId, OnAdInitListener listener) {
        // Stored before the try, so the id is kept even when SDK startup throws.
        this.adAppId = nAppId;
        try {
            //init the TTAdSdk
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(adAppId)
                    .debug(false)
                    .useMediation(true)
                    .supportMultiProcess(false)
                    .build();
            // init configures the SDK and start begins it; the outcome arrives later on the
            // callback, not when this method returns.
            TTAdSdk.init(mContext, config);
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    listener.initResult(true);
                }
                @Override
                public void fail(int code, String msg) {
                    // The failure code and message are dropped; the listener only learns false.
                    listener.initResult(false);
                }
            });
        } catch (Exception e) {
            // Any exception thrown synchronously by building the config, init or start is reported
            // as a failed init.
            listener.initResult(false);
        }
    }
    /**
     * Static accessors taking the instance explicitly, used from the anonymous SDK listeners with
     * ZszmCSJAdNativeWrapper.this.
     */
    public static CSJSplashAd getCsjSplashAd(ZszmCSJAdNativeWrapper zszmCSJAdNativeWrapper) {
        return zszmCSJAdNativeWrapper.csjSplashAd;
    }
    public static TTRewardVideoAd getRewardVideoAd(ZszmCSJAdNativeWrapper zszmCSJAdNativeWrapper) {
        return zszmCSJAdNativeWrapper.rewardVideoAd;
    }
    public static TTFullScreenVideoAd getInterstitialAd(ZszmCSJAdNativeWrapper zszmCSJAdNativeWrapper) {
        return zszmCSJAdNativeWrapper.interstitialAd;
    }
    public static void setCsjSplashAd(ZszmCSJAdNativeWrapper zszmCSJAdNativeWrapper, CSJSplashAd nCSJSplashAd) {
        zszmCSJAdNativeWrapper.csjSplashAd = nCSJSplashAd;
    }
    public static void setRewardVideoAd(ZszmCSJAdNativeWrapper zszmCSJAdNativeWrapper, TTRewardVideoAd nRewardVideoAd) {
        zszmCSJAdNativeWrapper.rewardVideoAd = nRewardVideoAd;
    }
    public static void setInterstitialAd(ZszmCSJAdNativeWrapper zszmCSJAdNativeWrapper, TTFullScreenVideoAd nInterstitialAd) {
        zszmCSJAdNativeWrapper.interstitialAd = nInterstitialAd;
    }
    /**
     * 加载穿山甲插屏广告
     */
    public void loadInterstitialAd(Activity mActivity, AdsResultSlotItem adsResultSlotItem, OnAdResultListener listener) {
        // A fresh TTAdNative is created for every request, bound to the given activity.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        // Requests portrait full-screen video with the express size in dp derived from real screen
        // pixels, and a mediation slot that starts muted.
        mTTAdNative.loadFullScreenVideoAd(new AdSlot.Builder()
                .setCodeId(adsResultSlotItem.getAdCode())
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次广告请求为预加载
                .setOrientation(1)//期望视频的播放方向：竖屏
                .setExpressViewAcceptedSize(px2dip(mActivity,getRealWidth(mActivity)),px2dip(mActivity,getRealHeight(mActivity)))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)  //关闭音频
                        .setVolume(0.7f)
                        .setBidNotify(false)
                        .build())
                .build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Destroys the mediation manager of whatever interstitial is currently stored,
                // which may be one from an earlier load, before passing the error on.
                if(null != getInterstitialAd(ZszmCSJAdNativeWrapper.this) &&null !=getInterstitialAd(ZszmCSJAdNativeWrapper.this).getMediationManager()) {
                    getInterstitialAd(ZszmCSJAdNativeWrapper.this).getMediationManager().destroy();
                }
                listener.onError(code, msg);
                // The detail string joins code and message with a colon, so code 5 with message
                // "m" is logged as "5:m".
                ZszmAdNativeWrapper.getInstance().uploadAdData("CP", "EVENT_AD_ERROR_TYPE","CSJ", code+":"+msg);
            }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //广告资源加载完成的回调
                setInterstitialAd(ZszmCSJAdNativeWrapper.this,ad);
                // Load finish is reported as soon as the ad material arrives; showing waits for
                // the cache callback.
                listener.onAdLoadFinish(adsResultSlotItem);
                ZszmAdNativeWrapper.getInstance().uploadAdData("CP", "EVENT_AD_REQUEST_TYPE","CSJ", null);
            }
            @Override
            public void onFullScreenVideoCached() {
            }
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // Stores the cached ad again so the show call below and the close handler act on
                // this ad.
                setInterstitialAd(ZszmCSJAdNativeWrapper.this,ad);
                //视频缓存完成后，广告就绪时展示
                if (ad.getMediationManager().isReady()) {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            //视频广告显示回调
                            listener.onAdShow();
                        }
                        @Override
                        public void onAdVideoBarClick() {
                        }
                        @Override
                        public void onAdClose() {
                            // After the user closes the ad, its mediation manager is destroyed
                            // before onAdClose and the close event are reported.
                            if(null != getInterstitialAd(ZszmCSJAdNativeWrapper.this) &&null !=getInterstitialAd(ZszmCSJAdNativeWrapper.this).getMediationManager()) {
                                getInterstitialAd(ZszmCSJAdNativeWrapper.this).getMediationManager().destroy();
                            }
                            //视频广告关闭回调
                            listener.onAdClose();
                            ZszmAdNativeWrapper.getInstance().uploadAdData("CP", "EVENT_AD_CLOSE_TYPE","CSJ", null);
                        }
                        @Override
                        public void onVideoComplete() {
                            //视频广告播放完成的回调
                        }
                        @Override
                        public void onSkippedVideo() {
                            //视频播放点击跳过的回调
                        }
                    });
                    // Shows immediately on the given activity once cached, so a successful load
                    // leads straight to display.
                    getInterstitialAd(ZszmCSJAdNativeWrapper.this).showFullScreenVideoAd(mActivity);
                }
            }
        });
    }
    /**
     * 加载穿山甲激励广告
     */
    public void loadRewardVideoAd(Activity mActivity, AdsResultSlotItem adsResultSlotItem, OnAdResultListener listener) {
        // Clearing the field first means the destroy in onError only touches a rewarded ad stored
        // after this call began.
        rewardVideoAd = null;
        //获取TTAdManager
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        //创建TTAdNative对象，用于调用广告请求接口
        TTAdNative mTTAdNative = ttAdManager.createAdNative(mActivity);
        //创建广告请求参数AdSlot
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(adsResultSlotItem.getAdCode())
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次广告请求为预加载
                .setOrientation(1)//期望视频的播放方向：竖屏
                .setExpressViewAcceptedSize(px2dip(mActivity,getRealWidth(mActivity)),px2dip(mActivity,getRealHeight(mActivity)))
                .build();

        //请求广告，对请求回调的广告作用进行处理
        mTTAdNative.loadRewardVideoAd(mAdSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if(null != getRewardVideoAd(ZszmCSJAdNativeWrapper.this) &&null !=getRewardVideoAd(ZszmCSJAdNativeWrapper.this).getMediationManager()) {
                    getRewardVideoAd(ZszmCSJAdNativeWrapper.this).getMediationManager().destroy();
                }
                listener.onError(code, msg);
                // Rewarded errors are logged under "JL" with the same "code:msg" detail format.
                ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_ERROR_TYPE","CSJ", code+":"+msg);
            }
            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {

            }
            //视频广告的素材加载完毕的回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored as soon as the material loads, and stored again in the cache callback,
                // which is where showing happens.
                setRewardVideoAd(ZszmCSJAdNativeWrapper.this,ad);
                listener.onAdLoadFinish(adsResultSlotItem);
                ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_REQUEST_TYPE","CSJ", null);
            }
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                setRewardVideoAd(ZszmCSJAdNativeWrapper.this,ad);
                // Display and listener wiring happen only when mediation reports ready; otherwise
                // the cached ad is kept but not shown.
                if (ad.getMediationManager().isReady()) {
                    //设置广告的交互回调
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            listener.onAdShow();
                        }
                        @Override
                        public void onAdVideoBarClick() {

                        }
                        @Override
                        public void onAdClose() {
                            // Destroys the stored ad's mediation manager on close, then notifies
                            // the listener and logs the close.
                            if(null != getRewardVideoAd(ZszmCSJAdNativeWrapper.this) &&null !=getRewardVideoAd(ZszmCSJAdNativeWrapper.this).getMediationManager()) {
                                getRewardVideoAd(ZszmCSJAdNativeWrapper.this).getMediationManager().destroy();
                            }
                            listener.onAdClose();
                            ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_CLOSE_TYPE","CSJ", null);
                        }
                        @Override
                        public void onVideoComplete() {

                        }
                        @Override
                        public void onVideoError() {
                            // A playback error destroys the mediation manager but does not notify
                            // the listener or log an event.
                            if(null != getRewardVideoAd(ZszmCSJAdNativeWrapper.this) &&null !=getRewardVideoAd(ZszmCSJAdNativeWrapper.this).getMediationManager()) {
                                getRewardVideoAd(ZszmCSJAdNativeWrapper.this).getMediationManager().destroy();
                            }
                        }
                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            //广告奖励到账回调，奖励有效时发放
                            if(isRewardValid){
                                listener.adsRewards();
                                ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_REWARD_TYPE","CSJ", null);
                            }
                        }
                        @Override
                        public void onSkippedVideo() {
                        }
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        }
                    });
                    // Shows from the stored field, which holds the ad set a few lines above.
                    getRewardVideoAd(ZszmCSJAdNativeWrapper.this).showRewardVideoAd(mActivity);
                }
            }
        });
    }
    /**
     * 加载穿山甲开屏广告
     */
    public void loadSplashAd(Activity mActivity, ViewGroup container, AdsResultSlotItem adsResultSlotItem, OnAdResultListener listener) {
        //获取TTAdNative对象，用于请求广告
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adsResultSlotItem.getAdCode())
                .setExpressViewAcceptedSize(px2dip(mActivity,getRealWidth(mActivity)),px2dip(mActivity,getRealHeight(mActivity)))
                .setImageAcceptedSize(getRealWidth(mActivity), getRealHeight(mActivity)) //期望图片的大小，单位px
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次广告请求为预加载
                .build();
        // Passed as the last argument of loadSplashAd, the SDK's load time limit in milliseconds.
        int DEFAULT_EXPIRES = 3500;
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            //请求广告失败回调
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Load failures report and log the error; no stored splash ad is touched.
                listener.onError(error.getCode(), error.getMsg());
                ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_ERROR_TYPE","CSJ", error.getCode()+":"+error.getMsg());
            }
            //模板渲染失败回调
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // Render failures destroy the failed ad's mediation manager and notify the
                // listener, but log no event.
                if (null != ad) {
                    ad.getMediationManager().destroy();
                }
                listener.onError(error.getCode(), error.getMsg());
            }
            //模板渲染成功回调，展示广告
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                //设置SplashView的交互监听器
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        listener.onAdShow();
                    }
                    @Override
                    public void onSplashAdClose(CSJSplashAd ad1, int closeType) {
                        if (null != ad1) {
                            // Destroys the closed ad, then removes the splash view taken from the
                            // stored csjSplashAd field, which onSplashLoadSuccess filled in.
                            ad1.getMediationManager().destroy();
                            //移除开屏广告容器中的视图
                            View mSplashContainerView = getCsjSplashAd(ZszmCSJAdNativeWrapper.this).getSplashView();
                            container.removeView(mSplashContainerView);
                        }
                        // The listener and close log run even when the SDK passes a null ad.
                        listener.onAdClose();
                        ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_CLOSE_TYPE","CSJ", null);
                    }
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                    }
                });
                //展示广告，并传入广告展示的容器
                ad.showSplashView(container);
            }
            //请求广告成功回调
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // Saved so the close handler can later find this ad's splash view to remove from
                // the container.
                setCsjSplashAd(ZszmCSJAdNativeWrapper.this,ad);
                listener.onAdLoadFinish(adsResultSlotItem);
                ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_REQUEST_TYPE","CSJ", null);
            }
        }, DEFAULT_EXPIRES);

    }

}
