/*
 * Holds one process-wide message dialog that is pinned to the top of the screen. getInstance
 * returns the shared object, and create builds a fresh layout and AlertDialog for a given Context.
 * setMessage fills in the text and show displays the dialog. create must run before setMessage or
 * show, which throw IllegalArgumentException while no dialog exists. Each later create replaces
 * the dialog and its views, so dismiss then acts only on the newest one.
 */
package com.garvera.commonView;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.garvera.R;

/**
 * desc: 消息提示弹窗
 */
public final class MessageQXDialog {

    private static MessageQXDialog instance;
    private AlertDialog alertDialog;
    private TextView mMessageView;
    private Context context;
    private LinearLayout mMessageContainer;

    /**
     * The null check runs once outside the lock for speed and again inside it, so two threads that
     * both pass the first check still build only one instance.
     */
    public static MessageQXDialog getInstance() {
        if (instance == null) {
            synchronized (MessageQXDialog.class) {
                if (instance == null) {
                    instance = new MessageQXDialog();
                }
            }
        }
        return instance;
    }

    private MessageQXDialog() {

    }

    public MessageQXDialog create(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message_qx, null);
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        build.setView(view);
        mMessageContainer = view.findViewById(R.id.tv_zszmQx_message_contaier);
        mMessageView = view.findViewById(R.id.tv_zszmQx_message_message);
        alertDialog = build.create();
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.TOP; //顶部显示
        alertDialog.getWindow().setAttributes(layoutParams);

        return this;
    }

    public void dismiss() {
        if (alertDialog == null) {
            return;
        }
        alertDialog.dismiss();
    }

    /**
     * The resource is looked up through the Context stored by create; before create that Context
     * is null.
     */
    public MessageQXDialog setMessage(@StringRes int message) {
        return setMessage(context.getString(message));
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on text
     * it cannot parse; before create the container is null and the call does nothing.
     */
    public void setBackgroundColor(String color) {
        if (mMessageContainer != null) {
            mMessageContainer.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * Only the dialog is checked here, because mMessageView is assigned in the same create call.
     */
    public MessageQXDialog setMessage(CharSequence message) {
        if (alertDialog == null) {
            throw new IllegalArgumentException("Dialog is null");
        }
        mMessageView.setText(message);
        return this;
    }

    public void show() {
        if (alertDialog == null) {
            throw new IllegalArgumentException("Dialog is null");
        }
        // The isShowing check makes repeated show calls do nothing while the dialog is already
        // visible.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

}
