/*
 * Covers the information screens: the privacy policy's single link into the privacy centre and the
 * centre's rows, the user agreement's WebView and progress bar, and the accessibility-permission
 * popup. Each screen is built with Robolectric, clicked, and checked by the next activity the
 * application records as started, by view visibility or by isFinishing. Started intents come from
 * the application's shadow, so each next() call consumes one recorded start in order.
 */
package com.auto.clicker.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.auto.clicker.InformationCollectActivity;
import com.auto.clicker.PermissionRequestActivity;
import com.auto.clicker.PrivacyCenterActivity;
import com.auto.clicker.PrivacyPolicyActivity;
import com.auto.clicker.SdkSharedActivity;
import com.auto.clicker.UserAgreementActivity;
import com.freeclick.yangfan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * Pops the next recorded start from the application's shadow; it returns null when nothing was
     * started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void privacyPolicyLinksToCentreWhichOpensBothLists() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        TextView content = policy.findViewById(R.id.tv_content);
        // The policy text must carry exactly one ClickableSpan; calling its onClick directly does
        // what a tap on the link would.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(content);
        assertEquals(PrivacyCenterActivity.class.getName(), next(policy).getComponent().getClassName());

        // The centre is built on its own rather than from the recorded intent; only its buttons
        // are under test here.
        PrivacyCenterActivity centre = Robolectric.buildActivity(PrivacyCenterActivity.class).setup().get();
        centre.findViewById(R.id.self_information).performClick();
        assertEquals(InformationCollectActivity.class.getName(), next(centre).getComponent().getClassName());
        centre.findViewById(R.id.sdk_shared_list).performClick();
        assertEquals(SdkSharedActivity.class.getName(), next(centre).getComponent().getClassName());
        centre.findViewById(R.id.back).performClick();
        assertTrue(centre.isFinishing());
    }

    @Test
    public void userAgreementLoadsItsPageWithProgress() throws Exception {
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        // The page comes from the app's assets; the next lines read that asset too, to confirm it
        // holds the agreement heading.
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("user_agreement.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("用户协议"));
        }
        ProgressBar bar = activity.findViewById(R.id.progress_bar);
        // Progress is driven by calling the registered WebChromeClient: at 40 the bar shows that
        // value and stays visible, at 100 it is hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void permissionPopupSendsToSettingsThenPromptsWhileServiceIsOff() {
        ActivityController<PermissionRequestActivity> controller =
                Robolectric.buildActivity(PermissionRequestActivity.class).setup();
        PermissionRequestActivity popup = controller.get();
        popup.findViewById(R.id.open_permission_button).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next(popup).getAction());
        // Pausing and resuming plays the return from the settings screen; with the service still
        // off, the popup is swapped for the settings prompt.
        controller.pause().resume();
        assertEquals(View.GONE, popup.findViewById(R.id.popup_container).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.settings_prompt_container).getVisibility());
        popup.findViewById(R.id.cancel_button).performClick();
        // Cancel closes the popup activity.
        assertTrue(popup.isFinishing());
    }
}
