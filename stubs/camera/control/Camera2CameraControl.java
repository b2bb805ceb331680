// Stand-in for CameraX's Camera2CameraControl as the app's build held it, with the members its
// lambdas (camera.control.callback) reach, under the served class's names, which it keeps from them:
// mCompleter, the completer of the pending option update, and updateConfig, the update step that
// replaces it.
package camera.control;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2CameraControl {
    public CallbackToFutureAdapter.Completer mCompleter;

    /** Makes completer the pending update's; an earlier pending update is cancelled. */
    public void updateConfig(CallbackToFutureAdapter.Completer completer) {
        CallbackToFutureAdapter.Completer previous = mCompleter;
        mCompleter = completer;
        if (previous != null) {
            previous.setException(new CameraControl.OperationCanceledException(
                    "Camera2CameraControl was updated with new options."));
        }
    }
}
