/*
 * Robolectric tests of MainDashboardActivity. They cover its three tabs (fragments tagged home,
 * clicker and mine), the history lists read from the click_history preferences, the permission
 * guide with its optional reward ad, and the overlay-permission path of the auto-swipe preset.
 * History is stored as history_count plus history_<i>_id, _title and _time keys, index 0 the
 * oldest. The helpers below idle the main looper before touching rows, because the lists lay out
 * their children there.
 */
package com.auto.clicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.auto.clicker.das.AdConfigHelper;
import com.auto.clicker.fragments.ClickerHistoryFragment;
import com.auto.clicker.fragments.HomeDashboardFragment;
import com.auto.clicker.fragments.ProfileFragment;
import com.freeclick.yangfan.R;
import com.garvera.GarveRa;
import com.garvera.webservice.Answer;
import com.milaVo.TaKu.ZszmTaKuAdNativeWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.history.HistoryAdapter;
import data.HistoryItem;
import stubserver.GarveraServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @After
    public void tearDown() {
        // AdConfigHelper.config is shared static state. Clearing it stops the connectionSP value
        // one test sets from reaching the next test.
        AdConfigHelper.config.clear();
    }

    @Test
    public void bottomTabsSwitchBetweenHomeClickerAndMine() {
        MainDashboardActivity activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        View home = activity.findViewById(R.id.home);
        View clicker = activity.findViewById(R.id.clicker);
        // Home is the starting tab: its button is selected and its fragment is shown.
        assertTrue(home.isSelected());
        assertTrue(visible(activity, "home") instanceof HomeDashboardFragment);

        clicker.performClick();
        assertTrue(visible(activity, "clicker") instanceof ClickerHistoryFragment);
        // Switching hides the previous fragment rather than removing it, so it can still be found
        // by tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home").isHidden());
        assertTrue(clicker.isSelected());
        assertFalse(home.isSelected());

        activity.findViewById(R.id.mine).performClick();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("clicker").isHidden());
        assertTrue(visible(activity, "mine") instanceof ProfileFragment);
    }

    @Test
    public void homeListShowsSavedHistoryRenamesAndDeletes() {
        RuntimeEnvironment.getApplication().getSharedPreferences("click_history", Context.MODE_PRIVATE).edit()
                .putInt("history_count", 2)
                .putString("history_0_id", "r1").putString("history_0_title", "方案一").putString("history_0_time", "2025-01-01 10:00")
                .putString("history_1_id", "r2").putString("history_1_title", "方案二").putString("history_1_time", "2025-01-02 11:00")
                .commit();
        ActivityController<MainDashboardActivity> controller = Robolectric.buildActivity(MainDashboardActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.history_list);
        // The home list follows index order, so 方案一, stored at index 0, comes first.
        assertEquals("方案一", rowTitle(list, 0));
        assertEquals("方案二", rowTitle(list, 1));

        openMore(list, 0, R.id.action_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText input = rename.findViewById(R.id.et_input);
        // Whitespace-only input counts as empty: a toast appears and the dialog stays open.
        input.setText("  ");
        rename.findViewById(R.id.btn_confirm).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        input.setText("Test");
        rename.findViewById(R.id.btn_confirm).performClick();
        assertFalse(rename.isShowing());

        // Recreating the activity reloads from preferences, which shows the rename was saved and
        // not only displayed.
        controller.recreate();
        list = controller.get().findViewById(R.id.history_list);
        assertEquals("Test", rowTitle(list, 0));

        openMore(list, 1, R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The list refreshes on the main looper, so the looper is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Test", rowTitle(list, 0));
        // The stored count drops to 1 as well, not only the adapter's count.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("click_history", Context.MODE_PRIVATE)
                .getInt("history_count", 0));
    }

    @Test
    public void newHistoryReplacesTheEmptyStateAndARowOpensTheEditorWithItsId() {
        MainDashboardActivity activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.history_list);
        View empty = activity.findViewById(R.id.empty_history);
        assertEquals(View.VISIBLE, empty.getVisibility());

        SharedPreferences history = activity.getSharedPreferences("click_history", Context.MODE_PRIVATE);
        // These are written while the activity is showing. Raising has_new_history makes the list
        // reload without a restart: the empty view hides and the flag is reset to false.
        history.edit().putInt("history_count", 1).putString("history_0_id", "rec_7")
                .putString("history_0_title", "记录7").putString("history_0_time", "2025-03-01 09:00")
                .putBoolean("has_new_history", true).commit();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("记录7", rowTitle(list, 0));
        assertFalse(history.getBoolean("has_new_history", true));

        // Tapping a row starts the editor with that entry's id as the recordingId extra.
        row(list, 0).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoordinateEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("rec_7", editor.getStringExtra("recordingId"));
    }

    @Test
    public void clickerTabRecentShowsTheFiveNewestFirst() {
        SharedPreferences.Editor history = RuntimeEnvironment.getApplication()
                .getSharedPreferences("click_history", Context.MODE_PRIVATE).edit().putInt("history_count", 6);
        for (int i = 0; i < 6; i++) {
            history.putString("history_" + i + "_id", "r" + i).putString("history_" + i + "_title", "方案" + i);
        }
        history.commit();
        MainDashboardActivity activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        activity.findViewById(R.id.clicker).performClick();
        View tab = activity.getSupportFragmentManager().findFragmentByTag("clicker").getView();
        ListView list = tab.findViewById(R.id.history_list);
        // The default view lists all six.
        assertEquals(6, list.getAdapter().getCount());

        tab.findViewById(R.id.tab_recent).performClick();
        // Recent keeps five of the six, newest first, from index 5 at the top down to index 1.
        // Index 0, the oldest, is left out.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("方案5", ((HistoryItem) list.getAdapter().getItem(0)).title);
        assertEquals("方案1", ((HistoryItem) list.getAdapter().getItem(4)).title);
    }

    @Test
    public void clickerTabRecentDeleteAndRenameKeepTheOtherSavedEntries() {
        SharedPreferences history = saveSevenRuns();
        MainDashboardActivity activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        activity.findViewById(R.id.clicker).performClick();
        View tab = activity.getSupportFragmentManager().findFragmentByTag("clicker").getView();
        ListView list = tab.findViewById(R.id.history_list);
        tab.findViewById(R.id.tab_recent).performClick();

        // Rows of the recent view run from 记录7 down to 记录3, so row 1 is 记录6.
        openMore(list, 1, R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Row 0 is still 记录7, which is renamed in place.
        openMore(list, 0, R.id.action_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_input)).setText("最新");
        rename.findViewById(R.id.btn_confirm).performClick();
        // Storage keeps the other entries in their order. The recent view, one entry shorter, now
        // reaches back to 记录2.
        assertEquals("记录1 记录2 记录3 记录4 记录5 最新", titles(HistoryAdapter.loadHistory(history)));
        assertEquals("最新 记录5 记录4 记录3 记录2", shown(list));
    }

    @Test
    public void homeTabShowsAClickerTabDeleteAndItsRenameKeepsIt() {
        SharedPreferences history = saveSevenRuns();
        MainDashboardActivity activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        ListView home = activity.findViewById(R.id.history_list);
        activity.findViewById(R.id.clicker).performClick();
        ListView clicker = activity.getSupportFragmentManager().findFragmentByTag("clicker").getView()
                .findViewById(R.id.history_list);
        // Row 0 of the clicker tab's full list is the oldest entry, 记录1.
        openMore(clicker, 0, R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        activity.findViewById(R.id.home).performClick();
        // Home shows the deletion made in the other tab without being recreated.
        assertEquals("记录2 记录3 记录4 记录5 记录6 记录7", shown(home));
        openMore(home, 0, R.id.action_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_input)).setText("第二");
        rename.findViewById(R.id.btn_confirm).performClick();
        // Home's row 0 is now 记录2, and renaming it renames that entry, not the removed 记录1 that
        // used to sit at index 0.
        assertEquals("第二 记录3 记录4 记录5 记录6 记录7", titles(HistoryAdapter.loadHistory(history)));
    }

    @Test
    public void permissionButtonShowsTheRewardAdBeforeTheGuideWhenTheConfigSaysSo() throws Exception {
        // GarveraServer starts before GarveRa.initData. received(path) returns the bodies recorded
        // for a path, read below with getAsString.
        GarveraServer.start();
        GarveRa.getInstance().initData(new HashMap<>(), new Answer<>());
        ZszmTaKuAdNativeWrapper taKu = ZszmTaKuAdNativeWrapper.getInstance();
        // The reward ad held before the activity starts, so the wait below can tell when the home
        // tab's preload has replaced it.
        Object preloaded = ZszmTaKuAdNativeWrapper.getRewardVideoAd(taKu);
        MainDashboardActivity activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        // The home tab preloads a reward video into the ad the tap uses; a tap comes after that.
        waitFor(() -> ZszmTaKuAdNativeWrapper.getRewardVideoAd(taKu) != preloaded);
        View guide = activity.findViewById(R.id.permission_guide_panel);
        // Uploads recorded so far are counted, so that the later check skips them and only looks
        // at new ones.
        int uploads = GarveraServer.received("ads/addata/upload").size();

        // With Y, the tap shows the reward ad first: the guide stays hidden at once and appears
        // only after the ad.
        AdConfigHelper.config.put("connectionSP", "Y");
        activity.findViewById(R.id.open_permissions).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        waitFor(() -> guide.getVisibility() == View.VISIBLE);
        // The reward video played to its reward, which the ad layer reports to the server.
        waitFor(() -> GarveraServer.received("ads/addata/upload").stream().skip(uploads)
                .anyMatch(upload -> "JL".equals(upload.get("adsType").getAsString())
                        && "EVENT_AD_REWARD_TYPE".equals(upload.get("eventAdType").getAsString())));

        // The guide is closed before the second tap, so its visibility afterwards comes from that
        // tap alone. With N the guide shows immediately.
        activity.findViewById(R.id.guide_close).performClick();
        AdConfigHelper.config.put("connectionSP", "N");
        activity.findViewById(R.id.open_permissions).performClick();
        assertEquals(View.VISIBLE, guide.getVisibility());
    }

    @Test
    public void accessibilityBannerOpensThePermissionPopupWhileTheServiceIsOff() {
        MainDashboardActivity activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        View banner = activity.findViewById(R.id.accessibility_permission);
        // In a fresh run the accessibility service is not enabled, so the banner is visible.
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertEquals(PermissionRequestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoSwipePresetKeepsItsPresetsOnceOverlayPermissionIsGranted() {
        // Without overlay permission the preset asks for it, and the dialog's positive button then
        // opens a settings screen for a result.
        ShadowSettings.setCanDrawOverlays(false);
        MainDashboardActivity activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        activity.findViewById(R.id.freeScenarioAutoSwipe).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();

        ShadowSettings.setCanDrawOverlays(true);
        // The permission is granted before the result arrives. The result code is RESULT_CANCELED,
        // yet the service starts, so the permission at that moment is what decides.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Each extra's fallback differs from the expected value, so an extra that is missing fails
        // the check.
        assertEquals(3000L, started.getLongExtra("extra_preset_swipe_interval_ms", -1L));
        assertEquals(30, started.getIntExtra("extra_preset_click_spacing_dp", -1));
        assertTrue(started.getBooleanExtra("extra_force_single_click_once", false));
    }

    /**
     * Returns the fragment for a tag after asserting it is not hidden. A tag with no fragment
     * fails with a NullPointerException.
     */
    private static Object visible(MainDashboardActivity activity, String tag) {
        androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertFalse(fragment.isHidden());
        return fragment;
    }

    /** Seven runs saved from the floating window, 记录1 the oldest. */
    private static SharedPreferences saveSevenRuns() {
        SharedPreferences history = RuntimeEnvironment.getApplication().getSharedPreferences("click_history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = history.edit().putInt("history_count", 7);
        for (int i = 0; i < 7; i++) {
            editor.putString("history_" + i + "_id", "rec_" + (i + 1)).putString("history_" + i + "_title", "记录" + (i + 1));
        }
        editor.commit();
        return history;
    }

    /**
     * Joins the titles with single spaces, in list order.
     */
    private static String titles(List<HistoryItem> items) {
        return items.stream().map(item -> item.title).collect(Collectors.joining(" "));
    }

    /**
     * Reads the adapter's items rather than the views, so rows that are not laid out still count.
     */
    private static String shown(ListView list) {
        List<HistoryItem> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((HistoryItem) list.getAdapter().getItem(i));
        }
        return titles(rows);
    }

    /**
     * Idles the main looper first, so pending list updates are laid out. getChildAt indexes the
     * visible children, which match positions only while the list is scrolled to its top.
     */
    private static View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position);
    }

    private static String rowTitle(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
    }

    /**
     * Taps the row's more button, then the chosen item in the menu dialog that opens.
     */
    private static void openMore(ListView list, int position, int action) {
        row(list, position).findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
    }

    /** Runs the main looper, its clock too, until done holds; server answers come on it. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds. Each advances the looper clock 100 ms and sleeps 10 ms of real time
        // so answers from other threads can arrive, giving about 20 s of looper time and at least
        // 2 s of real time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // A last idle runs whatever the final check queued, and then done must hold or the test
        // fails.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
