package app.cast;

import android.os.IBinder;

/** A generic proxy to communicate with Google Play services. */
public final class GenericCastProxy extends com.google.android.gms.internal.cast.a {
    public GenericCastProxy(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }
}
