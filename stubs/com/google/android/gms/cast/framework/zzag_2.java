// Stand-in for the Cast framework's connection-controller interface, named zzag in the app's build
// (the served play-services-cast-framework uses zzag with other members, hence _2). Its calls
// arrive through app.cast.bridge.ConnectionControllerStub.zza.
package com.google.android.gms.cast.framework;

import android.os.IInterface;

public interface zzag_2 extends IInterface {
}
