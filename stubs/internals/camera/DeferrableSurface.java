package internals.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stand-in for CameraX DeferrableSurface's private state as the app's build reached it (lock a,
 * termination completer d); the served camera-core keeps both private.
 */
public class DeferrableSurface {
    public final Object a = new Object();
    public CallbackToFutureAdapter.Completer d;
}
