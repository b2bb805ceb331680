/*
 * Opens AgentwebAct under Robolectric with different WebConfigs and checks what it loads and
 * shows. The cases are an asset page with its title and JavaScript alert, the user agreement's
 * action bar layout with a screenshot, and inline HTML data. The open helper follows the app's own
 * route: AgentwebAct.Companion.start records an intent with the shadow application, and that
 * intent is used to build and set up the activity. Views are found by type, walking the decor view
 * with find. Before each test, Utils is given the application and an AppCompatActivity is set up,
 * so the start calls run with an application and a live activity present.
 */
package com.weltetra.wslib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.blankj.utilcode.util.Utils;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.weltetra.wslib.WSUtils;
import com.weltetra.wslib.WslibStandIn;
import com.weltetra.wslib.widget.WActionBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AgentwebActTest {
    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null if
     * there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static AgentwebAct open(AgentwebAct.WebConfig config) {
        AgentwebAct.Companion.start(config);
        // getNextStartedActivity removes the intent start recorded; it carries the config extra.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<AgentwebAct> controller = Robolectric.buildActivity(AgentwebAct.class, intent).setup();
        return controller.get();
    }

    @Test
    public void opensLocalPageAndItsJsAlertShowsConfirmPopup() {
        AgentwebAct activity = open(WebBuilder.Companion.url("file:///android_asset/help.html").title("帮助").type(WebBuilder.ASSETS).build());
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        // The shadow WebView records the last URL it loaded.
        assertEquals("file:///android_asset/help.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("帮助", ((com.weltetra.wslib.widget.WActionBar) activity.findViewById(com.weltetra.wslib.R.id.actionBar)).getTitleView().getText().toString());
        // The page's JavaScript bridge is registered under the name obj; calling alert directly
        // does what a script's obj.alert call would.
        AndroidInterface js = (AndroidInterface) shadowOf(web).getJavascriptInterface("obj");
        js.alert("保存成功");
        // The alert appears as a confirm popup in the activity's window, with the message as its
        // content.
        ConfirmPopupView popup = find(activity.getWindow().getDecorView(), ConfirmPopupView.class);
        assertNotNull(popup);
        assertEquals("保存成功", popup.tv_content.getText().toString());
        popup.tv_confirm.performClick();
        // The popup's dismissal runs on the main looper, so the looper is idled before checking
        // the popup is gone.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(find(activity.getWindow().getDecorView(), ConfirmPopupView.class) == null);
    }

    /** The user agreement as the privacy popup's link opens it; drawn to target/screenshot-AgentwebAct.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void userAgreementShowsItsTitleAndBackArrowInItsBar() throws Exception {
        // The agreement URL comes from the server's app info, so this test needs WslibStandIn set
        // up, unlike the others.
        WslibStandIn.INSTANCE.setUp();
        WSUtils.INSTANCE.toWeb(1);
        Intent[] started = new Intent[1];
        // The intent is stored while polling, since getNextStartedActivity removes it from the
        // queue; the one-element array lets the lambda write it.
        WslibStandIn.INSTANCE.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        AgentwebAct activity = Robolectric.buildActivity(AgentwebAct.class, started[0]).setup().get();
        WActionBar bar = activity.findViewById(com.weltetra.wslib.R.id.actionBar);
        assertEquals("用户协议", bar.getTitleView().getText().toString());
        // The title and back arrow must both be visible and lie within the bar's visible area; the
        // message prints both rects if not.
        Rect barRect = new Rect();
        assertTrue(bar.getGlobalVisibleRect(barRect));
        for (View view : new View[]{bar.getTitleView(), bar.getBackView()}) {
            Rect rect = new Rect();
            assertTrue(view.getGlobalVisibleRect(rect));
            assertTrue(rect + " in " + barRect, barRect.contains(rect));
        }
        View root = activity.getWindow().getDecorView();
        // At w360dp-h640dp and xhdpi, density 2, the window is 720 by 1280 pixels, and NATIVE
        // graphics mode makes the drawing real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must exist for the
        // stream to open.
        try (FileOutputStream out = new FileOutputStream("target/screenshot-AgentwebAct.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void loadsHtmlData() {
        // With the DATA type the string is loaded as HTML data rather than as a URL; the shadow
        // records the last loadData content.
        AgentwebAct activity = open(new WebBuilder().data("<p>hi</p>").type(WebBuilder.DATA).build());
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        assertEquals("<p>hi</p>", shadowOf(web).getLastLoadData().data);
    }
}
