package androidx.camera.core.impl;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stand-in for the app build's renamed CameraX main-thread task (kind 5: LiveDataObservable's
 * fetch): completes the completer with the observable's current data.
 */
public final class g_2 implements Runnable {
    private final LiveDataObservable observable;
    private final CallbackToFutureAdapter.Completer completer;
    private final int kind;

    public g_2(LiveDataObservable observable, CallbackToFutureAdapter.Completer completer, int kind) {
        this.observable = observable;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        Futures.propagate(observable.fetchData(), completer);
    }
}
