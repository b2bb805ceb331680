// Stand-in for a Cast SDK interface named zzar in the app's build (the served play-services-cast
// uses zzar for another class, hence _2). app.support.MultiHandler implements it; none of its
// members are called.
package com.google.android.gms.cast.internal;

public interface zzar_2 {
}
