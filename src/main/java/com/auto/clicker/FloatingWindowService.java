/*
 * Keeps the overlay panel and an ordered list of markers, adds and removes their windows, and
 * performs each marker's gesture with values from the quick_params preferences. The main thread
 * adds markers and sets stopRequested. The worker thread runs the perform* methods, and every loop
 * and pause checks that flag, so a stop, an exit or a destroy ends a run within about 100 ms.
 * onStartCommand can set preset values that override quick_params for the single-click count and
 * the swipe count and interval. They hold until the next start that carries an intent.
 */
package com.auto.clicker;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.auto.clicker.databinding.ComposeAddListBinding;
import com.auto.clicker.databinding.FloatingWindowBinding;
import com.auto.clicker.views.OperationButton;
import com.freeclick.yangfan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.overlay.OperationType;
import app.overlay.OverlayController;

/**
 * The floating panel (floating_window) and its markers, shown as overlay windows. The home tab
 * starts it, optionally with a preset scenario in the extras; FloatingWindowClickListener runs its
 * buttons and ClickSequenceRunnable plays the markers through MyAccessibilityService.
 */
public class FloatingWindowService extends Service {
    /**
     * Every marker in the order it was added; removeWindows empties it.
     */
    public final ArrayList<ClickItem> items = new ArrayList<>();
    /** The index (and number shown) of the next marker; markers are numbered from 1. */
    public int itemCount = 1;
    public boolean buttonsVisible = true;
    public boolean running;
    /**
     * Written on the main thread and read by the worker; volatile makes the worker see the change
     * without further locking.
     */
    public volatile boolean stopRequested;
    /** Pause between rounds in ms; null runs the rounds back to back. */
    public Long loopInterval;
    public Thread workerThread;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public FloatingWindowBinding binding;
    /**
     * True only while the add list's view is attached, so hideAddList never removes a view that
     * isn't there.
     */
    public boolean addListShown;
    public ComposeAddListBinding addListBinding;
    public WindowManager.LayoutParams addListParams;

    /** A preset scenario's swipe repeat count and interval; 0 and -1 leave quick_params in charge. */
    private int presetSwipeCount;
    private long presetSwipeIntervalMs = -1L;
    /**
     * When set by the start intent, performSingleClick taps once, whatever click_loop says.
     */
    private boolean forceSingleClickOnce;
    private final Random random = new Random();

    public static int getIndex(ClickItem item) {
        return item.index;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients can't bind; the service is driven only by start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        binding = FloatingWindowBinding.inflate(LayoutInflater.from(this));
        // An overlay window (TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission),
        // sized to its content. FLAG_NOT_FOCUSABLE keeps key input going to the app underneath.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // With top-left gravity the panel starts at the left edge, a quarter of the way down: y =
        // 600 on a screen 2400 px tall.
        layoutParams.y = getResources().getDisplayMetrics().heightPixels / 4;
        // Each button drags the panel and, on a plain tap, runs its action: 0 start/stop, 2 add,
        // 3 delete, 4 hide/show, 5 exit.
        View[] buttons = {binding.btnStart, null, binding.btnAdd, binding.btnDelete, binding.btnHide, binding.btnExit};
        // One drag listener is shared by all the buttons. The array slot is the action code given
        // to FloatingWindowClickListener, so slot 1 stays null and the loop skips it.
        FloatingWindowTouchListener drag = new FloatingWindowTouchListener(this);
        for (int action = 0; action < buttons.length; action++) {
            if (buttons[action] != null) {
                buttons[action].setOnTouchListener(drag);
                buttons[action].setOnClickListener(new FloatingWindowClickListener(this, action));
            }
        }
        windowManager.addView(binding.getRoot(), layoutParams);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent, the preset fields keep their earlier values.
        if (intent != null) {
            int singleClicks = intent.getIntExtra("extra_single_click_count", 0);
            int swipes = intent.getIntExtra("extra_swipe_count", 0);
            int spacingDp = intent.getIntExtra("extra_preset_click_spacing_dp", -1);
            long roundInterval = intent.getLongExtra("extra_preset_round_interval_ms", -1L);
            // Missing extras default to 0 or -1, which leave quick_params in charge. Each start
            // sets every preset field, so one scenario's overrides don't carry into the next.
            presetSwipeCount = swipes;
            presetSwipeIntervalMs = intent.getLongExtra("extra_preset_swipe_interval_ms", -1L);
            forceSingleClickOnce = intent.getBooleanExtra("extra_force_single_click_once", false);
            // A negative round interval, including the -1 default, means no pause between rounds.
            loopInterval = roundInterval >= 0 ? roundInterval : null;
            // Rounds dp to px: 12 dp at density 3.0 gives 36.5, truncated to 36 px. A spacing of 0
            // dp or less means no gap.
            int spacing = spacingDp > 0 ? (int) (spacingDp * getResources().getDisplayMetrics().density + 0.5f) : 0;
            // Preset single clicks stand in a row from the centre, spacing apart.
            for (int i = 0; i < singleClicks; i++) {
                OperationButton button = addSingleClick();
                WindowManager.LayoutParams params = button.getButtonParams();
                // addSingleClick places every marker at the centre first; marker i then moves
                // right by i times its width plus the spacing. With width 100 and spacing 36 the
                // shifts are 0, 136 and 272.
                button.updatePosition(params.x + i * (params.width + spacing), params.y);
            }
            // Only one swipe marker is added, whatever the count; the count instead becomes how
            // many times performSwipe repeats it.
            if (swipes > 0) {
                addSwipe();
            }
        }
        // START_NOT_STICKY: if the process is killed, the system doesn't recreate the service.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Lets a run still in progress leave its loops at its next check.
        stopRequested = true;
        removeWindows();
        super.onDestroy();
    }

