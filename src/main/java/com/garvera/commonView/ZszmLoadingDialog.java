/*
 * Shows a loading dialog styled with ZszmBaseDialogPopTheme, whose optional title is written into
 * its layout on every show.
 */
package com.garvera.commonView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garvera.R;

public class ZszmLoadingDialog extends Dialog {
        private String mTitle;

        public ZszmLoadingDialog(@NonNull Context context) {
            super(context, R.style.ZszmBaseDialogPopTheme);
        }

        /**
         * Only this constructor disables closing by a touch outside; the one-argument form keeps
         * the default.
         */
        public ZszmLoadingDialog(@NonNull Context context, String title) {
            super(context, R.style.ZszmBaseDialogPopTheme);
            this.mTitle = title;
            setCanceledOnTouchOutside(false);
        }

        @Override
        public void hide() {
            super.hide();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.zszm_dialog_loading);
        }

        /**
         * This only stores the title; it reaches the screen on the next show, not on a dialog
         * already visible.
         */
        public void setTitle(String title) {
            mTitle = title;
        }

        @Override
        public void show() {
            // super.show must come first because it triggers onCreate on the first show, which
            // sets the layout; without it findViewById would find no title view.
            super.show();
            if (mTitle != null) {
                ((TextView) findViewById(R.id.tv_loading_title)).setText(mTitle);
            }
        }

    }
