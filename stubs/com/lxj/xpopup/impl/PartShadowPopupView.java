package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

// Stand-in for XPopup's (com.lxj.xpopup, not served) popup under a view: the content goes into
// attachPopupContainer, placed just below popupInfo.atView.
public class PartShadowPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public PartShadowPopupView(Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected void addInnerContent() {}

    @Override
    protected void initPopupContent() {
        addInnerContent();
    }

    @Override
    protected View getPopupContentView() {
        return attachPopupContainer;
    }

    @Override
    protected void onShow() {
        View atView = popupInfo.atView;
        if (atView == null) return;
        int[] at = new int[2];
        atView.getLocationInWindow(at);
        LayoutParams lp = (LayoutParams) attachPopupContainer.getLayoutParams();
        // This is always placed below atView, and the shade still covers the whole window, while
        // XPopup's version shades only the area past the view.
        lp.topMargin = at[1] + atView.getHeight();
        attachPopupContainer.setLayoutParams(lp);
    }
}
