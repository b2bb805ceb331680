package internals.camera;

import android.content.Context;

import androidx.camera.core.CameraX;

/**
 * Stand-in for CameraX ProcessCameraProvider's private state as the app's build reached it: the
 * shared instance h, its CameraX f and application context g (private in the served
 * camera-lifecycle).
 */
public class ProcessCameraProvider {
    public static final ProcessCameraProvider h = new ProcessCameraProvider();
    public CameraX f;
    public Context g;
}
