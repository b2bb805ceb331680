/*
 * Supplies CameraX with a Camera2-backed device surface manager, and passes the context, the
 * opaque object and the set straight to its constructor.
 */
package app.camera;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;

import java.util.Set;

public final class SurfaceManagerProvider implements CameraDeviceSurfaceManager.Provider {
    @Override
    public final CameraDeviceSurfaceManager newInstance(Context context, Object obj, Set set) throws InitializationException {
        try {
            return new Camera2DeviceSurfaceManager(context, obj, set);
        } catch (CameraUnavailableException e) {
            // Camera unavailability is rethrown as an initialization failure, which is the checked
            // exception this provider method declares.
            throw new InitializationException(e);
        }
    }
}
