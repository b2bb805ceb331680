package com.weltetra.wslib;

import android.location.Geocoder;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Passes geocoder results on to LocationUtils together with the caller's callback.
public final class GeocodeCallback implements Geocoder.GeocodeListener {
    public final Function1 callback;
    public GeocodeCallback(Function1 callback) { this.callback = callback; }
    /**
     * The address list goes to LocationUtils exactly as the geocoder delivered it, empty or not.
     */
    @Override
    public void onGeocode(List addresses) { LocationUtils.notifyFirstAddress(callback, addresses); }
    /** A failed lookup, e.g. without network, reports no address. */
    @Override
    public void onError(String errorMessage) { callback.invoke(null); }
}
