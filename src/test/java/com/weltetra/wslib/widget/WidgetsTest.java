/*
 * Robolectric tests for the custom widgets, the lazy pager adapters, BViewHolder and
 * NinePatchChunk, each run against a freshly set-up AppCompatActivity. Views that take XML
 * attributes are built from Robolectric attribute sets and then passed to finishInflate, because
 * they expect onFinishInflate once their children exist, just as after real inflation. Tests that
 * read pixels or measure text run in native graphics mode so the drawing and measuring are real.
 * Pager tests idle the main looper so queued layout, scroll and page callbacks finish before the
 * assertions run.
 */
package com.weltetra.wslib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.weltetra.wslib.R;
import com.weltetra.wslib.ui.BViewHolder;
import com.weltetra.wslib.ui.LazyHelper;
import com.weltetra.wslib.ui.LazyPageRecyclerAdapter;
import com.weltetra.wslib.ui.LazyRecyclerAdapter;
import com.weltetra.wslib.widget.helper.NinePatchChunk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    // As after XML inflation: the framework calls onFinishInflate once the children are in.
    private static void finishInflate(View view) throws Exception {
        // onFinishInflate is protected on View, so it is reached through reflection and
        // setAccessible.
        Method m = View.class.getDeclaredMethod("onFinishInflate");
        m.setAccessible(true);
        m.invoke(view);
    }

    @Test
    public void actionBarTakesTitleAndStyleFromXmlAndBackFinishes() throws Exception {
        // Title, white style and a background colour, as they would come from XML.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ab_title, "设置")
                .addAttribute(R.attr.ab_style, "white")
                .addAttribute(R.attr.ab_bg, "#FF112233")
                .build();
        WActionBar bar = new WActionBar(activity, attrs);
        finishInflate(bar);
        assertEquals("设置", bar.getTitleView().getText().toString());
        // The white style turns the title text white.
        assertEquals(0xFFFFFFFF, bar.getTitleView().getCurrentTextColor());
        // bgView's background is a ColorDrawable carrying the ab_bg colour.
        assertEquals(0xFF112233, ((android.graphics.drawable.ColorDrawable) bar.bgView.getBackground()).getColor());
        ImageView back = bar.getBackView();
        // The back icon finishes the host activity.
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inputCodeViewCollectsTypedDigitsUpToItsCount() throws Exception {
        // Four slots, each inflated from the given item layout.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.code_count, "4")
                .addAttribute(R.attr.code_layout, "@layout/view_menu_pic")
                .build();
        InputCodeView view = new InputCodeView(activity, attrs);
        finishInflate(view);
        List<String> codes = new ArrayList<>();
        view.setOnCodeListener(code -> { codes.add(code); return kotlin.Unit.INSTANCE; });
        // Child 0 is the EditText that takes the typing; child 1 is the group of slots, one per
        // code_count.
        EditText input = (EditText) view.getChildAt(0);
        assertEquals(4, ((ViewGroup) view.getChildAt(1)).getChildCount());
        // A partial code can be read through getCodeStr but does not fire the listener.
        input.setText("12");
        assertTrue(codes.isEmpty());
        assertEquals("12", view.getCodeStr());
        // Six digits are cut to the first four, and the listener fires once with "1234" as soon as
        // the code is full.
        input.setText("123456");
        assertEquals("1234", input.getText().toString());
        assertEquals(List.of("1234"), codes);
        // clear empties the code.
        view.clear();
        assertEquals("", view.getCodeStr());
    }

    @Test
    public void menuLayoutSelectsTappedPicMenuWithItsXmlColours() throws Exception {
        MenuLayout layout = new MenuLayout(activity);
        PicMenu[] menus = new PicMenu[2];
        // Two menus share colours and icons and differ only in their text.
        for (int i = 0; i < 2; i++) {
            AttributeSet attrs = Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.pic_txt, i == 0 ? "首页" : "我的")
                    .addAttribute(R.attr.pic_txt_color, "#FF000001")
                    .addAttribute(R.attr.pic_txt_color_sel, "#FF000002")
                    .addAttribute(R.attr.pic_res, "@drawable/ic_aud_start")
                    .addAttribute(R.attr.pic_res_sel, "@drawable/ic_aud_stop")
                    .build();
            menus[i] = new PicMenu(activity, attrs);
            layout.addView(menus[i]);
        }
        List<Integer> selected = new ArrayList<>();
        // The listener is set before finishInflate, so the initial selection of menu 0 is reported
        // too, and selected ends as [0, 1].
        layout.setMenuListener(new MenuLayout.MenuListener() {
            @Override public void menuClick(MenuLayout menuLayout, MenuLayout.Menu menu, int index) {}
            @Override public void menuSelect(MenuLayout menuLayout, MenuLayout.Menu menu, int index) { selected.add(index); }
        });
        finishInflate(layout);
        TextView first = menus[0].viewBind().text;
        TextView second = menus[1].viewBind().text;
        assertEquals("首页", first.getText().toString());
        // After inflation the first menu shows the selected colour and the second the normal one.
        assertEquals(0xFF000002, first.getCurrentTextColor());
        assertEquals(0xFF000001, second.getCurrentTextColor());
        // Tapping the second menu swaps the colours and reports a selection of index 1;
        // deselecting the first reports nothing.
        menus[1].performClick();
        assertEquals(0xFF000001, first.getCurrentTextColor());
        assertEquals(0xFF000002, second.getCurrentTextColor());
        assertEquals(List.of(0, 1), selected);
    }

    @Test
    public void menuLayoutTapWithABoundPagerReportsASelectionAndNoClick() throws Exception {
        MenuLayout layout = new MenuLayout(activity);
        PicMenu[] menus = new PicMenu[2];
        for (int i = 0; i < 2; i++) {
            menus[i] = new PicMenu(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.pic_txt, "菜单" + i).build());
            layout.addView(menus[i]);
        }
        finishInflate(layout);
        List<String> events = new ArrayList<>();
        // Set after finishInflate, so the initial selection is not recorded here.
        layout.setMenuListener(new MenuLayout.MenuListener() {
            @Override public void menuClick(MenuLayout menuLayout, MenuLayout.Menu menu, int index) { events.add("click " + index); }
            @Override public void menuSelect(MenuLayout menuLayout, MenuLayout.Menu menu, int index) { events.add("select " + index); }
        });
        ViewPager2 pager = new ViewPager2(activity);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public int getItemCount() { return 2; }
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return new RecyclerView.ViewHolder(page(parent)) {}; }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
        });
        // Once a pager is bound, a tap on a menu moves the pager, and the pager's page-selected
        // callback produces the selection event.
        layout.bind(pager);
        // The pager calls back page selected while the tap moves it.
        menus[1].performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(List.of("select 1"), events);
        // A tap on the menu that is already selected is reported as a click, not a selection.
        menus[1].performClick();
        assertEquals(List.of("select 1", "click 1"), events);
    }

    @Test
    public void emptyViewSwitchesBetweenContentEmptyAndLoading() throws Exception {
        // The content is added before finishInflate, as XML children would be; empty_txt and
        // progress are looked up afterwards.
        EmptyView empty = new EmptyView(activity);
        View content = new View(activity);
        empty.addView(content);
        finishInflate(empty);
        View emptyTxt = empty.findViewById(R.id.empty_txt);
        View progress = empty.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, content.getVisibility());
        // The empty message's container starts GONE, so only the content shows.
        assertEquals(View.GONE, ((View) emptyTxt.getParent()).getVisibility());
        empty.setEmptyMessage("没有记录");
        empty.state(EmptyView.State.EMPTY);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, emptyTxt.getVisibility());
        assertEquals("没有记录", ((TextView) emptyTxt).getText().toString());
        // LOADING shows the progress and makes the message INVISIBLE, which keeps its space in the
        // layout.
        empty.state(EmptyView.State.LOADING);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.INVISIBLE, emptyTxt.getVisibility());
        // HIDE brings the content back.
        empty.state(EmptyView.State.HIDE);
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void viewsBuiltInCodeWorkWithoutInflation() {
        VodProgress vod = new VodProgress(activity);
        List<Object> seen = new ArrayList<>();
        vod.setOnSeekBarChangeListener(new VodProgress.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(float progress) { seen.add(progress); }
            @Override public void onTouched(boolean isTouch) { seen.add(isTouch); }
        });
        SeekBar seekBar = vod.findViewById(R.id.seekBar);
        // The Robolectric shadow exposes the listener VodProgress installed on its SeekBar, so the
        // test can drive a drag directly.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        // The touch start arrives as true, then progress 50 arrives as the fraction 0.5f.
        drag.onProgressChanged(seekBar, 50, true);
        assertEquals(List.of(true, 0.5f), seen);

        WActionBar bar = new WActionBar(activity);
        bar.setStyle(WActionBar.Style.White);
        // The White style tints the back icon white.
        assertEquals(0xFFFFFFFF, bar.getBackView().getImageTintList().getDefaultColor());
        bar.getBackView().performClick();
        assertTrue(activity.isFinishing());

        // Built in code, it has no item layout and so no slots; clearing still clears.
        InputCodeView code = new InputCodeView(activity);
        code.clear();
        assertEquals("", code.getCodeStr());
    }

    /**
     * A paused animator counts as stopped here, so both checks are needed.
     */
    private static boolean animating(ValueAnimator animator) {
        return animator.isRunning() && !animator.isPaused();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colorProgressStopsWhenClearedOrDetachedAndGrowsOnceLaidOut() throws Exception {
        ColorProgress bar = new ColorProgress(activity);
        bar.setBgColor(0xFF000000);
        bar.setProgressColor(0xFFFF0000);
        FrameLayout root = new FrameLayout(activity);
        root.addView(bar, new FrameLayout.LayoutParams(200, 20));
        activity.setContentView(root);
        // The private animator field is read again after each setIndeterminate(true), so the
        // checks always look at the current animator.
        Field field = ColorProgress.class.getDeclaredField("animator");
        field.setAccessible(true);
        bar.setIndeterminate(true);
        ValueAnimator animator = (ValueAnimator) field.get(bar);
        // Turning indeterminate off stops the animation.
        bar.setIndeterminate(false);
        assertFalse(animating(animator));

        // Set before layout, while the width is still 0.
        bar.setIndeterminate(true);
        animator = (ValueAnimator) field.get(bar);
        // Detaching stops the animator and reattaching restarts it, even though it was started
        // before the bar had any width.
        root.removeView(bar);
        assertFalse(animating(animator));
        root.addView(bar);
        assertTrue(animating(animator));
        // After 500 ms of animation over the laid-out 200 px width, the middle pixel shows the
        // progress colour, so the bar has grown across it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Bitmap shot = Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shot));
        assertEquals(0xFFFF0000, shot.getPixel(100, 10));
    }

    @Test
    public void waveDrawsWithAZeroOrOverWideAmplitude() {
        // 0 px and 500 px, the second far larger than the 40 px height; both must still produce a
        // non-empty path.
        for (String amplitude : new String[]{"0px", "500px"}) {
            WaveAnimationView wave = new WaveAnimationView(activity,
                    Robolectric.buildAttributeSet().addAttribute(R.attr.wv_amplitude, amplitude).build());
            // Calling layout directly gives the view a 100x40 size without any parent.
            wave.layout(0, 0, 100, 40);
            wave.draw(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)));
            assertFalse(wave.getPath().isEmpty());
        }
    }

    // A page that fills the pager, as ViewPager2 requires.
    private static View page(ViewGroup parent) {
        View page = new View(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return page;
    }

    /**
     * Each page's helper appends its position when loadData runs, so loaded lists the pages in the
     * order they loaded.
     */
    private static LazyHelper noting(List<Integer> loaded, int position) {
        return new LazyHelper() {
            @Override public void loadData() { loaded.add(position); }
        };
    }

    /**
     * Set as the content so the pager is attached and gets laid out.
     */
    private ViewPager2 shownPager() {
        ViewPager2 pager = new ViewPager2(activity);
        activity.setContentView(pager);
        return pager;
    }

    @Test
    public void pagersOpenOnTheChosenPageAndLoadATabClickedPage() {
        List<Integer> loaded = new ArrayList<>();
        ViewPager2 pager = shownPager();
        // Opening on page 1 must load page 1 alone, not page 0 first.
        new LazyRecyclerAdapter<LazyRecyclerAdapter.LazyViewHolder>() {
            @Override public int getItemCount() { return 3; }
            @Override public LazyViewHolder onCreateViewHolder(ViewGroup parent, int type) { return new LazyViewHolder(page(parent)); }
            @Override public void bindItemHolder(LazyViewHolder holder, int position) { holder.setLazyHelper(noting(loaded, position)); }
        }.currentItem(1, null).bindViewPager(pager, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(List.of(1), loaded);

        loaded.clear();
        pager = shownPager();
        // The same check for LazyPageRecyclerAdapter with five pages.
        new LazyPageRecyclerAdapter<LazyPageRecyclerAdapter.LazyViewHolder>() {
            @Override public int getItemCount() { return 5; }
            @Override public LazyViewHolder onCreateViewHolder(ViewGroup parent, int type) { return new LazyViewHolder(page(parent)); }
            @Override public void bindItemHolder(LazyViewHolder holder, int position) { holder.setLazyHelper(noting(loaded, position)); }
        }.currentItem(1, null).bindViewPager(pager, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(List.of(1), loaded);
        // A tab click selects page 3 before the pager has bound it; it loads once bound.
        pager.setCurrentItem(3);
        // setCurrentItem scrolls smoothly, so two seconds are idled for page 3 to be bound and
        // loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(1, 3), loaded);
    }

    @Test
    public void lazyPagerBoundBeforeItsItemsArriveShowsThemOnceTheyDo() {
        List<Integer> loaded = new ArrayList<>();
        List<String> items = new ArrayList<>();
        ViewPager2 pager = shownPager();
        LazyRecyclerAdapter<LazyRecyclerAdapter.LazyViewHolder> adapter = new LazyRecyclerAdapter<LazyRecyclerAdapter.LazyViewHolder>() {
            @Override public int getItemCount() { return items.size(); }
            @Override public LazyViewHolder onCreateViewHolder(ViewGroup parent, int type) { return new LazyViewHolder(page(parent)); }
            @Override public void bindItemHolder(LazyViewHolder holder, int position) { holder.setLazyHelper(noting(loaded, position)); }
        };
        // Bound while there are no items; after the items arrive and notifyDataSetChanged runs,
        // the adapter is still on the pager and page 0 loads.
        adapter.bindViewPager(pager, true);
        items.addAll(List.of("a", "b"));
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(adapter, pager.getAdapter());
        assertEquals(List.of(0), loaded);
    }

    @Test
    public void viewHolderAddsTheViewToTheGroupWithThatId() {
        FrameLayout root = new FrameLayout(activity);
        FrameLayout group = new FrameLayout(activity);
        group.setId(R.id.smart);
        root.addView(group);
        View added = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(10, 20);
        // The group is found under root by its id and the view is added to it with the exact
        // params object given.
        BViewHolder holder = new BViewHolder(root).addView(R.id.smart, added, params);
        assertSame(group, added.getParent());
        assertSame(params, added.getLayoutParams());
        // An id with no group under it adds nothing.
        View other = new View(activity);
        // No view with this id exists under root, so nothing is added and no exception is thrown.
        holder.addView(R.id.recyclerView, other, params);
        assertNull(other.getParent());
    }

    @Test
    public void viewHolderChecksACheckboxAndLeavesItTappable() {
        FrameLayout root = new FrameLayout(activity);
        CheckBox box = new CheckBox(activity);
        box.setId(R.id.smart);
        root.addView(box);
        // checked returns the holder, so calls can be chained.
        BViewHolder holder = new BViewHolder(root).checked(R.id.smart, true);
        assertTrue(box.isChecked());
        holder.checked(R.id.smart, false);
        assertFalse(box.isChecked());
        // Setting the state programmatically leaves the checkbox clickable.
        assertTrue(box.isClickable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nineDrawableKeepsACompiledPatchsPaddingGivesAPlainPngItsOwnAndANonImageNone() throws Exception {
        // padded.9.png: a 13x13 nine-patch with padding marks 5, 5, 5, 5, put through aapt singleCrunch.
        File compiled = new File(activity.getCacheDir(), "padded.9.png");
        // The resource on the test classpath is copied to a real file, because getNineDrawable
        // takes a File.
        try (InputStream in = getClass().getResourceAsStream("padded.9.png")) {
            Files.copy(in, compiled.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Rect padding = new Rect();
        // Null padding means the patch's own padding is used.
        NinePatchChunk.Companion.getNineDrawable(compiled, null).getPadding(padding);
        assertEquals(new Rect(5, 5, 5, 5), padding);
        // A PNG with no nine-patch chunk takes the padding given (left, right, top, bottom).
        File plain = new File(activity.getCacheDir(), "plain.png");
        try (FileOutputStream out = new FileOutputStream(plain)) {
            Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The array is read as left, right, top, bottom, so {1, 2, 3, 4} becomes Rect(1, 3, 2, 4)
        // in Rect's left, top, right, bottom order.
        NinePatchChunk.Companion.getNineDrawable(plain, new Integer[]{1, 2, 3, 4}).getPadding(padding);
        assertEquals(new Rect(1, 3, 2, 4), padding);
        // A file that is no image gives no drawable.
        File text = new File(activity.getCacheDir(), "note.9.png");
        Files.writeString(text.toPath(), "not an image");
        // Content that does not decode as an image gives null rather than throwing.
        assertNull(NinePatchChunk.Companion.getNineDrawable(text, null));
    }
}
