/*
 * Robolectric tests of CoordinateEditorActivity. They cover saving its parameter fields into the
 * quick_params preferences, read back through FloatingWindowService.quickParam; refusing a blank
 * field; and opening a history recording by its recordingId extra. Preferences are written before
 * the activity is built, because the editor reads them during setup.
 */
package com.auto.clicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.freeclick.yangfan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoordinateEditorActivityTest {

    @Test
    public void savesParamsForTheRunsAndRefusesAnEmptyField() {
        // setup() drives the activity through create, start and resume, so the fields are already
        // filled.
        CoordinateEditorActivity editor = Robolectric.buildActivity(CoordinateEditorActivity.class).setup().get();
        // Saved values (or the defaults) are shown; the tabs switch the visible group.
        assertEquals("1", ((EditText) editor.findViewById(R.id.et_swipe_loop)).getText().toString());
        editor.findViewById(R.id.tab_swipe).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.content_swipe).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.content_click).getVisibility());

        ((EditText) editor.findViewById(R.id.et_swipe_duration)).setText("");
        editor.findViewById(R.id.save_btn).performClick();
        assertEquals("请填写完整的参数", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        ((EditText) editor.findViewById(R.id.et_swipe_duration)).setText("800");
        ((EditText) editor.findViewById(R.id.et_double_click_loop)).setText("3");
        editor.findViewById(R.id.save_btn).performClick();
        SharedPreferences prefs = editor.getSharedPreferences("quick_params", 0);
        // The edited fields come back as numbers. click_duration was never edited, yet reads back
        // 50.
        assertEquals(800L, FloatingWindowService.quickParam(prefs, "swipe_duration"));
        assertEquals(3L, FloatingWindowService.quickParam(prefs, "double_click_loop"));
        assertEquals(50L, FloatingWindowService.quickParam(prefs, "click_duration"));
        // A successful save closes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void historyRowOpensWithItsTitleAndTimeUnitExplainsTheTimes() {
        // One entry at index 0 with a count of 1. The keys follow history_<index>_<field>, the
        // same form StringFormat.format builds.
        RuntimeEnvironment.getApplication().getSharedPreferences("click_history", 0).edit()
                .putInt("history_count", 1).putString("history_0_id", "rec_1")
                .putString("history_0_title", "记录1").putString("history_0_time", "2026-01-01 10:00").apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoordinateEditorActivity.class).putExtra("recordingId", "rec_1");
        CoordinateEditorActivity editor = Robolectric.buildActivity(CoordinateEditorActivity.class, intent).setup().get();
        // The title comes from the entry whose id matches the extra, here rec_1.
        assertEquals("记录1", ((TextView) editor.findViewById(R.id.tv_title)).getText().toString());

        // The unit label opens an explanation dialog, which its tvSure button dismisses.
        editor.findViewById(R.id.tv_click_delay_unit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvSure).performClick();
        assertFalse(dialog.isShowing());
    }
}
