package internals.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stand-in for CameraX CameraRepository's private state as the app's build reached it (lock a,
 * de-init completer e); the served camera-core keeps both private.
 */
public class CameraRepository {
    public final Object a = new Object();
    public CallbackToFutureAdapter.Completer e;
}
