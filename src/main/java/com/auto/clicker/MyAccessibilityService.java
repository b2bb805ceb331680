package com.auto.clicker;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.view.accessibility.AccessibilityEvent;

/**
 * The accessibility service that performs the floating window's taps, double taps and swipes.
 * instance is set while the system has the service connected.
 */
public class MyAccessibilityService extends AccessibilityService {
    public static MyAccessibilityService instance;

    /** Length of each tap of a double tap, and the pause between its two taps, in ms. */
    static final long DOUBLE_TAP_PRESS = 50L;
    static final long DOUBLE_TAP_GAP = 100L;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public boolean tap(float x, float y, long duration) {
        return dispatch(line(x, y, x, y), duration);
    }

    public boolean doubleTap(float x, float y) {
        Path path = line(x, y, x, y);
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0L, DOUBLE_TAP_PRESS))
                .addStroke(new GestureDescription.StrokeDescription(path, DOUBLE_TAP_PRESS + DOUBLE_TAP_GAP, DOUBLE_TAP_PRESS))
                .build();
        return dispatchGesture(gesture, null, null);
    }

    public boolean swipe(float startX, float startY, float endX, float endY, long duration) {
        return dispatch(line(startX, startY, endX, endY), duration);
    }

    private static Path line(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    private boolean dispatch(Path path, long duration) {
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0L, Math.max(1L, duration)))
                .build();
        return dispatchGesture(gesture, null, null);
    }
}
