/*
 * Robolectric tests for LaunchActivity. One follows a run where the confirm dialog must be
 * accepted: settings load from GarveraServer and a splash is requested before
 * MainDashboardActivity opens. The other sets an unreachable base URL and still ends in the
 * dashboard. resetState runs both before and after every test because the config map and SPUtils
 * preferences persist between tests.
 */
package com.auto.clicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.auto.clicker.das.AdConfigHelper;
import com.blankj.utilcode.util.SPUtils;
import com.freeclick.yangfan.R;
import com.garvera.GarveRa;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.GarveraServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Before
    @After
    public void resetState() {
        // The config map and SPUtils' preferences outlive a test: each test starts as a new user.
        AdConfigHelper.config.clear();
        SPUtils.getInstance("").put("first_splash_xy", false);
    }

    @Test
    public void afterConsentTheBarRunsTheSettingsLoadAndTheSplashIsAskedForBeforeTheDashboard() throws Exception {
        GarveraServer.start();
        SPUtils.getInstance("").put("first_splash_xy", false);
        int splashAsked = GarveraServer.received("ads/params/loading").size();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ProgressBar bar = activity.findViewById(R.id.progress_bar_loading);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With the flag false the bar stays at 0 for 2 s, until the confirm control is clicked.
        assertEquals(0, bar.getProgress());

        // The confirm control is looked up in the window's decor view, from the com.weltetra.wslib
        // resources.
        activity.getWindow().getDecorView().findViewById(com.weltetra.wslib.R.id.confirm).performClick();
        DashboardTest.waitFor(() -> bar.getProgress() > 5);
        // The bar has started but the config is still empty, so the settings have not yet arrived.
        assertTrue(AdConfigHelper.config.isEmpty());

        DashboardTest.waitFor(activity::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainDashboardActivity.class.getName(), next.getComponent().getClassName());
        // Once the activity finishes, the loaded settings have put "Y" under connectionSP.
        assertEquals("Y", AdConfigHelper.config.get("connectionSP"));
        assertFalse(GarveraServer.received("ads/adfuc/check").isEmpty());
        // The preload (DispatchAction 1) asks for its slots too; the splash slot is among the requests.
        assertTrue(GarveraServer.received("ads/params/loading").subList(splashAsked, GarveraServer.received("ads/params/loading").size())
                .stream().anyMatch(r -> "KP".equals(r.get("adsType").getAsString())));
    }

    @Test
    public void anUnreachableServerStillEndsInTheDashboard() throws Exception {
        // With the flag true no confirm click is needed, and the launch proceeds on its own.
        SPUtils.getInstance("").put("first_splash_xy", true);
        // setProperty returns the previous value, which the finally block restores or clears so
        // later tests keep their base URL.
        String url = System.setProperty(GarveRa.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        try {
            LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            DashboardTest.waitFor(activity::isFinishing);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainDashboardActivity.class.getName(), next.getComponent().getClassName());
            // No settings came back, so connectionSP stays unset, and the dashboard is still
            // reached.
            assertNull(AdConfigHelper.config.get("connectionSP"));
        } finally {
            if (url == null) {
                System.clearProperty(GarveRa.BASE_URL_PROPERTY);
            } else {
                System.setProperty(GarveRa.BASE_URL_PROPERTY, url);
            }
        }
    }
}
