package com.hjq.toast;

import android.util.Log;

import com.hjq.toast.config.IToastInterceptor;

// Stand-in for Toaster's (com.hjq.toast, not served) default interceptor: logs each toast, stops none.
public class ToastLogInterceptor implements IToastInterceptor {
    @Override
    public boolean intercept(ToastParams params) {
        // Logs only the text; Toaster's interceptor also names the calling file and line.
        Log.i("Toaster", String.valueOf(params.text));
        return false;
    }
}
