/*
 * Exercises the mine tab of MainDashboardActivity: its rows start the right screens, the
 * clear-cache row reports and then empties the cache, and the check-update row asks the server on
 * every click. openMineTab builds the dashboard, switches tabs and clears recorded starts, so each
 * test reads only the activities its own clicks launch. Work that finishes later is awaited with
 * waitFor before asserting on views and dialogs.
 */
package com.auto.clicker.profile;

import static com.weltetra.wslib.WslibStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.auto.clicker.AboutUsActivity;
import com.auto.clicker.FeedbackActivity;
import com.auto.clicker.MainDashboardActivity;
import com.auto.clicker.PrivacyPolicyActivity;
import com.auto.clicker.UserAgreementActivity;
import com.blankj.utilcode.util.Utils;
import com.freeclick.yangfan.R;
import com.weltetra.wslib.WslibStandIn;
import com.weltetra.wslib.widget.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private MainDashboardActivity dashboard;

    /**
     * Must run before any row lookup; it also drops starts recorded while the dashboard set itself
     * up, which would otherwise come out first from getNextStartedActivity.
     */
    private void openMineTab() {
        Utils.init(RuntimeEnvironment.getApplication());
        dashboard = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.mine).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void rowsOpenTheirScreens() {
        openMineTab();
        // rows and screens are parallel arrays: the row at index i must start the activity at the
        // same index.
        int[] rows = {R.id.menu_about_us, R.id.menu_feedback, R.id.menu_privacy_policy, R.id.menu_user_agreement};
        Class<?>[] screens = {AboutUsActivity.class, FeedbackActivity.class, PrivacyPolicyActivity.class,
                UserAgreementActivity.class};
        for (int i = 0; i < rows.length; i++) {
            dashboard.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getComponent().getClassName());
        }
        // The about screen is built separately to check the version label it shows.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("当前版本 V1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
    }

    @Test
    public void clearCacheShowsItsSizeThenZero() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // A 3072-byte file under the cache directory's images folder makes the reported size
        // non-zero before clearing.
        File cached = new File(app.getCacheDir(), "images/shot.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        openMineTab();
        TitleView row = dashboard.findViewById(R.id.menu_clear_cache);
        assertNotEquals("0.0Byte", row.getSubView().getText().toString());

        row.performClick();
        // The size label turns to zero once clearing finishes; the file must then be gone and a
        // dialog confirms it.
        waitFor(() -> "0.0Byte".equals(row.getSubView().getText().toString()));
        assertFalse(cached.exists());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("缓存已清除", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hint_tv)).getText());
    }

    @Test
    public void checkUpdateAsksTheServerEachTime() {
        WslibStandIn.INSTANCE.setUp();
        openMineTab();
        dashboard.findViewById(R.id.menu_check_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertEquals("当前已是最新版本", ((TextView) latest.findViewById(R.id.hint_tv)).getText());
        latest.findViewById(R.id.ok).performClick();

        // Raising the server's app version makes the second check find a newer release; the
        // finally block puts back the version the first check found current, for later tests.
        WslibStandIn.INSTANCE.getServer().setAppVersion("1.3");
        try {
            dashboard.findViewById(R.id.menu_check_update).performClick();
            // Waits for a dialog other than the first, since the first may still be the latest
            // dialog after its OK click.
            waitFor(() -> ShadowDialog.getLatestDialog() != latest && ShadowDialog.getLatestDialog().isShowing());
            assertEquals("发现新版本 1.3，是否前往更新？",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hint_tv)).getText().toString());
        } finally {
            WslibStandIn.INSTANCE.getServer().setAppVersion("1.0");
        }
    }
}
