/*
 * Drives FeedbackActivity against GarveraServer: each test starts the server, runs GarveRa's
 * initData and waits on an Answer until it succeeds, then builds the activity and keeps its two
 * text fields. The tests then fill the fields, press submit and read the outcome from three
 * places: the server's record of pushes under PUSH, the last toast and the loading dialog. Results
 * are awaited with waitFor or by idling the main looper before asserting.
 */
package com.auto.clicker.profile;

import static com.weltetra.wslib.WslibStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.auto.clicker.FeedbackActivity;
import com.blankj.utilcode.util.Utils;
import com.freeclick.yangfan.R;
import com.garvera.GarveRa;
import com.garvera.common.HttpProfile;
import com.garvera.webservice.Answer;
import com.garvera.zszmHttp.ZszmHttpWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import stubserver.GarveraServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Path under which GarveraServer records feedback pushes; each test takes a count first so it
     * looks only at its own requests.
     */
    private static final String PUSH = "system/app/advisepush";
    private FeedbackActivity activity;
    private EditText content;
    private EditText phone;

    @Before
    public void setUp() throws Exception {
        // Hands the application to the blankj utilities before the activity is built and uses
        // them.
        Utils.init(RuntimeEnvironment.getApplication());
        GarveraServer.start();
        Answer<Boolean> init = new Answer<>();
        GarveRa.getInstance().initData(new HashMap<>(), init);
        // ok() blocks until initData reports and fails the test on an error code, so every test
        // starts with the app's profile in place.
        assertTrue(init.ok());
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        content = activity.findViewById(R.id.content_et);
        phone = activity.findViewById(R.id.phone_et);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPictureShowsThenTheFeedbackReachesTheServerAndTheFieldsClear() throws Exception {
        File file = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 PNG gives a known intrinsic width that is checked once the picture is shown.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.layout_upload_image).performClick();
        // Clicking the upload area must start a picker for a result; the shadow records the intent
        // instead of launching anything.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns a content URI for the file through the app's FileProvider authority, as a picker
        // would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(
                FileProvider.getUriForFile(activity, "com.freeclick.yangfan.fileprovider", file)));
        ImageView picture = activity.findViewById(R.id.selected_image);
        assertTrue(picture.isShown());
        assertEquals(8, picture.getDrawable().getIntrinsicWidth());

        // Push count before submitting, so get(before) below is the request this submit sends.
        int before = GarveraServer.received(PUSH).size();
        content.setText("点击没反应");
        phone.setText("13800000000");
        activity.findViewById(R.id.submit_button).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // The content field is cleared once the submit completes, so this wait covers the whole
        // round trip to the server.
        waitFor(() -> content.length() == 0);
        // The server receives the content followed by the phone number, both in the message field.
        assertEquals("点击没反应 联系电话：13800000000",
                GarveraServer.received(PUSH).get(before).get("message").getAsString());
        assertEquals(0, phone.length());
        assertEquals("提交成功", lastToast());
        assertFalse(loading.isShowing());
        assertFalse(picture.isShown());
    }

    @Test
    public void emptyTextIsRefusedWithoutARequest() {
        int before = GarveraServer.received(PUSH).size();
        // Whitespace-only content counts as empty.
        content.setText("   ");
        phone.setText("13800000000");
        activity.findViewById(R.id.submit_button).performClick();
        // Runs anything the click posted before the checks; the push count must stay unchanged and
        // the phone field keeps its text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入反馈内容", lastToast());
        assertEquals(before, GarveraServer.received(PUSH).size());
        assertEquals("13800000000", phone.getText().toString());
    }

    @Test
    public void aRefusedPushKeepsTheFieldsAndSaysWhy() {
        // Same base URL as the app but a different final secret, so the server refuses the push;
        // the failure reaches the user as a toast and the content is kept.
        HttpProfile wrong = new HttpProfile("k7Qp2Lm9Xs4Vb8Nd", "r3Tz6Hw1Yc5Jf0Ge", "fc-clicker-android",
                "wrong-secret", System.getProperty(GarveRa.BASE_URL_PROPERTY));
        ZszmHttpWrapper.getInstance().init(wrong);
        content.setText("点击没反应");
        activity.findViewById(R.id.submit_button).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();

        // The loading dialog closing marks the failed reply; the toast then carries the server's
        // message.
        waitFor(() -> !loading.isShowing());
        assertEquals("提交失败：签名错误", lastToast());
        assertEquals("点击没反应", content.getText().toString());
        // Later tests get the app's own keys back.
        GarveRa.getInstance().initData(new HashMap<>(), new Answer<>());
    }

    /** ToastUtils shows its text in a view of its own. */
    private static String lastToast() {
        // Null when no toast has been shown; otherwise the text is read from the
        // android.R.id.message view inside the toast's view.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
