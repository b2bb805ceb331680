package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

// Stand-in for XPopup's (com.lxj.xpopup, not served) confirm popup: title, content and two buttons
// (cancel hidden when isHideCancel); a button dismisses the popup and calls its listener.
public class ConfirmPopupView extends CenterPopupView {
    public CharSequence title, content, cancelText = "取消", confirmText = "确定";
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    public boolean isHideCancel;
    public TextView tv_title, tv_content, tv_cancel, tv_confirm;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        Context context = getContext();
        // The layout is built in code with fixed colours and sizes, while XPopup inflates its own
        // confirm layout.
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad / 2);
        tv_title = text(box, title, 17, Color.BLACK);
        tv_content = text(box, content, 15, Color.DKGRAY);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        box.addView(buttons);
        tv_cancel = text(buttons, cancelText, 15, Color.GRAY);
        tv_confirm = text(buttons, confirmText, 15, 0xFF2F6BFF);
        tv_title.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        tv_cancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        tv_cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel();
        });
        tv_confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) confirmListener.onConfirm();
        });
        contentView = box;
        centerPopupContainer.addView(box);
    }

    private static TextView text(LinearLayout parent, CharSequence text, int sp, int color) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        parent.addView(view);
        return view;
    }
}
