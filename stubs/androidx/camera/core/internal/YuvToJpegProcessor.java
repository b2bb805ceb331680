package androidx.camera.core.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stand-in for CameraX's YuvToJpegProcessor (the served camera-core no longer holds it): lock b
 * and the close completer i, as the app's build reached them.
 */
public class YuvToJpegProcessor {
    public final Object b = new Object();
    public CallbackToFutureAdapter.Completer i;
}
