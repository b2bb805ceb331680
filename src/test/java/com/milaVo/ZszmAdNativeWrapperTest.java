/*
 * Checks ZszmAdNativeWrapper's ad flows against GarveraServer: slot lookups, showing reward,
 * native, interstitial and splash ads through each platform, and the event uploads the wrapper
 * sends. Events records every listener call as a short string, so each test compares the exact
 * order of callbacks. Uploads and slot requests are polled from GarveraServer.received in 50 ms
 * steps instead of idling the looper, and tests look only at entries after a count taken first.
 */
package com.milaVo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garvera.GarveRa;
import com.anythink.nativead.api.ATNativeAdView;
import com.garvera.webservice.Answer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.GarveraServer;

@RunWith(RobolectricTestRunner.class)
public class ZszmAdNativeWrapperTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        GarveraServer.start();
        // Unlike the other setups in this document, the initData result is not waited on here.
        GarveRa.getInstance().initData(new HashMap<>(), new Answer<>());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void rewardSlotFromTheServerPlaysItsVideoToTheReward() throws Exception {
        Answer<AdsResultSlot> slot = new Answer<>();
        // The server's reward slot must hold a TPO item with its code and tips, and the next show
        // call uses that slot.
        ZszmAdNativeWrapper.getInstance().loadingAdsSlot(AdsType.REWARD_AD_TYPE, slot);
        AdsResultSlotItem item = slot.ok().getSlotItems().get(0);
        assertEquals("TPO", item.getAdPlatform());
        assertEquals("b5f0a1c2d3e4f6", item.getAdCode());
        assertEquals("观看视频解锁功能", item.getTips());

        Events events = new Events();
        // Passes the whole slot; after idling, the listener must have seen load, show, reward and
        // close in that order, and a reward upload must reach the server under JL.
        ZszmAdNativeWrapper.getInstance().showAggregationLoadRewardVideoAd(activity, slot.result, events);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "show", "reward", "close"), events.seen);
        awaitUpload("JL", EventAdType.EVENT_AD_REWARD_TYPE);
    }

    @Test
    public void nativeSlotFromTheServerUploadsItsRequestUnderTheNativeType() throws Exception {
        Answer<AdsResultSlot> slot = new Answer<>();
        ZszmAdNativeWrapper.getInstance().loadingAdsSlot(AdsType.NATIVE_AD_TYPE, slot);
        assertEquals("TPO", slot.ok().getSlotItems().get(0).getAdPlatform());

        // Upload count before showing, so the search below reads only uploads from this show.
        int before = GarveraServer.received("ads/addata/upload").size();
        Events events = new Events();
        ZszmAdNativeWrapper.getInstance().showAggregationLoadNativeAd(activity, new ATNativeAdView(activity), slot.result, 720, 0, events);
        // The native show reports error code 0 to the listener, yet a request-type upload with the
        // native ads type and TPO must still be sent.
        assertEquals(List.of("error 0"), events.seen);
        JsonObject request = null;
        // Up to 100 polls 50 ms apart, about 5 s; if none arrives, request stays null and the
        // assertions below fail.
        for (int i = 0; i < 100 && request == null; i++) {
            Thread.sleep(50);
            List<JsonObject> uploads = GarveraServer.received("ads/addata/upload");
            for (JsonObject upload : uploads.subList(before, uploads.size())) {
                if (EventAdType.EVENT_AD_REQUEST_TYPE.equals(upload.get("eventAdType").getAsString())) {
                    request = upload;
                }
            }
        }
        assertEquals(AdsType.NATIVE_AD_TYPE, request.get("adsType").getAsString());
        assertEquals("TPO", request.get("adf").getAsString());
    }

    @Test
    public void everyPlatformAnswersNoFillThroughTheListener() throws Exception {
        List<Map<String, String>> platforms = new ArrayList<>();
        // Registers one entry per platform with fixed ids; the three non-TPO platforms must each
        // report error 204 for a reward video.
        for (String platform : new String[]{"CSJ", "YLH", "KS", "TPO"}) {
            platforms.add(Map.of("adsPlateform", platform, "adAppId", "1", "adsAppKey", "k"));
        }
        ZszmAdNativeWrapper.getInstance().init(activity, platforms, "official");

        for (String platform : new String[]{"CSJ", "YLH", "KS"}) {
            Events events = new Events();
            AdsResultSlot slot = new AdsResultSlot(List.of(new AdsResultSlotItem(platform, "9001", "JL", 1, null)));
            ZszmAdNativeWrapper.getInstance().showAggregationLoadRewardVideoAd(activity, slot, events);
            assertEquals(platform, List.of("error 204"), events.seen);
        }

        Events unknown = new Events();
        // A platform name the wrapper doesn't know and a slot with no items both end with
        // onAdClose alone rather than an error.
        ZszmAdNativeWrapper.getInstance().showAggregationLoadInterstitialAd(activity,
                new AdsResultSlot(List.of(new AdsResultSlotItem("XX", "1", "CP", 1, null))), unknown);
        Events empty = new Events();
        ZszmAdNativeWrapper.getInstance().showAggregationLoadSplashAd(activity, null, new AdsResultSlot(new ArrayList<>()), empty);
        assertEquals(List.of("close"), unknown.seen);
        assertEquals(List.of("close"), empty.seen);
    }

    @Test
    public void preloadAsksTheServerForEachChosenSlot() throws Exception {
        int before = GarveraServer.received("ads/params/loading").size();
        // Called with true, false, true; exactly two slot requests, for types CP and KP, must
        // follow, and sorting makes the check independent of arrival order.
        ZszmAdNativeWrapper.getInstance().preLoadingAdUnion(activity, true, false, true);
        List<String> types = new ArrayList<>();
        for (int i = 0; i < 100 && types.size() < 2; i++) {
            Thread.sleep(50);
            List<JsonObject> asked = GarveraServer.received("ads/params/loading");
            // Rebuilt on each poll from the count taken before, so entries are never added twice.
            types.clear();
            for (JsonObject request : asked.subList(before, asked.size())) {
                types.add(request.get("adsType").getAsString());
            }
        }
        types.sort(null);
        assertEquals(List.of("CP", "KP"), types);
    }

    /**
     * Scans all uploads so far, not only new ones, up to 100 times 50 ms apart, and throws naming
     * the missing event and type.
     */
    private static void awaitUpload(String adsType, String event) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (JsonObject upload : GarveraServer.received("ads/addata/upload")) {
                if (adsType.equals(upload.get("adsType").getAsString()) && event.equals(upload.get("eventAdType").getAsString())) {
                    return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + event + " upload for " + adsType);
    }

    /**
     * Records each callback as a string; onError keeps only the code, so assertions ignore the
     * message.
     */
    private static class Events implements OnAdResultListener {
        final List<String> seen = new ArrayList<>();

        @Override
        public void adsRewards() {
            seen.add("reward");
        }

        @Override
        public void onAdClose() {
            seen.add("close");
        }

        @Override
        public void onAdLoadFinish(AdsResultSlotItem item) {
            seen.add("loaded");
        }

        @Override
        public void onAdShow() {
            seen.add("show");
        }

        @Override
        public void onError(int errorCode, String message) {
            seen.add("error " + errorCode);
        }
    }
}
