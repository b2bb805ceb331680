package camera.control.callback;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import camera.control.Camera2CameraControl;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultForwarder implements Camera2CameraControlImpl.CaptureResultListener {
    public final Camera2CameraControl control;

    public CaptureResultForwarder(Camera2CameraControl control) {
        super();
        this.control = control;
    }

    // Completes the pending completer once the result of its tagged request arrives.
    @Override
    public boolean onCaptureResult(TotalCaptureResult captureResult) {
        CallbackToFutureAdapter.Completer completer = null;
        // The tag stored under "Camera2CameraControl" must equal mCompleter's hashCode, so only the request
        // tagged for the pending completer completes it.
        if (control.mCompleter != null) {
            Object tag = captureResult.getRequest().getTag();
            if (tag instanceof TagBundle) {
                Integer tagValue = (Integer) ((TagBundle) tag).getTag("Camera2CameraControl");
                if (tagValue != null && tagValue.equals(control.mCompleter.hashCode())) {
                    completer = control.mCompleter;
                    // mCompleter is cleared before completing, so a later result carrying the same tag
                    // cannot complete it twice.
                    control.mCompleter = null;
                }
            }
        }

        if (completer != null) {
            completer.set(null);
        }
        // Returning false keeps this listener registered for later results.
        return false;
    }
}
