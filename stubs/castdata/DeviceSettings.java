// Stand-in for the Cast SDK's parcelable device settings that a device status (app.cast.Volume)
// carries; only the type is used here, no member of it is called.
package castdata;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class DeviceSettings extends AbstractSafeParcelable {
}
