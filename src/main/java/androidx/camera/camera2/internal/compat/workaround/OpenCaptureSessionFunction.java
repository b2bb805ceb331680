/*
 * Adapts a session-opening step into an async function for a future chain. The device, session
 * configuration and outputs are fixed when the object is built, and apply starts the open only
 * once the preceding future has produced its value. The future that apply returns is the one run
 * gives back, so the chain completes when the session open does.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Opens a capture session once the preceding future completes, using the device, configuration and
 * outputs fixed at construction.
 */
public final class OpenCaptureSessionFunction implements AsyncFunction {
    /**
     * Performs the actual open. Its future is returned from apply unchanged, with no extra
     * handling of failure or cancellation.
     */
    public final WaitForRepeatingRequestStart.OpenCaptureSession openCaptureSession;
    public final CameraDevice cameraDevice;
    public final SessionConfigurationCompat sessionConfig;
    public final List outputs;

    public OpenCaptureSessionFunction(WaitForRepeatingRequestStart.OpenCaptureSession openCaptureSession, CameraDevice cameraDevice, SessionConfigurationCompat sessionConfigurationCompat, List list) {
        this.openCaptureSession = openCaptureSession;
        this.cameraDevice = cameraDevice;
        this.sessionConfig = sessionConfigurationCompat;
        this.outputs = list;
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        // The list delivered by the preceding future is not used. The session always opens with
        // the outputs given to the constructor.
        List list = (List) obj;
        return this.openCaptureSession.run(this.cameraDevice, this.sessionConfig, this.outputs);
    }
}
