package app.cast;

import android.os.IBinder;
import android.os.RemoteException;

/** Proxy to the {@code ICastDeviceController} service. */
public final class DeviceControllerProxy extends com.google.android.gms.internal.cast.a {
    public DeviceControllerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastDeviceController", 0);
    }

    public final void requestStatus() throws RemoteException {
        h0(1, e0());
    }
}
