package com.app.chuanghehui.ui.activity

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

class LocationChangeListener(private val activity: MainActivity) : LocationListener {
    override fun onLocationChanged(location: Location) {
        activity.saveCityFromLocation(location.latitude, location.longitude)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
}
