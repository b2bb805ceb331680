package com.google.android.gms.internal.cast;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.mediarouter.media.MediaRouter;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for the Cast SDK's prepare-transfer listener as the app's build named it: with no Cast
 * session here there is nothing to move, so each transfer is ready at once.
 */
public final class r implements MediaRouter.OnPrepareTransferListener {
    public static final Object c = new Object();
    public final x callback;

    public r(x callback) {
        this.callback = callback;
    }

    @Override
    public ListenableFuture<Void> onPrepareTransfer(MediaRouter.RouteInfo fromRoute, MediaRouter.RouteInfo toRoute) {
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(null));
    }
}
