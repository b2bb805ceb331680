// Stand-in for the Cast SDK's request callback, named zzas in the app's build (the served
// play-services-cast uses zzas for another interface, hence _2): o when a request completes with
// a status, j when it is replaced.
package com.google.android.gms.cast.internal;

public interface zzas_2 {
    void j(String namespace, long requestId, long second, long third);

    void o(String namespace, long requestId, int status, Object payload, long sequenceNumber, long queueSize);
}
