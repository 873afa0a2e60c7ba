/*
 * Declares the callback a location helper uses to report connection success or failure, each fix
 * as a LatLng, and the raw Location.
 */
package com.calrano.runmefit.utils.googleMap;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * 地图接口
 *
 */

public interface CLocationCallBack {
    void onLatLngResult(LatLng latLng);

    void onLocationChange(Location location, boolean upadteMap);

    void onConnected();

    void onConnectionFailed();
}
