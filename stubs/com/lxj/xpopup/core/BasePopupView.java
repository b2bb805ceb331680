package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Stand-in for XPopup's (com.lxj.xpopup, not served) popup base: show() lays the popup over the
// activity's window content (its content is added once, then onCreate runs), dismiss() removes it;
// a tap outside the content or back dismisses it when popupInfo allows. Like the library's dismiss
// animation, the removal happens on the next main-loop turn.
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean created;
    private boolean dismissing;

    public BasePopupView(Context context) {
        super(context);
        // This is a fixed translucent shade with no fade, where XPopup animates its shadow
        // background in and out.
        setBackgroundColor(0x80000000);
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    /** Adds the popup's content under this view. */
    protected abstract void initPopupContent();

    /** The view holding the content, for the outside-tap check. */
    protected abstract View getPopupContentView();

    protected void onCreate() {}

    protected void onShow() {}

    protected void onDismiss() {}

    public BasePopupView show() {
        if (getParent() != null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        Activity activity = activity(getContext());
        if (activity == null) throw new IllegalStateException("XPopup needs an Activity context");
        if (!created) {
            initPopupContent();
            created = true;
            onCreate();
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(-1, -1));
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (getParent() == null || dismissing) return;
        dismissing = true;
        post(() -> {
            dismissing = false;
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            onDismiss();
        });
    }

    public boolean isShow() {
        return getParent() != null && !dismissing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            Rect rect = new Rect();
            getPopupContentView().getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
            dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
