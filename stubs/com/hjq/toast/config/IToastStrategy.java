package com.hjq.toast.config;

import com.hjq.toast.ToastParams;

// Stand-in for Toaster's (com.hjq.toast, not served) strategy interface: how a toast is timed and shown.
public interface IToastStrategy {
    int computeShowDuration(CharSequence text);

    void showToast(ToastParams params);
}
