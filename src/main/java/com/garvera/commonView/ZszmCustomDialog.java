/*
 * Builds a two-button confirm dialog from a layout. The constructor inflates the view, caches its
 * title, content and button text views, and wires both buttons. The setters fill in the texts and
 * return this for chaining. show(listener) records the callback and displays the dialog. Either
 * button reports to the listener stored by the latest show call and then dismisses; with a null
 * listener the button just closes the dialog.
 */
package com.garvera.commonView;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvera.R;

public class ZszmCustomDialog {
    private View dialogView;
    private AlertDialog dialog;
    private OnConfirmListener listener;
    private TextView tvTitle, tvContent, tvOk, tvCancel;

    public ZszmCustomDialog(Context mContext) {
        dialogView = LayoutInflater.from(mContext).inflate(R.layout.zszm_dialog_message, null);
        tvTitle = dialogView.findViewById(R.id.tv_ui_title);
        tvContent = dialogView.findViewById(R.id.tv_ui_content);
        tvOk = dialogView.findViewById(R.id.tv_ui_confirm);
        tvCancel = dialogView.findViewById(R.id.tv_ui_cancel);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setView(dialogView);
        dialog = alertDialogBuilder.create();
        // The buttons are looked up again by id rather than through tvCancel and tvOk, but these
        // resolve to the same views.
        dialogView.findViewById(R.id.tv_ui_cancel).setOnClickListener(this::onCancelClick);
        dialogView.findViewById(R.id.tv_ui_confirm).setOnClickListener(this::onConfirmClick);

    }

    /**
     * The listener runs before dismiss, so the callback runs while the dialog is still showing.
     */
    private void onCancelClick(View view){
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onConfirmClick(View view){
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    /**
     * The isShowing guard makes a second dismiss, or one before show, do nothing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public ZszmCustomDialog setCancelName(String name) {
        tvCancel.setText(name);
        return this;
    }

    public ZszmCustomDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public ZszmCustomDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }


    public ZszmCustomDialog setOkName(String name) {
        tvOk.setText(name);
        return this;
    }

    /**
     * This replaces any earlier listener. Touching outside the dialog or pressing back keeps the
     * AlertDialog default and closes it without calling onCancel.
     */
    public void show(OnConfirmListener listener) {
        this.listener = listener;

        dialog.show();
    }

    /**
     * Each button press fires exactly one of these, just before the dialog closes.
     */
    public interface OnConfirmListener {
        void onConfirm();
        void onCancel();
    }
}
