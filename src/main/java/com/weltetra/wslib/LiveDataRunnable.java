package com.weltetra.wslib;

import androidx.lifecycle.MutableLiveData;

// Runnable that hands a MutableLiveData to one of the GlobalExtKt handlers, chosen by kind.
public final class LiveDataRunnable implements Runnable {
    public final MutableLiveData data;
    public final int kind;
    public LiveDataRunnable(MutableLiveData data, int kind) { this.data = data; this.kind = kind; }
    @Override
    public void run() {
        // Kind 0 observes login info and 1 observes VIP info. Every other value, including
        // negatives, falls through to user data.
        switch (kind) {
            case 0: GlobalExtKt.observeLoginInfo(data); break;
            case 1: GlobalExtKt.observeVipInfo(data); break;
            default: GlobalExtKt.observeUserData(data);
        }
    }
}
