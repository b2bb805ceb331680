package com.auto.clicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import com.auto.clicker.fragments.ClickerHistoryFragment;
import com.freeclick.yangfan.R;
import com.garvera.GarveRa;
import com.garvera.webservice.Answer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.functional.DispatchAction;
import data.HistoryItem;
import stubserver.GarveraServer;

/** App cases that run through the merged classes (workaround.a, DispatchAction). */
@RunWith(RobolectricTestRunner.class)
public class MergedCasesTest {
    @Test
    public void feedbackSuccessClearsTheFormThroughWorkaroundA() throws Exception {
        GarveraServer.start();
        Answer<Boolean> init = new Answer<>();
        GarveRa.getInstance().initData(new HashMap<>(), init);
        assertTrue(init.ok());

        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.content_et);
        EditText phone = activity.findViewById(R.id.phone_et);
        content.setText("按钮没反应");
        phone.setText("13800000001");
        activity.findViewById(R.id.submit_button).performClick();

        DashboardTest.waitFor(() -> content.getText().length() == 0 && phone.getText().length() == 0);
        java.util.List<com.google.gson.JsonObject> received = GarveraServer.received("system/app/advisepush");
        String pushed = received.get(received.size() - 1).get("message").getAsString();
        assertTrue(pushed.startsWith("按钮没反应"));
    }

    @Test
    public void deletedHistoryRefreshesTheClickerTabThroughDispatchAction() {
        MainDashboardActivity activity = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        activity.findViewById(R.id.clicker).performClick();
        ClickerHistoryFragment fragment = (ClickerHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("clicker");
        RuntimeEnvironment.getApplication().getSharedPreferences("click_history", Context.MODE_PRIVATE).edit()
                .putInt("history_count", 1)
                .putString("history_0_id", "r1").putString("history_0_title", "方案一").putString("history_0_time", "2025-01-01 10:00")
                .commit();
        new DispatchAction(2, fragment).invoke(new HistoryItem("r0", "old", ""));
        ListView list = fragment.getView().findViewById(R.id.history_list);
        assertEquals(1, list.getAdapter().getCount());
    }
}
