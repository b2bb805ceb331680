// Stand-in for the Cast SDK's device-controller client (a GmsClient) as the app's build named it:
// its service is the device controller proxy.
package app.cast;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public abstract class CastServiceClient extends GmsClient<DeviceControllerProxy> {
    protected CastServiceClient(Context context, Looper looper, ClientSettings settings) {
        super(context, looper, 10, settings);
    }

    @Override
    protected DeviceControllerProxy createServiceInterface(IBinder binder) {
        return new DeviceControllerProxy(binder);
    }
}
