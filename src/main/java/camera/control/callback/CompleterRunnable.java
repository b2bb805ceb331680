/*
 * Packages a Camera2CameraControl, a future completer and an int mode into a Runnable, so that a
 * call to the control's updateConfig with that completer can be handed to an executor and made
 * later.
 */
package camera.control.callback;

import camera.control.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterRunnable implements Runnable {

    /**
     * This is the completer passed to updateConfig on each run; this class never completes it
     * itself.
     */
    public final CallbackToFutureAdapter.Completer completer;
    public final Camera2CameraControl control;
    public final int mode;

    public CompleterRunnable(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer, int mode) {
        super();
        this.mode = mode;
        this.control = control;
        this.completer = completer;
    }

    @Override
    public void run() {
        // Every mode, including unknown values, makes the same call to updateConfig, so mode does not change
        // behaviour.
        switch (this.mode) {
            case 0: {
                this.control.updateConfig(this.completer);
                break;
            }
            case 1: {
                this.control.updateConfig(this.completer);
                break;
            }
            default: {
                this.control.updateConfig(this.completer);
            }
        }
    }
}
