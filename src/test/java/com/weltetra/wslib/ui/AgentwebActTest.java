package com.weltetra.wslib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.blankj.utilcode.util.Utils;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AgentwebActTest {
    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
    }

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
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<AgentwebAct> controller = Robolectric.buildActivity(AgentwebAct.class, intent).setup();
        return controller.get();
    }

    @Test
    public void opensLocalPageAndItsJsAlertShowsConfirmPopup() {
        AgentwebAct activity = open(WebBuilder.Companion.url("file:///android_asset/help.html").title("帮助").type(WebBuilder.ASSETS).build());
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        assertEquals("file:///android_asset/help.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("帮助", ((com.weltetra.wslib.widget.WActionBar) activity.findViewById(com.weltetra.wslib.R.id.actionBar)).getTitleView().getText().toString());
        AndroidInterface js = (AndroidInterface) shadowOf(web).getJavascriptInterface("obj");
        js.alert("保存成功");
        ConfirmPopupView popup = find(activity.getWindow().getDecorView(), ConfirmPopupView.class);
        assertNotNull(popup);
        assertEquals("保存成功", popup.tv_content.getText().toString());
        popup.tv_confirm.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(find(activity.getWindow().getDecorView(), ConfirmPopupView.class) == null);
    }

    @Test
    public void loadsHtmlData() {
        AgentwebAct activity = open(new WebBuilder().data("<p>hi</p>").type(WebBuilder.DATA).build());
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        assertEquals("<p>hi</p>", shadowOf(web).getLastLoadData().data);
    }
}