    /**
     * Creates a single-click marker numbered itemCount at the screen centre, records it, and
     * returns it so the caller can move it.
     */
    public OperationButton addSingleClick() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        OperationButton button = new OperationButton(this, windowManager, itemCount, OperationType.Single, "");
        button.showAtCenter(metrics.widthPixels, metrics.heightPixels);
        items.add(new SingleClickItem(button, itemCount));
        itemCount++;
        return button;
    }

    /**
     * Numbered the same way as addSingleClick; one OverlayController holds both ends of the swipe.
     */
    public void addSwipe() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        OverlayController controller = new OverlayController(this, windowManager, itemCount);
        controller.show(metrics.widthPixels, metrics.heightPixels);
        items.add(new SwipeItem(controller, itemCount));
        itemCount++;
    }

    /**
     * Can be called when the list is already closed: the view is removed only while it is shown,
     * and the flag and binding are cleared either way.
     */
    public void hideAddList() {
        if (addListShown && addListBinding != null) {
            windowManager.removeView(addListBinding.getRoot());
        }
        addListShown = false;
        addListBinding = null;
    }

    /** Asks the running sequence to stop; it ends after the current step and resets the panel. */
    public void stopExecution() {
        stopRequested = true;
    }

    /**
     * stopSelf leads to onDestroy, which sets the flag and calls removeWindows a second time.
     */
    public void exit() {
        stopRequested = true;
        removeWindows();
        stopSelf();
    }

    /**
     * Runs twice on exit. The second time items is empty, and the isAttachedToWindow check avoids
     * a second removeView, which throws for a view that isn't attached.
     */
    private void removeWindows() {
        hideAddList();
        for (ClickItem item : items) {
            // A swipe hides through its controller, which owns both ends; a single or double
            // marker has one button to remove.
            if (item instanceof SwipeItem) {
                ((SwipeItem) item).controller.hide();
            } else {
                markerButtons(item).get(0).removeFromWindow();
            }
        }
        items.clear();
        if (binding != null && binding.getRoot().isAttachedToWindow()) {
            windowManager.removeView(binding.getRoot());
        }
    }

    /**
     * Reaches every marker button, both ends of a swipe included, through markerButtons.
     */
    public void setButtonsMovable(boolean movable) {
        for (ClickItem item : items) {
            for (OperationButton button : markerButtons(item)) {
                button.setDraggable(movable);
            }
        }
    }

    public void setButtonsTouchable(boolean touchable) {
        for (ClickItem item : items) {
            for (OperationButton button : markerButtons(item)) {
                button.setButtonClickable(touchable);
            }
        }
    }

    /**
     * Flattens a marker into its buttons: one for a single or double click, and up to two for a
     * swipe, skipping a null end. ClickItem is sealed to three kinds, so the last branch always
     * gets a swipe; a new kind would need its own branch here.
     */
    private static List<OperationButton> markerButtons(ClickItem item) {
        List<OperationButton> buttons = new ArrayList<>();
        if (item instanceof SingleClickItem) {
            buttons.add(((SingleClickItem) item).button);
        } else if (item instanceof DoubleClickItem) {
            buttons.add(((DoubleClickItem) item).button);
        } else {
            OverlayController controller = ((SwipeItem) item).controller;
            if (controller.startButton != null) buttons.add(controller.startButton);
            if (controller.endButton != null) buttons.add(controller.endButton);
        }
        return buttons;
    }

    /** Puts the panel back in its idle state after a run (see StopResetRunnable). */
    void resetAfterRun() {
        // Also brings back the panel buttons hidden during a run, and lets markers be dragged and
        // tapped again.
        running = false;
        if (binding != null) {
            binding.imgStart.setImageResource(R.mipmap.start);
            binding.txtStart.setText("开始");
            binding.btnAdd.setVisibility(View.VISIBLE);
            binding.btnDelete.setVisibility(View.VISIBLE);
            binding.btnHide.setVisibility(View.VISIBLE);
        }
        setButtonsMovable(true);
        setButtonsTouchable(true);
    }

    // The perform* methods run on the worker thread. Delays, durations and intervals are in ms,
    // offsets in px (a random shift of up to that much on each axis); see CoordinateEditorActivity.

    public void performSingleClick(SingleClickItem item, MyAccessibilityService service, SharedPreferences prefs) throws InterruptedException {
        // click_delay is waited once, before the first tap; click_interval only between taps.
        // After each tap the thread waits out the press duration so taps don't overlap. With loop
        // 3, interval 100 and duration 50 the run is: tap, 50, 100, tap, 50, 100, tap, 50 ms.
        long duration = quickParam(prefs, "click_duration");
        long loop = forceSingleClickOnce ? 1L : quickParam(prefs, "click_loop");
        int offset = (int) quickParam(prefs, "click_offset");
        pause(quickParam(prefs, "click_delay"));
        // A loop of 0 or less makes no tap, and a stop ends the loop before the next tap.
        for (long i = 0; i < loop && !stopRequested; i++) {
            if (i > 0) pause(quickParam(prefs, "click_interval"));
            // Every repeat draws a fresh random shift around the marker's centre, read at that
            // moment.
            service.tap(at(item.button.getCenterX(), offset), at(item.button.getCenterY(), offset), duration);
            pause(duration);
        }
    }

    public void performDoubleClick(DoubleClickItem item, MyAccessibilityService service, SharedPreferences prefs) throws InterruptedException {
        // Same pattern as performSingleClick. MyAccessibilityService fixes how long a double tap
        // lasts, so there is no duration setting.
        long loop = quickParam(prefs, "double_click_loop");
        int offset = (int) quickParam(prefs, "double_click_offset");
        pause(quickParam(prefs, "double_click_delay"));
        for (long i = 0; i < loop && !stopRequested; i++) {
            if (i > 0) pause(quickParam(prefs, "double_click_interval"));
            service.doubleTap(at(item.button.getCenterX(), offset), at(item.button.getCenterY(), offset));
            // Waits out both presses and the gap between them before the next repeat.
            pause(2 * MyAccessibilityService.DOUBLE_TAP_PRESS + MyAccessibilityService.DOUBLE_TAP_GAP);
        }
    }

    public void performSwipe(SwipeItem item, MyAccessibilityService service, SharedPreferences prefs) throws InterruptedException {
        long duration = quickParam(prefs, "swipe_duration");
        // The preset count wins when it is above 0, and the preset interval when it is 0 or more;
        // otherwise quick_params decides. Swipes have no delay setting.
        long loop = presetSwipeCount > 0 ? presetSwipeCount : quickParam(prefs, "swipe_loop");
        long interval = presetSwipeIntervalMs >= 0 ? presetSwipeIntervalMs : quickParam(prefs, "swipe_interval");
        int offset = (int) quickParam(prefs, "swipe_offset");
        OperationButton start = item.controller.startButton;
        OperationButton end = item.controller.endButton;
        for (long i = 0; i < loop && !stopRequested; i++) {
            if (i > 0) pause(interval);
            // The start and the end each get their own shift, so the swipe's length and angle vary
            // within the offset.
            service.swipe(at(start.getCenterX(), offset), at(start.getCenterY(), offset),
                    at(end.getCenterX(), offset), at(end.getCenterY(), offset), duration);
            pause(duration);
        }
    }

    /** A saved "quick_params" value, or its default when none was saved. */
    static long quickParam(SharedPreferences prefs, String key) {
        // Defaults: any *_loop 1, any *_interval 100 ms, click_duration 50 ms, swipe_duration 300
        // ms, and 0 for the delays, the offsets and any other key. So with nothing saved, a single
        // click taps once for 50 ms.
        long fallback;
        // The suffix checks come before the exact names, so any key ending in _loop or _interval
        // gets those defaults.
        if (key.endsWith("_loop")) {
            fallback = 1L;
        } else if (key.endsWith("_interval")) {
            fallback = 100L;
        } else if (key.equals("click_duration")) {
            fallback = 50L;
        } else if (key.equals("swipe_duration")) {
            fallback = 300L;
        } else {
            fallback = 0L;
        }
        return prefs.getLong(key, fallback);
    }

    /** The coordinate shifted at random by up to offset px, kept on screen (gestures can't start off it). */
    private float at(int coordinate, int offset) {
        // nextInt(2 × offset + 1) gives 0 to 2 × offset, and subtracting offset centres it: offset
        // 5 gives a shift from -5 to 5. An offset of 0 or less means no shift.
        int shift = offset > 0 ? random.nextInt(2 * offset + 1) - offset : 0;
        // Only a result below 0 is changed, to 0: a coordinate of 3 with a shift of -5 gives 0.
        return Math.max(0, coordinate + shift);
    }

    /** Sleeps in 100 ms steps so that a stop is noticed quickly. */
    private void pause(long ms) throws InterruptedException {
        // A value of 0 or less returns at once. 250 ms sleeps 100, 100 and then 50, and a stop is
        // noticed between steps.
        while (ms > 0 && !stopRequested) {
            long step = Math.min(100L, ms);
            // An interrupt of the worker surfaces here as InterruptedException and is passed to
            // the caller.
            Thread.sleep(step);
            ms -= step;
        }
    }
}
