package com.weltetra.wslib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.weltetra.wslib.OnClick;
import com.weltetra.wslib.R;
import com.weltetra.wslib.Router;
import com.weltetra.wslib.RouterArg;
import com.weltetra.wslib.WRouter;
import com.weltetra.wslib.databinding.ActRecordAudioBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    public static class ClickActivity extends BaseActivity<ActRecordAudioBinding> {
        View clicked;

        @Override
        public int[] clickIds() {
            return new int[]{R.id.start};
        }

        @OnClick
        private void onViewClick(View view) {
            clicked = view;
        }
    }

    @Router(path = "/test/detail")
    public static class DetailActivity extends BaseActivity<ActRecordAudioBinding> {
        @RouterArg
        int id = -5;
        @RouterArg(key = "name")
        String title;
        @RouterArg
        boolean flag;
        @RouterArg
        boolean shown = true;
    }

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void bindingIsInflatedAndOnClickMethodGetsTheTappedView() {
        ClickActivity activity = Robolectric.buildActivity(ClickActivity.class).setup().get();
        View start = activity.findViewById(R.id.start);
        assertSame(activity.viewBind.getRoot(), activity.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0));
        assertNull(activity.clicked);
        start.performClick();
        assertSame(start, activity.clicked);
    }

    @Test
    public void routerStartsRegisteredActivityWithItsArgumentsInjected() {
        Robolectric.buildActivity(ClickActivity.class).setup();
        WRouter.INSTANCE.register(DetailActivity.class, Map.of("id", int.class, "name", String.class, "flag", boolean.class));
        WRouter.INSTANCE.with("/test/detail").put("id", 7).put("name", "详情").put("flag", true).put("shown", false).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(7, activity.id);
        assertEquals("详情", activity.title);
        assertEquals(true, activity.flag);
        // injectMode 0 injects only the keys registered for the path
        assertEquals(true, activity.shown);
    }
}
