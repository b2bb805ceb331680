/*
 * Lets the user drag the floating panel while a short tap still counts as a click. ACTION_DOWN
 * records the window's position from the service's layoutParams and the raw touch point.
 * ACTION_MOVE becomes a drag once either axis moves more than 10 px, then places the window at its
 * start position plus the raw offset. ACTION_UP calls performClick only when no drag happened. The
 * listener writes the service's layoutParams directly and then pushes them with updateViewLayout.
 */
package com.auto.clicker;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.auto.clicker.databinding.FloatingWindowBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingWindowTouchListener implements View.OnTouchListener {
    public int initialWindowX;
    public int initialWindowY;
    public float touchDownX;
    public float touchDownY;
    public boolean dragging;
    public final FloatingWindowService service;

    public FloatingWindowTouchListener(FloatingWindowService service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                WindowManager.LayoutParams layoutParams = service.layoutParams;
                // With no layoutParams the drag starts from (0,0).
                this.initialWindowX = layoutParams != null ? layoutParams.x : 0;
                this.initialWindowY = layoutParams != null ? layoutParams.y : 0;
                this.touchDownX = event.getRawX();
                this.touchDownY = event.getRawY();
                this.dragging = false;
                // Returning true on ACTION_DOWN is what makes Android deliver the later MOVE and
                // UP events to this listener.
                return true;
            case MotionEvent.ACTION_UP:
                if (!this.dragging) {
                    // A tap with no drag goes to the view's click listener.
                    view.performClick();
                    return false;
                }
                this.dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - this.touchDownX;
                float dy = event.getRawY() - this.touchDownY;
                // The threshold is per axis. dx 6, dy -12 starts a drag because |dy| > 10, and
                // once set it stays set until UP.
                if (!this.dragging && (Math.abs(dx) > 10.0f || Math.abs(dy) > 10.0f)) {
                    this.dragging = true;
                }
                if (this.dragging) {
                    WindowManager.LayoutParams params = service.layoutParams;
                    if (params != null) {
                        // The position is the absolute start plus the total offset, not an
                        // increment per event. Start x 100 with dx 35.7 gives 135, since the cast
                        // truncates.
                        params.x = this.initialWindowX + ((int) dx);
                    }
                    if (params != null) {
                        params.y = this.initialWindowY + ((int) dy);
                    }
                    WindowManager windowManager = service.windowManager;
                    if (windowManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                        throw null;
                    }
                    FloatingWindowBinding binding = service.binding;
                    windowManager.updateViewLayout(binding != null ? binding.getRoot() : null, service.layoutParams);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
