/*
 * Connects the app's ad callbacks to the KsAdSDK library. A lazily created singleton first
 * initializes and starts the SDK, then loads interstitial, rewarded video or splash ads for a slot
 * whose ad code is parsed as a numeric scene id. Each load method checks the slot code and the SDK
 * load manager, requests the ad, shows a usable result and turns SDK callbacks into
 * OnAdResultListener calls. Errors, requests, closes and rewards are also reported through
 * ZszmAdNativeWrapper.uploadAdData, tagged with an ad-type string (CP, JL or KP), an event name
 * and "KS". The load methods assume init has run, and report an error instead of loading when
 * KsAdSDK.getLoadManager() returns null.
 */
package com.milaVo.KS;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.milaVo.AdsResultSlotItem;
import com.milaVo.OnAdInitListener;
import com.milaVo.OnAdResultListener;
import com.milaVo.ZszmAdNativeWrapper;

import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton: callers reach it through getInstance, because the constructor is
 * private.
 */
public class ZszmKSAdNativeWrapper {

    /**
     * Created on the first getInstance call and then returned by every later call.
     */
    private static ZszmKSAdNativeWrapper mAdWrapper = null;

    /**
     * The splash view last returned by the SDK, kept in a field so the show-end and skip callbacks
     * can detach it from the container that loadSplashAd added it to.
     */
    private View splashAdView;

    /**
     * Set by init from its argument; the load methods in this class do not read it.
     */
    private String adAppId;


    /**
     * Private so that instances come only from getInstance.
     */
    private ZszmKSAdNativeWrapper() {

    }

    /**
     * The null check is done a second time inside the class lock, so two threads racing past the
     * first check still create only one instance.
     */
    public static ZszmKSAdNativeWrapper getInstance() {
        if (mAdWrapper == null) {
            synchronized (ZszmKSAdNativeWrapper.class) {
                if (mAdWrapper == null) {
                    mAdWrapper = new ZszmKSAdNativeWrapper();
                }
            }
        }
        return mAdWrapper;
    }

    /**
     * 初始化
     *
     * @param context 上下文对象
     * @param adAppId 应用的adAppId
     */
    public void init(Context context, String adAppId, OnAdInitListener listener) {
        // Stored before the SDK call, so the id is recorded even if init then throws.
        this.adAppId = adAppId;
        try {
            // The init callback reports only failure, and its success path just logs. Readiness
            // (true) is signalled only by the start callback, so a caller waiting for
            // initResult(true) is waiting for start, not init.
            KsAdSDK.init(context, new SdkConfig.Builder().appId(adAppId).debug(false).setInitCallback(new KsInitCallback() {
                @Override
                public void onFail(int code, String msg) {
                    Log.i("TAG", "init fail code:" + code + "--msg:" + msg);
                    // Either the init or the start failure path may call initResult(false), so a
                    // listener can receive false more than once.
                    listener.initResult(false);
                }

                @Override
                public void onSuccess() {
                    Log.i("TAG", "init success time: ");
                }
            }).setStartCallback(new KsInitCallback() {
                @Override
                public void onFail(int code, String msg) {
                    Log.i("TAG", "start fail msg: " + msg);
                    listener.initResult(false);
                }

                @Override
                public void onSuccess() {
                    Log.i("TAG", "start success");
                    // This is the single place in this method that reports success.
                    listener.initResult(true);
                }
            }).build());
            // Called straight after init inside the same try, so an exception thrown by either
            // call lands in the catch below.
            KsAdSDK.start();
        } catch (Exception e) {
            // Any exception from building the config, init or start is reported as false and not
            // rethrown.
            listener.initResult(false);
        }
    }


    /**
     * 加载插屏广告
     *
     * @param context           上下文对象
     * @param adsResultSlotItem 广告位对象
     */
    public void loadInterstitialAd(Activity context, AdsResultSlotItem adsResultSlotItem, OnAdResultListener listener) {
        // If the slot id is null or blank, the listener gets error 0 and nothing is requested.
        if (StringUtils.isSpace(adsResultSlotItem.getAdCode())) {
            listener.onError(0, "加载广告位为空");
            return;
        }
        // The slot code must be a decimal long; a non-numeric code makes Long.parseLong throw
        // NumberFormatException, which this method does not catch.
        KsScene scene = new KsScene.Builder(Long.parseLong(adsResultSlotItem.getAdCode())).build();
        // If the load manager is unavailable, the branch at the end reports error 0 and nothing is
        // requested.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onRequestResult(int count) {

                }

