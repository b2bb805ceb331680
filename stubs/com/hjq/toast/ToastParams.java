package com.hjq.toast;

import com.hjq.toast.config.IToastInterceptor;
import com.hjq.toast.config.IToastStrategy;
import com.hjq.toast.config.IToastStyle;

// Stand-in for Toaster's (com.hjq.toast, not served) request: text, duration (-1 = from the text) and
// the strategy, style and interceptor that Toaster fills in when left null.
public class ToastParams {
    public CharSequence text;
    public int duration = -1;
    public IToastStrategy strategy;
    public IToastStyle<?> style;
    public IToastInterceptor interceptor;
}
