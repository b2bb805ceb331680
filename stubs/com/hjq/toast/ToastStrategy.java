package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hjq.toast.config.IToastStrategy;

// Stand-in for Toaster's (com.hjq.toast, not served) default strategy: a system Toast on the main
// thread, long for text over 20 characters, the style's view when a style is given.
public class ToastStrategy implements IToastStrategy {
    private final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ToastStrategy(Application application) {
        this.application = application;
    }

    @Override
    public int computeShowDuration(CharSequence text) {
        return text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    @Override
    public void showToast(ToastParams params) {
        Runnable show = () -> {
            Toast toast = Toast.makeText(application, params.text, params.duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (params.style != null) {
                toast.setView(params.style.createView(application));
                toast.setText(params.text);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else handler.post(show);
    }
}
