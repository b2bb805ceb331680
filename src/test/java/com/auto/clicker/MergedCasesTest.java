/*
 * Checks that a DispatchAction built with action 2 on the clicker tab's history fragment reloads
 * that fragment's list from the stored history. The test opens the dashboard, switches to the
 * clicker tab, writes one record straight into the click_history preferences, then invokes the
 * action and counts the list rows.
 */
package com.auto.clicker;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListView;

import com.auto.clicker.fragments.ClickerHistoryFragment;
import com.freeclick.yangfan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.functional.DispatchAction;
import data.HistoryItem;

/** App cases that run through the merged classes (DispatchAction); the feedback success through SharedCallback is FeedbackTest's. */
@RunWith(RobolectricTestRunner.class)
public class MergedCasesTest {
    @Test
    public void deletedHistoryRefreshesTheClickerTabThroughDispatchAction() {
        MainDashboardActivity activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        activity.findViewById(R.id.clicker).performClick();
        ClickerHistoryFragment fragment = (ClickerHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("clicker");
        // commit() writes synchronously, so the record is in place before the action reads the
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("click_history", Context.MODE_PRIVATE).edit()
                .putInt("history_count", 1)
                .putString("history_0_id", "r1").putString("history_0_title", "方案一").putString("history_0_time", "2025-01-01 10:00")
                .commit();
        new DispatchAction(2, fragment).invoke(new HistoryItem("r0", "old", ""));
        ListView list = fragment.getView().findViewById(R.id.history_list);
        // The count matches the one stored record, so the list was rebuilt from the preferences
        // after the call.
        assertEquals(1, list.getAdapter().getCount());
    }
}
