package com.hjq.toast;

import android.app.Application;
import android.text.TextUtils;

// Stand-in for com.hjq.toast.Toaster (not served): init, then show through the request's strategy.
public final class Toaster {
    private static Application application;
    private static ToastStrategy strategy;
    private static final ToastLogInterceptor interceptor = new ToastLogInterceptor();

    private Toaster() {}

    public static void init(Application app) {
        application = app;
        strategy = new ToastStrategy(app);
    }

    public static void show(CharSequence text) {
        ToastParams params = new ToastParams();
        params.text = text;
        show(params);
    }

    public static void show(ToastParams params) {
        if (application == null) throw new IllegalStateException("Toaster has not been initialized");
        if (TextUtils.isEmpty(params.text)) return;
        if (params.strategy == null) params.strategy = strategy;
        if (params.interceptor == null) params.interceptor = interceptor;
        if (params.interceptor.intercept(params)) return;
        if (params.duration == -1) params.duration = params.strategy.computeShowDuration(params.text);
        params.strategy.showToast(params);
    }
}
