// Stand-in for the Cast framework's session listener, named zzs in the app's build (the served
// play-services-cast-framework uses zzs for another class, hence _2): told of a media request.
package com.google.android.gms.cast.framework;

public interface zzs_2 {
    void b(String appName, long uptimeMillis, int statusCode, long requestId, long xChromecastSocket);
}