                @Override
                public void onError(int code, String msg) {
                    listener.onError(code, msg);
                    //数据上报
                    ZszmAdNativeWrapper.getInstance().uploadAdData("CP", "EVENT_AD_ERROR_TYPE", "KS", code + ":" + msg);
                }

                @Override
                public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                    // Called before the list is checked, so an empty result gives the listener
                    // onAdLoadFinish followed by onError.
                    listener.onAdLoadFinish(adsResultSlotItem);
                    //选择一个广告进行展示
                    if (list != null && !list.isEmpty()) {
                        // Only the first interstitial is used, and unlike the reward and splash
                        // paths its isAdEnable state is not checked.
                        KsInterstitialAd interstitialAd = list.get(0);
                        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
                        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onPageDismiss() {

                            }

                            @Override
                            public void onVideoPlayEnd() {

                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                // Playback errors are passed on with the SDK code, and the extra
                                // value is appended to the message.
                                listener.onError(code, "插屏广告播放出错 " + extra);
                            }

                            @Override
                            public void onVideoPlayStart() {

                            }

                            @Override
                            public void onAdClosed() {
                                // The close event is uploaded only here, so a dismiss that does
                                // not end in onAdClosed is not reported as a close.
                                listener.onAdClose();
                                //数据上报
                                ZszmAdNativeWrapper.getInstance().uploadAdData("CP", "EVENT_AD_CLOSE_TYPE", "KS", null);
                            }

                            @Override
                            public void onAdShow() {
                                listener.onAdShow();
                            }

                            @Override
                            public void onSkippedAd() {

                            }
                        });
                        // Shown straight from the load callback on the given Activity. The request
                        // event is uploaded after the show call, not when the load begins.
                        interstitialAd.showInterstitialAd(context, config);
                        //数据上报
                        ZszmAdNativeWrapper.getInstance().uploadAdData("CP", "EVENT_AD_REQUEST_TYPE", "KS", null);
                    } else {
                        // Reached when the SDK returns null or an empty list.
                        listener.onError(0, "未获取到合适广告");
                    }
                }
            });
        } else {
            // The listener gets code 0 here, the same code used for a blank slot and an empty
            // result.
            listener.onError(0, "获取广告不可用");
        }
    }


    /**
     * 加载激励视频广告
     *
     * @param context           上下文对象
     * @param adsResultSlotItem 广告位对象
     */
    public void loadRewardVideoAd(Activity context, AdsResultSlotItem adsResultSlotItem, OnAdResultListener listener) {
        if (StringUtils.isSpace(adsResultSlotItem.getAdCode())) {
            listener.onError(0, "加载广告位为空");
            return;
        }
        // The same numeric-code rule as the interstitial path: a non-numeric code throws from
        // Long.parseLong.
        KsScene scene = new KsScene.Builder(Long.parseLong(adsResultSlotItem.getAdCode())).build();
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    listener.onError(code, msg);
                    //数据上报
                    ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_ERROR_TYPE", "KS", code + ":" + msg);
                }

                @Override
                public void onRequestResult(int count) {

                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                    // As with interstitials, load-finish is reported before any ad is chosen, so
                    // it can be followed by onError at the end of this method.
                    listener.onAdLoadFinish(adsResultSlotItem);
                    //选择一个激励广告进行展示
                    if (list != null && !list.isEmpty()) {
                        // Picks the first ad in list order whose isAdEnable is true. For example,
                        // with three ads where only the second is enabled, the second is shown and
                        // the others are ignored.
                        for (KsRewardVideoAd ksRewardVideoAd : list) {
                            if (ksRewardVideoAd.isAdEnable()) {
                                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
                                ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {

                                    }

                                    @Override
                                    public void onPageDismiss() {
                                        // Page dismissal, not video end, is treated as the close
                                        // of a rewarded ad.
                                        listener.onAdClose();
                                        //数据上报
                                        ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_CLOSE_TYPE", "KS", null);

                                    }

                                    @Override
                                    public void onVideoPlayEnd() {

                                    }

                                    @Override
                                    public void onVideoPlayError(int code, int extra) {
                                        listener.onError(code, "激励广告视频播放失败 " + extra);
                                    }

                                    @Override
                                    public void onVideoSkipToEnd(long playDuration) {

                                    }

                                    @Override
                                    public void onVideoPlayStart() {
                                        // For rewarded ads, "shown" means the video has started
                                        // playing.
                                        listener.onAdShow();
                                    }

                                    @Override
                                    public void onRewardVerify(Map<String, Object> map) {

                                    }

                                    @Override
                                    public void onRewardVerify() {
                                        // Only the no-argument verify grants the reward; the map
                                        // overload above does nothing.
                                        listener.adsRewards();
                                        //数据上报
                                        ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_REWARD_TYPE", "KS", null);

                                    }

                                    @Override
                                    public void onExtraRewardVerify(int extraRewardType) {

                                    }

                                    @Override
                                    public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                                    }
                                });
                                // The request event is uploaded right after this show call, in the
                                // same way as the interstitial path.
                                ksRewardVideoAd.showRewardVideoAd(context, config);
                                //数据上报
                                ZszmAdNativeWrapper.getInstance().uploadAdData("JL", "EVENT_AD_REQUEST_TYPE", "KS", null);
                                // Returning here stops the loop after one ad is shown and skips
                                // the error below.
                                return;
                            }
                        }
                    }
                    // Reached when the list is null or empty, or when no ad in it is enabled.
                    listener.onError(0, "未获取到可用广告资源");
                }

                @Override
                public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

                }
            });
        } else {
            listener.onError(0, "获取广告不可用");
        }
    }


    /**
     * 加载开屏广告
     *
     * @param context           上下文对象
     * @param container         容器view
     * @param adsResultSlotItem 广告位对象
     */
    public void loadSplashAd(Activity context, ViewGroup container, AdsResultSlotItem adsResultSlotItem, OnAdResultListener listener) {
        if (StringUtils.isSpace(adsResultSlotItem.getAdCode())) {
            listener.onError(0, "加载广告位为空");
            return;
        }
        // Extra splash data passed into the scene turns off the SDK's shake interaction status for
        // this ad.
        SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
        splashAdExtraData.setDisableShakeStatus(true);
        // The same slot-code parsing as the other loaders; a non-numeric code throws before any
        // request is made.
        KsScene scene = new KsScene.Builder(Long.parseLong(adsResultSlotItem.getAdCode())).setSplashExtraData(splashAdExtraData).build();
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {

                    listener.onError(code, msg);

                    //数据上报
                    ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_ERROR_TYPE", "KS", code + ":" + msg);
                }

                @Override
                public void onRequestResult(int count) {

                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                    //数据上报
                    ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_REQUEST_TYPE", "KS", null);
                    // Here the request event is uploaded before the ad is checked, so it is
                    // reported even when the ad turns out to be null or disabled.
                    listener.onAdLoadFinish(adsResultSlotItem);

                    //开屏广告不存在或者不可用
                    if (ksSplashScreenAd == null || !ksSplashScreenAd.isAdEnable()) {
                        // Covers both a null ad and one whose isAdEnable is false.
                        listener.onError(0, "获取广告不可用");
                        return;
                    }
                    //调用该方法返回广告视图
                    splashAdView = ksSplashScreenAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        //点击
                        @Override
                        public void onAdClicked() {

                        }

                        //展示开始
                        @Override
                        public void onAdShowStart() {
                            // onAdShow fires when the SDK starts showing the view, not when the
                            // view is added to the container.
                            listener.onAdShow();
                        }

                        //展示结束
                        @Override
                        public void onAdShowEnd() {
                            if (splashAdView != null) {
                                // The field is read when the callback fires, so the view removed
                                // is whatever splashAdView holds at that moment.
                                container.removeView(splashAdView);
                            }
                            // A normal end and a skip both remove the view, call onAdClose and
                            // upload the same close event.
                            listener.onAdClose();

                            //数据上报
                            ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_CLOSE_TYPE", "KS", null);
                        }

                        //展示失败
                        @Override
                        public void onAdShowError(int code, String msg) {
                            listener.onError(code, msg);
                        }

                        //下载提示弹窗展示
                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        //下载提示弹窗关闭
                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        //下载提示弹窗取消
                        @Override
                        public void onDownloadTipsDialogCancel() {

                        }

                        //跳过广告
                        @Override
                        public void onSkippedAd() {
                            // Skipping cleans up exactly as a normal show end does.
                            if (splashAdView != null) {
                                container.removeView(splashAdView);
                            }
                            listener.onAdClose();

                            //数据上报
                            ZszmAdNativeWrapper.getInstance().uploadAdData("KP", "EVENT_AD_CLOSE_TYPE", "KS", null);
                        }
                    });
                    if (splashAdView != null) {
                        // Sized to fill the container, replacing whatever layout params the SDK
                        // view carried.
                        splashAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // The view is added only after the interaction listener is attached, so
                        // show callbacks cannot refer to a view that has not been assigned.
                        container.addView(splashAdView);
                    } else {
                        // If getView returns null, the listener has already had onAdLoadFinish and
                        // now gets error 0.
                        listener.onError(0, "获取广告显示View失败");
                    }
                }
            });
        } else {
            // With no load manager, nothing is requested and no data is uploaded.
            listener.onError(0, "获取广告不可用");
        }
    }

}
