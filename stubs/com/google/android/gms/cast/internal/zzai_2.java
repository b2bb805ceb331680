// Stand-in for the Cast SDK's device-controller listener interface, named zzai in the app's build
// (the served play-services-cast uses zzai for another class, hence _2): the callbacks that
// app.cast.DeviceControllerListenerStub hands each incoming call to.
package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.ApplicationMetadata;

import app.cast.CastSessionId;
import app.cast.Volume;

public interface zzai_2 {
    void f(int statusCode);

    void s(ApplicationMetadata metadata, String applicationName, String applicationStatus, boolean applicationCanStop);

    void p(int errorCode);

    void M();

    void L(String instanceName, String applicationId);

    void Z(String namespace, byte[] payload);

    void e(int status);

    void c(int statusValue);

    void d(int customData);

    void Y(int requestId, long elapsedRealtime);

    void O(long elapsedRealtime);

    void a0(CastSessionId sessionId);

    void q(Volume volume);

    void r(int volumeType);

    void W(int connectionState);
}
