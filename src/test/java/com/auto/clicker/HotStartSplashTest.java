/*
 * Robolectric tests for the hot-start splash. One test checks that MainDashboardActivity launches
 * HotStartSplashActivity when it comes back after being stopped. The other two drive the splash's
 * progress bar on the paused main looper, with and without the two switches in
 * AdConfigHelper.config, and count the requests GarveraServer records. The config map is cleared
 * after each test so switches do not leak into later tests.
 */
package com.auto.clicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;

import com.auto.clicker.das.AdConfigHelper;
import com.freeclick.yangfan.R;
import com.garvera.GarveRa;
import com.garvera.webservice.Answer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.HashMap;

import stubserver.GarveraServer;

@RunWith(RobolectricTestRunner.class)
public class HotStartSplashTest {
    @After
    public void tearDown() {
        AdConfigHelper.config.clear();
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheSplash() {
        ActivityController<MainDashboardActivity> dashboard = Robolectric.buildActivity(MainDashboardActivity.class).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The launches made during setup are cleared so that only starts caused by the stop and
        // restart are seen.
        app.clearNextStartedActivities();
        dashboard.pause().stop();
        // Stopping alone starts nothing; the splash appears only when the activity comes back.
        assertNull(app.getNextStartedActivity());
        dashboard.restart().resume();
        assertEquals(HotStartSplashActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheSplashSwitchesTheBarRunsThroughAndTheSplashCloses() {
        HotStartSplashActivity activity = Robolectric.buildActivity(HotStartSplashActivity.class).setup().get();
        ProgressBar bar = activity.findViewById(R.id.progress_bar_loading);
        // After 7 simulated seconds the bar is at least 70 and the activity is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(bar.getProgress() >= 70 && !activity.isFinishing());
        // After 5 more seconds, 12 in total, the bar is full and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(100, bar.getProgress());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withBothSwitchesItAsksForASplashAtEightyAndAtTheEnd() throws Exception {
        GarveraServer.start();
        GarveRa.getInstance().initData(new HashMap<>(), new Answer<>());
        AdConfigHelper.config.put("zdqpsdldqHBase", "Y");
        AdConfigHelper.config.put("zdqpsdldqHBase2", "Y");
        // The server's received list accumulates across tests, so counts are taken relative to
        // this baseline.
        int asked = GarveraServer.received("ads/params/loading").size();
        HotStartSplashActivity activity = Robolectric.buildActivity(HotStartSplashActivity.class).setup().get();
        ProgressBar bar = activity.findViewById(R.id.progress_bar_loading);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // With both switches set, the bar is exactly 80 after 8 s, the point where the first slot
        // is asked for.
        assertEquals(80, bar.getProgress());
        // The request leaves off the main looper, so waitFor polls real time instead of idling the
        // looper.
        DashboardTest.waitFor(() -> GarveraServer.received("ads/params/loading").size() == asked + 1);
        assertEquals("KP", GarveraServer.received("ads/params/loading").get(asked).get("adsType").getAsString());

        // The stand-in ad SDK has no fill: the bar runs on, and at its end the second slot is asked.
        DashboardTest.waitFor(activity::isFinishing);
        // Exactly two requests are made in total: one at 80 and one at the end.
        assertEquals(asked + 2, GarveraServer.received("ads/params/loading").size());
    }
}
