/*
 * Reads the device's location and turns coordinates into an address. lastLocation compares the
 * cached fixes of every enabled provider, getAddress asks the Geocoder for at most one address for
 * a coordinate pair, and notifyFirstAddress hands the first entry of a ready list, or null, to a
 * callback. start registers a GPS listener that forwards one fix and then unregisters itself.
 * lastLocation uses the lazily created LocationManager; start fetches its own.
 */
package com.weltetra.wslib

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import androidx.annotation.RequiresPermission
import com.blankj.utilcode.util.Utils
import java.util.Locale

object LocationUtils {
    private val manager by lazy {
        Utils.getApp()
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @RequiresPermission(allOf = [Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION])
    fun lastLocation(): Location? {
        var location: Location? = null
        // Keep the most accurate last known location across all enabled providers
        manager.getProviders(true).forEach {
            val temp = manager.getLastKnownLocation(it)
            // Accuracy is a radius in metres, so the smaller value wins: fixes of 20 m then 5 m
            // leave the 5 m one, and a tie keeps the earlier provider.
            if (temp != null && (location == null ||
                        (temp.accuracy < location!!.accuracy))
            ) {
                location = temp
            }
        }
        return location
    }

    fun getAddress(latitude: Double, longitude: Double, address: (Address?) -> Unit) {
        val geocoder = Geocoder(Utils.getApp(), Locale.getDefault())
        // Android 13 and up use the callback overload; older versions block the calling thread
        // until the lookup ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(
                latitude, longitude,
                1, GeocodeCallback(address)
            )
        } else {
            // Any exception from the lookup is reported as a null address instead of propagating.
            try {
                val list = geocoder.getFromLocation(
                    latitude, longitude,
                    1
                )
                if (!list.isNullOrEmpty()) {
                    address(list[0])
                } else {
                    address(null)
                }
            } catch (ex: Exception) {
                address(null)
            }
        }
    }

    // Hands the first geocoded address, or null for none, to the caller.
    @JvmStatic
    fun notifyFirstAddress(address: (Address?) -> Unit, addresses: List<Address>) {
        if (addresses.isEmpty()) {
            address(null)
            return
        }
        address(addresses[0])
    }

    @RequiresPermission(allOf = [Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION])
    fun start(listener: LocationListener): LocationListener {
        val locationManager =
            Utils.getApp()
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Delivers a single GPS fix, then unregisters itself. Until then the caller removes it
        // with LocationManager.removeUpdates on the listener returned here.
        val locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                listener.onLocationChanged(location)
                locationManager.removeUpdates(this)
            }
        }
        // Updates come from GPS only, at most every 1000 ms and 10 m of movement.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            1000, 10f, locationListener
        )
        // Only this wrapper was registered, so passing the caller's own listener to removeUpdates
        // would not cancel the request.
        return locationListener
    }
}
