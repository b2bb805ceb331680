/*
 * On the first touch-down it closes the add list through the service. It returns true for every
 * event, so the view's own touch and click handling never runs.
 */
package com.auto.clicker;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the add list's backdrop (outside its options) closes the list. */
public final class AddListTouchListener implements View.OnTouchListener {
    public final FloatingWindowService service;

    public AddListTouchListener(FloatingWindowService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            service.hideAddList();
        }
        return true;
    }
}
