/*
 * Keeps one shared instance that finds and caches the device location and turns locations into
 * addresses. start asks for fine and coarse location permission. Once both are granted, it takes
 * the most accurate last-known fix from the enabled providers, then tries a coarse low-power
 * provider, then falls back to a placeholder at latitude and longitude 0, and passes the result to
 * the callback. Later start calls reuse the cached value without asking again. getAddress runs the
 * geocoder on the IO scheduler and hands the list to its listener on the main thread through
 * AddressConsumer.
 */
package com.weltetra.wslib

import app.functional.DispatchMapper
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ActivityUtils
import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

import com.hjq.permissions.permission.PermissionLists

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.Locale

class AMapUtils {
    private var location: Location? = null
    /**
     * Set once the first permission result has been handled, granted or not. location is non-null
     * whenever this is true, which start's location!! relies on.
     */
    private var isLocation = false
    private var isStart = false

    companion object {
        private var aMap: AMapUtils? = null

        /** getAddress' default listener (DispatchMapper 4): the addresses are dropped. */
        @JvmStatic
        fun ignoreAddresses(addressList: List<Address?>): Any = Unit

        /**
         * Creates the instance on the first call and returns that same object afterwards.
         */
        fun instance(): AMapUtils {
            if (aMap == null) {
                aMap = AMapUtils()
            }
            return aMap!!
        }
    }

    /**
     * 系统GPS定位
     */
    private fun gpsLocation(): Location? {
        var location: Location? = null
        val locationManager = Utils.getApp()
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = locationManager.getProviders(true)
        for (provider in providers) {
            val l = locationManager.getLastKnownLocation(provider) ?: continue
            // Example: a fix with accuracy 5 m beats one with 30 m, since accuracy is the
            // estimated radius in meters.
            if (location == null || l.accuracy < location.accuracy) {
                //精度越小越精确
                location = l
            }
        }
        if (location == null) {
            val criteria = Criteria()
            // 设置查询精度
            criteria.accuracy = Criteria.ACCURACY_COARSE
            criteria.isAltitudeRequired = false
            criteria.isBearingRequired = false
            criteria.isCostAllowed = true
            criteria.powerRequirement = Criteria.POWER_LOW
            var provider = locationManager.getBestProvider(criteria, true)
            // getBestProvider returns null when no provider matches; the lookup is then skipped
            // and location stays null.
            if (!StringUtils.isEmpty(provider)) {
                location = locationManager.getLastKnownLocation(provider!!)
            }
        }
        return location
    }

    /**
     * 获取默认的定位
     */
    private fun getDefLocation(): Location {
        var location = Location("unknown")
        location.latitude = 0.0 //纬度
        location.longitude = 0.0 //经度
        return location
    }

    /**
     * 获取当前定位
     */
    fun getAMapLocation(): Location {
        // Before start has produced a fix, this caches the 0,0 placeholder, which stays as the
        // stored location until a granted start replaces it.
        if (location == null) {
            location = getDefLocation()
        }
        return location!!
    }

    /**
     * 反向地址解析
     */
    @SuppressLint("CheckResult")
    fun getAddress(
        location: Location?,
        maxResult: Int = 1,
        listener: (addressList: List<Address?>) -> Unit = DispatchMapper(4) as (List<Address?>) -> Unit
    ) {
        // getFromLocation blocks, hence the IO scheduler. A null location and a null result both
        // become an empty list.
        Observable.create<List<Address?>> {
            //emitAddresses
            if (location != null) {
                val addressList =
                    Geocoder(
                        Utils.getApp().applicationContext,
                        Locale.getDefault()
                    ).getFromLocation(location.latitude, location.longitude, maxResult)
                it.onNext(addressList ?: emptyList())
            } else {
                it.onNext(ArrayList())
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddressConsumer(listener))
    }

    /**
     * 开始定位
     */
    fun start(locationListener: ((location: Location) -> Unit)?) {
        if (isLocation) {
            locationListener?.invoke(location!!)
        } else if (!isStart) {
            val request = PermissionTools.get(ActivityUtils.getTopActivity() ?: Utils.getApp())
            request.permission(PermissionLists.getAccessFineLocationPermission())
            request.permission(PermissionLists.getAccessCoarseLocationPermission())
            request.request { grantedList, deniedList ->
                if (deniedList.isEmpty()) {
                    isStart = true
                    location = gpsLocation()
                    isStart = false
                    if (location == null) {
                        location = getDefLocation()
                    }
                    isLocation = true
                    locationListener?.invoke(location!!)
                } else {
                    // On denial, the callback gets the placeholder or the earlier cached value.
                    // isLocation is still set, so later calls never prompt again.
                    locationListener?.invoke(getAMapLocation())
                    isLocation = true
                }
            }
        }
    }
}
