package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

// Stand-in for XPopup's (com.lxj.xpopup, not served) centred popup: the content goes into
// centerPopupContainer, no wider than popupInfo.maxWidth when that is set.
public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;
    protected View contentView;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    protected void addInnerContent() {}

    @Override
    protected void initPopupContent() {
        addInnerContent();
    }

    @Override
    protected View getPopupContentView() {
        return centerPopupContainer;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int max = popupInfo != null && popupInfo.maxWidth > 0 ? Math.min(popupInfo.maxWidth, width) : (int) (width * 0.8f);
        LayoutParams lp = (LayoutParams) centerPopupContainer.getLayoutParams();
        if (lp.width != max) {
            // The container gets exactly this width rather than a cap, so a 1080 px screen with
            // maxWidth 0 gives 864 px even for narrow content.
            lp.width = max;
            centerPopupContainer.setLayoutParams(lp);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
