/*
 * Routes ad work to one of four platform wrapper singletons, chosen by a platform code string.
 * init starts each configured platform SDK from config maps, and loadingAdsSlot asks the server
 * for a slot, decrypts the reply and builds an AdsResultSlot. The preload and show methods take
 * the first item of such a slot and dispatch on its adPlatform to the matching wrapper, with
 * preLoadingAdUnion chaining slot fetch and preload for three ad kinds. uploadAdData sends event
 * reports without reporting their outcome. The only state is the lazily created instance of this
 * class.
 */
package com.milaVo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.nativead.api.ATNativeAdView;
import com.weltetra.wslib.PopupActionListener;
import com.garvera.GarveRa;
import com.garvera.GarveRaListener;
import com.garvera.zszmHttp.ZszmHttpPostResultData;
import com.garvera.zszmHttp.ZszmHttpWrapper;
import com.garvera.zszmHttp.ZszmOnRequestSuccessListener;
import com.milaVo.CSJ.ZszmCSJAdNativeWrapper;
import com.milaVo.KS.ZszmKSAdNativeWrapper;
import com.milaVo.TaKu.ZszmTaKuAdNativeWrapper;
import com.milaVo.YLH.ZszmYLHAdNativeWrapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZszmAdNativeWrapper {

    /**
     * The shared object returned by getInstance; it holds no other state.
     */
    private static ZszmAdNativeWrapper instance;

    /**
     * These codes are matched with case-sensitive equals against the "adsPlateform" value of init
     * config maps and against AdsResultSlotItem.getAdPlatform(), so a server "adf" value must
     * equal one of them exactly to be routed anywhere.
     */
    public  static final String AD_PLATEFORM_CSJ = "CSJ";
    //优量汇
    public static final String AD_PLATEFORM_YLH = "YLH";
    //快手广告
    public static final String AD_PLATEFORM_KS = "KS";
    //第三方聚合
    public static final String AD_PLATEFORM_TPO = "TPO";

    /**
     * Private so that callers obtain the object through getInstance.
     */
    private ZszmAdNativeWrapper(){

    }
    /**
     * 单例模式
     * @return
     */
    public static ZszmAdNativeWrapper getInstance(){
        // 如果初始化了实例，则直接返回该实例。
        if(instance == null){
            // 在同步代码块中创建实例
            synchronized (ZszmAdNativeWrapper.class){
                instance = new ZszmAdNativeWrapper();
            }
        }
        return instance;
    }


    /**
     * @param sdkPlatforms 平台 平台参数 平台key
     */
    public void init(Context context, List<Map<String, String>> sdkPlatforms, String channel){
        // Each map is one platform entry: "adsPlateform" selects the wrapper and "adAppId" is
        // passed as its app id. Entries whose platform is missing or unknown are skipped without
        // notice, and a repeated platform calls that wrapper's init again.
        try{
            // A null or empty list returns without initializing any platform and without any
            // callback.
            if(sdkPlatforms == null || sdkPlatforms.size() <= 0){
                return;
            }
            for(Map<String, String> sdkPlatform : sdkPlatforms){
                //初始化 穿山甲
                if(AD_PLATEFORM_CSJ.equals(sdkPlatform.get("adsPlateform"))){
                    // Each wrapper receives its own new PopupActionListener, built with a
                    // different integer per platform.
                    ZszmCSJAdNativeWrapper.getInstance().init(context, sdkPlatform.get("adAppId"), new PopupActionListener(23));
                    // Once a platform matches, continue skips the remaining comparisons for this
                    // entry.
                    continue;
                }
                //初始化 优量汇
                if(AD_PLATEFORM_YLH.equals(sdkPlatform.get("adsPlateform"))){
                    ZszmYLHAdNativeWrapper.getInstance().init(context, sdkPlatform.get("adAppId"), new PopupActionListener(24));
                    continue;
                }
                //初始化 快手
                if(AD_PLATEFORM_KS.equals(sdkPlatform.get("adsPlateform"))){
                    ZszmKSAdNativeWrapper.getInstance().init(context, sdkPlatform.get("adAppId"), new PopupActionListener(25));
                    continue;
                }
                //初始化 三方聚合
                if(AD_PLATEFORM_TPO.equals(sdkPlatform.get("adsPlateform"))){
                    // Only the TPO wrapper also receives "adsAppKey" and channel.
                    ZszmTaKuAdNativeWrapper.getInstance().init(context, sdkPlatform.get("adAppId"), sdkPlatform.get("adsAppKey"), channel, new PopupActionListener(26));
                    continue;
                }
            }
        }catch (Exception ex){
            // An exception ends the loop, so entries after the failing one are not initialized;
            // the failure is only logged under the tag "ZszmAds".
            Log.e("ZszmAds", ex.getMessage());
        }
    }

    private static void onCsjInitResult(boolean success){

    }

    private static void onYlhInitResult(boolean success){

    }

    private static void onKsInitResult(boolean success){

    }

    private static void onTaKuInitResult(boolean success){

    }

    public static void applyCsjInitResult(boolean success){
        onCsjInitResult(success);

    }
    public static void applyYlhInitResult(boolean success){
        onYlhInitResult(success);

    }
    public static void applyKsInitResult(boolean success){
        onKsInitResult(success);

    }
    public static void applyTaKuInitResult(boolean success){
        onTaKuInitResult(success);
    }



    /**
     * Dispatches on item.getAdPlatform(). An unmatched platform ends with onAdClose, not onError, and any
     * exception becomes onError with code 0 and the exception message.
     */
    private void loadInterstitialAd(Activity mainAct, AdsResultSlotItem item, OnAdResultListener onAdResultListener){
        try{
            // The constant is the receiver of equals, so a null platform does not throw and falls
            // through to onAdClose. Only exceptions thrown during the call itself reach the catch;
            // later failures depend on the wrapper's own callbacks.
            if(AD_PLATEFORM_CSJ.equals(item.getAdPlatform())){
                ZszmCSJAdNativeWrapper.getInstance().loadInterstitialAd(mainAct, item, onAdResultListener);
                return;
            }
            if(AD_PLATEFORM_YLH.equals(item.getAdPlatform())){
                ZszmYLHAdNativeWrapper.getInstance().loadInterstitialAd(mainAct, item, onAdResultListener);
                return;
            }
            if(AD_PLATEFORM_KS.equals(item.getAdPlatform())){
                ZszmKSAdNativeWrapper.getInstance().loadInterstitialAd(mainAct, item, onAdResultListener);
                return;
            }
            if(AD_PLATEFORM_TPO.equals(item.getAdPlatform())){
                ZszmTaKuAdNativeWrapper.getInstance().loadInterstitialAd(mainAct, item, onAdResultListener);
                return;
            }
            onAdResultListener.onAdClose();

        }catch (Exception ex){
            onAdResultListener.onError(0, ex.getMessage());
        }
    }
    /**
     * Same dispatch as loadInterstitialAd: the matching wrapper gets the call, an unknown or null
     * platform ends in onAdClose, and a thrown exception becomes onError with code 0.
     */
    private void loadRewardVideoAd(Activity mainAct, AdsResultSlotItem item, OnAdResultListener onAdResultListener){
        try{
            if(AD_PLATEFORM_CSJ.equals(item.getAdPlatform())){
                ZszmCSJAdNativeWrapper.getInstance().loadRewardVideoAd(mainAct, item, onAdResultListener);
                return;
            }
            if(AD_PLATEFORM_YLH.equals(item.getAdPlatform())){
                ZszmYLHAdNativeWrapper.getInstance().loadRewardVideoAd(mainAct, item, onAdResultListener);
                return;
            }
            if(AD_PLATEFORM_KS.equals(item.getAdPlatform())){
                ZszmKSAdNativeWrapper.getInstance().loadRewardVideoAd(mainAct, item, onAdResultListener);
                return;
            }
            if(AD_PLATEFORM_TPO.equals(item.getAdPlatform())){
                ZszmTaKuAdNativeWrapper.getInstance().loadRewardVideoAd(mainAct, item, onAdResultListener);
                return;
            }
            onAdResultListener.onAdClose();

        }catch (Exception ex){
            onAdResultListener.onError(0, ex.getMessage());
        }
    }

    /**
     * The layout is passed unchanged to the chosen wrapper as the container for the splash ad.
     */
    private void loadSplashAd(Activity mainAct, ViewGroup layout, AdsResultSlotItem item, OnAdResultListener onAdResultListener){
        try{
            if(AD_PLATEFORM_CSJ.equals(item.getAdPlatform())){
                ZszmCSJAdNativeWrapper.getInstance().loadSplashAd(mainAct,layout , item, onAdResultListener);
                return;
            }
            if(AD_PLATEFORM_YLH.equals(item.getAdPlatform())){
                ZszmYLHAdNativeWrapper.getInstance().loadSplashAd(mainAct,layout , item, onAdResultListener);
                return;
            }
            if(AD_PLATEFORM_KS.equals(item.getAdPlatform())){
                ZszmKSAdNativeWrapper.getInstance().loadSplashAd(mainAct,layout , item, onAdResultListener);
                return;
            }
            if(AD_PLATEFORM_TPO.equals(item.getAdPlatform())){
                ZszmTaKuAdNativeWrapper.getInstance().loadSplashAd(mainAct,layout , item, onAdResultListener);
                return;
            }
            onAdResultListener.onAdClose();

        }catch (Exception ex){
            onAdResultListener.onError(0, ex.getMessage());
        }
    }


    /**
     * Only TPO actually loads a native ad; CSJ, YLH, KS and any unknown platform end at once with
     * onAdClose. Width, height and the ATNativeAdView are used only on the TPO path.
     */
    private void loadNativeAd(Activity mainAct, ATNativeAdView atNativeAdView, AdsResultSlotItem item, int width, int height, OnAdResultListener onAdResultListener){
        try{
            if(AD_PLATEFORM_CSJ.equals(item.getAdPlatform())){
              onAdResultListener.onAdClose();
              return;
            }
            if(AD_PLATEFORM_YLH.equals(item.getAdPlatform())){
                onAdResultListener.onAdClose();
                return;
            }
            if(AD_PLATEFORM_KS.equals(item.getAdPlatform())){
                onAdResultListener.onAdClose();
                return;
            }
            if(AD_PLATEFORM_TPO.equals(item.getAdPlatform())){
                // The TPO wrapper receives the caller's view and size unchanged.
                ZszmTaKuAdNativeWrapper.getInstance().loadNativeAd(mainAct,atNativeAdView, item, width, height, onAdResultListener);
                return;
            }
            onAdResultListener.onAdClose();

        }catch (Exception ex){
            // A thrown exception is reported as onError with code 0 and the exception message.
            onAdResultListener.onError(0, ex.getMessage());
        }
    }



    /**
     * 获取广告位信息
     * @param adsType 广告的分类
     */
    public void loadingAdsSlot(@NonNull String adsType, @NonNull GarveRaListener<AdsResultSlot> listener){
        // The request body carries the app profile's unique id, platform and device code plus
        // adsType, the slot kind code; preLoadingAdUnion passes "KP", "JL" or "CP" here.
        try {

            HashMap<String, Object> requestData  = new HashMap<String, Object>();
            requestData.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            requestData.put("platefrom", GarveRa.getInstance().getAppProfile().getPlatform());
            requestData.put("dDeviceCode", GarveRa.getInstance().getAppProfile().getdDeviceCode());
            requestData.put("adsType", adsType);

            // The request is asynchronous, so this method returns before any listener call.
            // Transport failures pass the server's error code and message straight through to the
            // listener.
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/ads/params/loading",requestData, new ZszmOnRequestSuccessListener() {
                @Override
                public void onFail(String errCode, String errMsg) {listener.onFail(errCode,errMsg);
                }
                @Override
                public void onSuccess(ZszmHttpPostResultData data) {
                    try{
                        // ret stays null when resultData is null or the decrypted JSON has no
                        // "adAttr" key, and the listener then gets onSuccess(null); every show and
                        // preload method in this class treats a null slot as empty.
                        AdsResultSlot ret = null;
                        if(data.getResultData() != null){
                            // resultData is turned into a string, encoded as UTF-8 bytes,
                            // decrypted by ZszmHttpWrapper and parsed as a JSON object.
                            String retStr = ZszmHttpWrapper.getInstance().decrypt(data.getResultData().toString().getBytes(StandardCharsets.UTF_8));
                            JSONObject result = new JSONObject(retStr);
                            if(result.has("adAttr")){
                                JSONArray adAttrs = result.getJSONArray("adAttr");
                                List<AdsResultSlotItem> slotItems = new ArrayList<>();
                                for(int i=0;i<adAttrs.length();i++){
                                    JSONObject adAttr = adAttrs.getJSONObject(i);
                                    // Entries without adf or adc are skipped, but adt and ant are
                                    // read with getString and getLong, which throw when the key is
                                    // absent, failing the whole reply. Example:
                                    // [{adf:"TPO",adc:"a",adt:"JL",ant:1},{adf:"KS"}] gives a slot
                                    // with one item; adding {adf:"CSJ",adc:"b"} with no adt turns
                                    // the result into onFail("10005").
                                    if(adAttr == null || !adAttr.has("adf") || !adAttr.has("adc")){
                                        continue;
                                    }
                                    slotItems.add(
                                            new AdsResultSlotItem(
                                            adAttr.getString("adf"),
                                            adAttr.getString("adc"),
                                            adAttr.getString("adt"),
                                            adAttr.getLong("ant"),
                                                    adAttr.has("tips") ? adAttr.getString("tips") : null));
                                }
                                // Items keep their array order, and index 0 is the item the
                                // preload and show methods use.
                                ret = new AdsResultSlot(slotItems);
                            }
                        }
                        // This call sits inside the try, so an exception thrown by the listener's
                        // own onSuccess is also caught and reported to the same listener as
                        // onFail("10005").
                        listener.onSuccess(ret);
                    }catch (Exception ex){
                        // Parse and decrypt failures are reported with code "10005".
                        listener.onFail("10005", ex.getMessage());
                    }
                }
            });
        }catch (Exception ex){
            // Failures before the request is sent, such as while reading the app profile, are
            // reported with code "10002".
            listener.onFail("10002",ex.getMessage());
        }
    }

    /**
     * 上报数据
     */
    public void uploadAdData(@NonNull String adsType, @NonNull String eventAdType, @NonNull String adPlatform, String remarks){
        // Delegates to the five-argument form with extendsData set to null.
        uploadAdData(adsType, eventAdType, adPlatform, remarks, null);
    }

    /**
     * 上报数据
     */
    public void uploadAdData(@NonNull String adsType, @NonNull String eventAdType, @NonNull String adPlatform, String remarks, String extendsData){
        // Unlike loadingAdsSlot, the report also carries the app version and version code, and the
        // platform goes under the key "adf", the same key the slot reply uses.
        try {
            HashMap<String, Object> requestData = new HashMap<String, Object>();
            requestData.put("appUniqueId", GarveRa.getInstance().getAppProfile().getAppUniqueId());
            requestData.put("platefrom", GarveRa.getInstance().getAppProfile().getPlatform());
            requestData.put("dDeviceCode", GarveRa.getInstance().getAppProfile().getdDeviceCode());
            requestData.put("appVersion", GarveRa.getInstance().getAppProfile().getAppVersion());
            requestData.put("versionCode", GarveRa.getInstance().getAppProfile().getVersionCode());

            requestData.put("adsType", adsType);
            requestData.put("eventAdType", eventAdType);
            requestData.put("remarks", remarks);
            requestData.put("adf", adPlatform);
            requestData.put("extendsData", extendsData);
            // Both callbacks are empty and exceptions are discarded below, so the caller learns
            // nothing about whether the report arrived.
            ZszmHttpWrapper.getInstance().sendRequest("paydszs/ads/addata/upload", requestData, new ZszmOnRequestSuccessListener() {
                @Override
                public void onFail(String errCode, String errMsg) {

                }

                @Override
                public void onSuccess(ZszmHttpPostResultData data) {
                }
            });
        }catch (Exception ex){

        }
    }

    /**
     * 开屏预加载
     */
    public void preAggregationLoadSplashAd(Activity mainAct, AdsResultSlot adsResultSlot){
        // A null, missing or empty item list means nothing to preload, which also covers the null
        // slot that loadingAdsSlot can deliver.
        try{
            if(adsResultSlot == null || adsResultSlot.getSlotItems() == null || adsResultSlot.getSlotItems().isEmpty()){
                return;
            }
            // Only the first item is considered; later items are never preloaded.
            AdsResultSlotItem adsResultSlotItem = adsResultSlot.getSlotItems().get(0);
            // CSJ, KS and YLH return here with nothing preloaded, and an unknown platform falls
            // out of the method the same way.
            if(AD_PLATEFORM_CSJ.equals(adsResultSlotItem.getAdPlatform())){
                return;
            }
            if(AD_PLATEFORM_KS.equals(adsResultSlotItem.getAdPlatform())){
                return;
            }
            if(AD_PLATEFORM_YLH.equals(adsResultSlotItem.getAdPlatform())){
                return;
            }
            if(AD_PLATEFORM_TPO.equals(adsResultSlotItem.getAdPlatform())){
                // TPO is the one platform whose wrapper gets a splash preload call; exceptions
                // from it are swallowed.
                ZszmTaKuAdNativeWrapper.getInstance().preLoadSplashAd(mainAct, adsResultSlotItem);
                return;
            }
        }catch (Exception ex){

        }
    }

    /**
     * 激励预加载
     */
    public void preAggregationLoadRewardVideoAd(Activity mainAct, AdsResultSlot adsResultSlot){
        // Same rules as the splash preload: empty or null slot returns, the first item only, and
        // nothing is done unless its platform is TPO.
        try{
            if(adsResultSlot == null || adsResultSlot.getSlotItems() == null || adsResultSlot.getSlotItems().isEmpty()){
                return;
            }
            AdsResultSlotItem adsResultSlotItem = adsResultSlot.getSlotItems().get(0);
            if(AD_PLATEFORM_CSJ.equals(adsResultSlotItem.getAdPlatform())){
                return;
            }
            if(AD_PLATEFORM_KS.equals(adsResultSlotItem.getAdPlatform())){
                return;
            }
            if(AD_PLATEFORM_YLH.equals(adsResultSlotItem.getAdPlatform())){
                return;
            }
            if(AD_PLATEFORM_TPO.equals(adsResultSlotItem.getAdPlatform())){
                // The TPO wrapper preloads the reward video for this item; exceptions are
                // swallowed.
                ZszmTaKuAdNativeWrapper.getInstance().preLoadRewardVideoAd(mainAct, adsResultSlotItem);
                return;
            }
        }catch (Exception ex){

        }
    }
    /**
     * 插页预加载
     */
    public void preAggregationLoadInterstitialAd(Activity mainAct, AdsResultSlot adsResultSlot){
        // Same rules as the other preloads: empty or null slot returns, the first item only, and
        // nothing is done unless its platform is TPO.
        try{
            if(adsResultSlot == null || adsResultSlot.getSlotItems() == null || adsResultSlot.getSlotItems().isEmpty()){
            return;
            }
            AdsResultSlotItem adsResultSlotItem = adsResultSlot.getSlotItems().get(0);
            if(AD_PLATEFORM_CSJ.equals(adsResultSlotItem.getAdPlatform())){
                return;
            }
            if(AD_PLATEFORM_KS.equals(adsResultSlotItem.getAdPlatform())){
                return;
            }
            if(AD_PLATEFORM_YLH.equals(adsResultSlotItem.getAdPlatform())){
                return;
            }
            if(AD_PLATEFORM_TPO.equals(adsResultSlotItem.getAdPlatform())){
                // The TPO wrapper preloads the interstitial for this item; exceptions are
                // swallowed.
                ZszmTaKuAdNativeWrapper.getInstance().preLoadInterstitialAd(mainAct, adsResultSlotItem);
                return;
            }
        }catch (Exception ex){

        }
    }

    /**
     * 预加载广告 开屏 插页 激励
     */
    public void preLoadingAdUnion(Activity mainAct, boolean useSplash, boolean useRewardVideo, boolean useInterstitial){
        // Each flag starts its own asynchronous slot request, so the three can complete in any
        // order. Fetch failures are ignored, and a successful reply, possibly a null slot, goes
        // straight to the matching preload method.
        try{
            if(useSplash){
                // "KP" is the same code as AdsType.SPLASH_AD_TYPE.
                loadingAdsSlot("KP", new GarveRaListener<AdsResultSlot>() {
                    @Override
                    public void onFail(String errCode, String errMsg) {

                    }
                    @Override
                    public void onSuccess(AdsResultSlot ret) {
                        preAggregationLoadSplashAd(mainAct, ret);
                    }
                });
            }
            if(useRewardVideo){
                // "JL" is the same code as AdsType.REWARD_AD_TYPE.
                loadingAdsSlot("JL", new GarveRaListener<AdsResultSlot>() {
                    @Override
                    public void onFail(String errCode, String errMsg) {

                    }
                    @Override
                    public void onSuccess(AdsResultSlot ret) {
                        preAggregationLoadRewardVideoAd(mainAct, ret);
                    }
                });
            }
            if(useInterstitial){
                // "CP" is the same code as AdsType.INTERSTITIAL_AD_TYPE.
                loadingAdsSlot("CP", new GarveRaListener<AdsResultSlot>() {
                    @Override
                    public void onFail(String errCode, String errMsg) {

                    }
                    @Override
                    public void onSuccess(AdsResultSlot ret) {
                        preAggregationLoadInterstitialAd(mainAct, ret);
                    }
                });
            }

        }catch (Exception ex){

        }
    }

    /**
     * 按广告位的第一项配置加载开屏广告
     */
    public void showAggregationLoadSplashAd(Activity mainAct, ViewGroup rootView, AdsResultSlot adsResultSlot, @NonNull OnAdResultListener onAdResultListener){
        // A null or empty slot ends right away with onAdClose and no onError, so the caller sees
        // the same signal as after a normal close.
        if(adsResultSlot == null || adsResultSlot.getSlotItems() == null || adsResultSlot.getSlotItems().isEmpty()){
            onAdResultListener.onAdClose();
            return;
        }
        // Only the first item is tried, with no fallback to later items when it fails. The
        // anonymous listener forwards each of the five callbacks unchanged to the caller's
        // listener.
        loadSplashAd(mainAct, rootView, adsResultSlot.getSlotItems().get(0),new OnAdResultListener() {
            @Override
            public void adsRewards() {
                onAdResultListener.adsRewards();
            }

            @Override
            public void onAdClose() {
                onAdResultListener.onAdClose();
            }

            @Override
            public void onAdLoadFinish(AdsResultSlotItem adResultSlotItem) {
                onAdResultListener.onAdLoadFinish(adResultSlotItem);
            }

            @Override
            public void onAdShow() {
                onAdResultListener.onAdShow();
            }

            @Override
            public void onError(int errorCode, String message) {
                onAdResultListener.onError(errorCode, message);
            }
        });
    }

    /**
     * 按广告位的第一项配置加载激励广告
     */
    public void showAggregationLoadRewardVideoAd(Activity mainAct, AdsResultSlot adsResultSlot, @NonNull OnAdResultListener onAdResultListener){
        // A null or empty slot ends right away with onAdClose and no onError.
        if(adsResultSlot == null || adsResultSlot.getSlotItems() == null || adsResultSlot.getSlotItems().isEmpty()){
            onAdResultListener.onAdClose();
            return;
        }
        // Only the first item is tried; the relay listener passes every callback, including
        // adsRewards, straight to the caller.
        loadRewardVideoAd(mainAct, adsResultSlot.getSlotItems().get(0),new OnAdResultListener() {
            @Override
            public void adsRewards() {
                onAdResultListener.adsRewards();
            }

            @Override
            public void onAdClose() {
                onAdResultListener.onAdClose();
            }

            @Override
            public void onAdLoadFinish(AdsResultSlotItem adResultSlotItem) {
                onAdResultListener.onAdLoadFinish(adResultSlotItem);
            }

            @Override
            public void onAdShow() {
                onAdResultListener.onAdShow();
            }

            @Override
            public void onError(int errorCode, String message) {
                onAdResultListener.onError(errorCode, message);
            }
        });
    }

    /**
     * 按广告位的第一项配置加载插页广告
     */
    public void showAggregationLoadInterstitialAd(Activity mainAct, AdsResultSlot adsResultSlot, OnAdResultListener onAdResultListener){
        // A null or empty slot ends right away with onAdClose and no onError.
        if(adsResultSlot == null || adsResultSlot.getSlotItems() == null || adsResultSlot.getSlotItems().isEmpty()){
            onAdResultListener.onAdClose();
            return;
        }
        // Only the first item is tried; the relay listener forwards each callback unchanged.
        loadInterstitialAd(mainAct, adsResultSlot.getSlotItems().get(0),new OnAdResultListener() {
            @Override
            public void adsRewards() {
                onAdResultListener.adsRewards();
            }

            @Override
            public void onAdClose() {
                onAdResultListener.onAdClose();
            }

            @Override
            public void onAdLoadFinish(AdsResultSlotItem adResultSlotItem) {
                onAdResultListener.onAdLoadFinish(adResultSlotItem);
            }

            @Override
            public void onAdShow() {
                onAdResultListener.onAdShow();
            }

            @Override
            public void onError(int errorCode, String message) {
                onAdResultListener.onError(errorCode, message);
            }
        });
    }

    /**
     * 按广告位的第一项配置加载信息流广告
     */
    public void showAggregationLoadNativeAd(Activity mainAct, ATNativeAdView atNativeAdView, AdsResultSlot adsResultSlot, int width, int height, @NonNull OnAdResultListener onAdResultListener){
        // A null or empty slot ends right away with onAdClose and no onError.
        if(adsResultSlot == null || adsResultSlot.getSlotItems() == null || adsResultSlot.getSlotItems().isEmpty()){
            onAdResultListener.onAdClose();
            return;
        }
        // Only the first item is tried, and unless its platform is TPO, loadNativeAd answers with
        // onAdClose; the relay forwards each callback unchanged.
        loadNativeAd(mainAct, atNativeAdView, adsResultSlot.getSlotItems().get(0), width, height,new OnAdResultListener() {
            @Override
            public void adsRewards() {
                onAdResultListener.adsRewards();
            }

            @Override
            public void onAdClose() {
                onAdResultListener.onAdClose();
            }

            @Override
            public void onAdLoadFinish(AdsResultSlotItem adResultSlotItem) {
                onAdResultListener.onAdLoadFinish(adResultSlotItem);
            }

            @Override
            public void onAdShow() {
                onAdResultListener.onAdShow();
            }

            @Override
            public void onError(int errorCode, String message) {
                onAdResultListener.onError(errorCode, message);
            }
        });
    }


}
