/*
 * Robolectric tests for BaseActivity, BaseFragment, BaseSheetFragment and WRouter navigation, each
 * built on small nested subclasses that share the act_record_audio layout and binding. Activities
 * go through Robolectric.buildActivity(...).setup(), so create, start and resume have all run
 * before any assertion. Fragments are attached to a bare AppCompatActivity whose content is
 * replaced by a FrameLayout that carries the id the transaction targets. The router test checks
 * that only the keys registered for a path are injected. The sheet tests check that a setup
 * failure propagates out of the fragment manager and that the peek height follows the measured
 * height of the content.
 */
package com.weltetra.wslib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.Utils;
import com.weltetra.wslib.OnClick;
import com.weltetra.wslib.R;
import com.weltetra.wslib.Router;
import com.weltetra.wslib.RouterArg;
import com.weltetra.wslib.WRouter;
import com.weltetra.wslib.databinding.ActRecordAudioBinding;
import com.weltetra.wslib.ui.popup.BaseSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    public static class ClickActivity extends BaseActivity<ActRecordAudioBinding> {
        /**
         * Stays null until the click handler runs; the test checks null before performClick, which
         * shows setup alone never fires the handler.
         */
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

    /**
     * Each field default differs from the value sent in the test, so an injected value can be told
     * apart from one left untouched.
     */
    @Router(path = "/test/detail")
    public static class DetailActivity extends BaseActivity<ActRecordAudioBinding> {
        @RouterArg
        int id = -5;
        /**
         * The key "name" maps the extra onto the field title, not onto a field called name.
         */
        @RouterArg(key = "name")
        String title;
        @RouterArg
        boolean flag;
        /**
         * Starts true and is sent false, but it is left out of the registered key map, so if it
         * stays true then unregistered keys were skipped.
         */
        @RouterArg
        boolean shown = true;
    }

    // A layout id and no binding.
    public static class PlainFragment extends BaseFragment<ActRecordAudioBinding> {
        /**
         * Returning false opts out of the binding; the test then expects the view to be inflated
         * from contentViewId.
         */
        @Override
        public boolean isBind() {
            return false;
        }

        @Override
        public int contentViewId() {
            return R.layout.act_record_audio;
        }
    }

    /**
     * Records the binding's start view on every initView call, so tests can count initialisations
     * and see which binding each one used.
     */
    public static class BoundFragment extends BaseFragment<ActRecordAudioBinding> {
        /**
         * Holds one entry per initView call; a list equal to a single element proves initView ran
         * exactly once.
         */
        final List<View> initialised = new ArrayList<>();

        @Override
        public void initView() {
            initialised.add(getViewBind().start);
        }
    }

    /**
     * A bottom sheet whose content is a TextView built in code rather than a binding; words sets
     * its text, and failure, when set, is thrown from initData.
     */
    public static class TextSheet extends BaseSheetFragment<ActRecordAudioBinding> {
        String words = "";
        RuntimeException failure;
        TextView text;

        @Override
        public boolean isBind() {
            return false;
        }

        @Override
        public View getContentView() {
            // Built on the first call and cached, so every call returns the same TextView; words
            // must therefore be set before the sheet is shown.
            if (text == null) {
                text = new TextView(requireContext());
                text.setText(words);
            }
            return text;
        }

        @Override
        public void initData() {
            // Lets a test inject a setup failure and check that it reaches the caller instead of
            // being swallowed.
            if (failure != null) throw failure;
        }
    }

    /**
     * Installs an empty FrameLayout with containerId as the activity's whole content, so a
     * transaction that adds to that id finds a container; returns the support fragment manager for
     * chaining.
     */
    private FragmentManager fragments(AppCompatActivity activity, int containerId) {
        FrameLayout container = new FrameLayout(activity);
        container.setId(containerId);
        activity.setContentView(container);
        return activity.getSupportFragmentManager();
    }

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void bindingIsInflatedAndOnClickMethodGetsTheTappedView() {
        ClickActivity activity = Robolectric.buildActivity(ClickActivity.class).setup().get();
        View start = activity.findViewById(R.id.start);
        // The binding's root must be the first child of android.R.id.content, which means the
        // binding was set as the content view.
        assertSame(activity.viewBind.getRoot(), activity.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0));
        assertNull(activity.clicked);
        start.performClick();
        assertSame(start, activity.clicked);
    }

    @Test
    public void routerStartsRegisteredActivityWithItsArgumentsInjected() {
        Robolectric.buildActivity(ClickActivity.class).setup();
        // Registers three typed keys for DetailActivity; shown is left out on purpose.
        WRouter.INSTANCE.register(DetailActivity.class, Map.of("id", int.class, "name", String.class, "flag", boolean.class));
        // Robolectric records the started intent instead of launching it, so the next lines take
        // it from the application shadow and build the activity from it by hand.
        WRouter.INSTANCE.with("/test/detail").put("id", 7).put("name", "详情").put("flag", true).put("shown", false).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // Arguments are injected while setup runs, so the fields are already filled when get
        // returns.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(7, activity.id);
        assertEquals("详情", activity.title);
        assertEquals(true, activity.flag);
        // injectMode 0 injects only the keys registered for the path
        assertEquals(true, activity.shown);
    }

    @Test
    public void fragmentWithALayoutIdAndNoBindingInflatesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlainFragment fragment = new PlainFragment();
        fragments(activity, R.id.smart).beginTransaction().add(R.id.smart, fragment).commitNow();
        assertNotNull(fragment.requireView().findViewById(R.id.start));
        // getContentView has to return the very view the fragment manager holds, not a second
        // inflation.
        assertSame(fragment.requireView(), fragment.getContentView());
    }

    @Test
    public void fragmentKeepsItsBindingWhenPoppedBackFromTheBackStack() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager manager = fragments(activity, R.id.smart);
        BoundFragment fragment = new BoundFragment();
        manager.beginTransaction().add(R.id.smart, fragment).commitNow();
        // The replace with a back stack entry destroys the first fragment's view and the pop
        // recreates it; executePendingTransactions applies the replace before the pop.
        manager.beginTransaction().replace(R.id.smart, new BoundFragment()).addToBackStack(null).commit();
        manager.executePendingTransactions();
        manager.popBackStackImmediate();
        // After the pop, the view is still the binding's root, and initialised holds a single
        // entry equal to the current start view, so the binding was kept and initView did not run
        // again.
        assertSame(fragment.requireView(), fragment.getViewBind().getRoot());
        assertEquals(List.of(fragment.getViewBind().start), fragment.initialised);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void fragmentShownByAPagerBeforeItsViewExistsInitialisesOnceItDoes() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BoundFragment fragment = new BoundFragment();
        // Marked visible before it has any view, as a pager does; nothing may initialise at this
        // point.
        fragment.setUserVisibleHint(true);
        assertTrue(fragment.initialised.isEmpty());
        fragments(activity, R.id.smart).beginTransaction().add(R.id.smart, fragment).commitNow();
        // Once it is attached and its view exists, initView runs exactly once.
        assertEquals(List.of(fragment.getViewBind().start), fragment.initialised);
    }

    @Test
    public void sheetSetupFailureReachesTheCaller() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextSheet sheet = new TextSheet();
        sheet.failure = new IllegalStateException("no data");
        // show only schedules the transaction; the exception surfaces when
        // executePendingTransactions runs it, and assertSame checks it is the same object that was
        // thrown.
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        assertSame(sheet.failure, assertThrows(IllegalStateException.class, () -> activity.getSupportFragmentManager().executePendingTransactions()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sheetTakesTheHeightOfItsTextWrappedAtTheScreensWidth() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextSheet sheet = new TextSheet();
        // Forty copies make the text long enough to wrap at screen width.
        sheet.words = "录音已保存，可在下载目录中找到。".repeat(40);
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        activity.getSupportFragmentManager().executePendingTransactions();
        // A separate TextView measured with an exact screen width and an unspecified height gives
        // the expected height; a line count above 1 proves wrapping really happened, so the check
        // is not trivial.
        TextView same = new TextView(activity);
        same.setText(sheet.words);
        same.measure(View.MeasureSpec.makeMeasureSpec(activity.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(same.getLineCount() > 1);
        // The peek height of the behaviour on the dialog's bottom sheet container must equal that
        // measured text height.
        View bottomSheet = sheet.requireDialog().findViewById(com.freeclick.yangfan.R.id.design_bottom_sheet);
        assertEquals(same.getMeasuredHeight(), BottomSheetBehavior.from(bottomSheet).getPeekHeight());
    }
}
