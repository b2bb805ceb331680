package com.hjq.toast.config;

import android.content.Context;
import android.view.View;

// Stand-in for Toaster's (com.hjq.toast, not served) toast style: the view a toast shows.
public interface IToastStyle<V extends View> {
    V createView(Context context);
}
