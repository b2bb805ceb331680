package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

// Stand-in for XPopup's (com.lxj.xpopup, not served) bottom popup: the content goes into
// bottomPopupContainer at the bottom of the screen.
public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = new FrameLayout(context);
        // The content sits at the bottom with no slide-in or drag-to-dismiss, both of which
        // XPopup's bottom popup has.
        addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    protected void addInnerContent() {}

    @Override
    protected void initPopupContent() {
        addInnerContent();
    }

    @Override
    protected View getPopupContentView() {
        return bottomPopupContainer;
    }
}
