/*
 * Shows the three dialogs in this package on a plain Activity and checks the texts they display.
 * shown() takes the latest dialog and asserts it is on screen. texts() walks the dialog's decor
 * view depth first and collects every visible, non-empty TextView text, so the expected lists
 * follow layout order.
 */
package com.garvera.commonView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new instance of the class for every test method, so each test gets its own
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void messageDialogShowsItsMessage() {
        MessageQXDialog.getInstance().create(activity).setMessage("需要悬浮窗权限").show();
        assertEquals(List.of("需要悬浮窗权限"), texts(shown()));
        MessageQXDialog.getInstance().dismiss();
        // dismiss is reached through getInstance again and must close the dialog that was just
        // shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void customDialogShowsItsTextsAndConfirms() {
        boolean[] confirmed = {false};
        ZszmCustomDialog dialog = new ZszmCustomDialog(activity).setTitle("提示").setContent("确定删除吗？")
                .setOkName("删除").setCancelName("算了");
        dialog.show(new ZszmCustomDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }

            @Override
            public void onCancel() {
            }
        });
        Dialog shown = shown();
        // Layout order puts the title and content first, then the cancel name before the ok name.
        assertEquals(List.of("提示", "确定删除吗？", "算了", "删除"), texts(shown));
        // Clicking the confirm view must call onConfirm and also close the dialog.
        shown.findViewById(com.garvera.R.id.tv_ui_confirm).performClick();
        assertTrue(confirmed[0]);
        assertFalse(shown.isShowing());
    }

    @Test
    public void loadingDialogShowsItsText() {
        new ZszmLoadingDialog(activity, "加载中").show();
        assertEquals(List.of("加载中"), texts(shown()));
    }

    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Empty and hidden text views are left out, so unused slots in a layout don't show up in
        // the list.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
