package com.hjq.toast.config;

import com.hjq.toast.ToastParams;

// Stand-in for Toaster's (com.hjq.toast, not served) interceptor: true stops the toast.
public interface IToastInterceptor {
    boolean intercept(ToastParams params);
}
