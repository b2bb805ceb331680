// Stand-in for CameraX camera2's WaitForRepeatingRequestStart workaround, which the served
// camera-camera2 no longer holds: only its OpenCaptureSession step, as OpenCaptureSessionFunction calls it.
package androidx.camera.camera2.internal.compat.workaround;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class WaitForRepeatingRequestStart {
    /** The completer of the repeating-request-start future, set by SharedCallback kind 0. */
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer d;

    private WaitForRepeatingRequestStart() {
    }

    /** Opens a capture session on the device with the given configuration and surfaces. */
    public interface OpenCaptureSession {
        ListenableFuture<Void> run(CameraDevice cameraDevice, SessionConfigurationCompat sessionConfigurationCompat,
                List<DeferrableSurface> deferrableSurfaces);
    }
}
