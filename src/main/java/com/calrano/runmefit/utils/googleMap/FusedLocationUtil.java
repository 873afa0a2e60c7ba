/*
 * Wraps Google Play location services. The constructor builds an unconnected GoogleApiClient and a
 * high-accuracy request with a 10 s interval and a 5 s fastest interval. requestLocationUpdate
 * stores the caller's CLocationCallBack and creates the fused provider client on first use. It
 * then checks device location settings, starting updates on success, and connects the
 * GoogleApiClient, or requests updates at once if it is already connected. Fixes arriving at the
 * internal LocationCallback are forwarded to the stored callback; stopLocation removes updates,
 * and recycleResource disconnects and drops the provider client and callback.
 */
package com.calrano.runmefit.utils.googleMap;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.calrano.base_library.utils.LogUtils;

/**
 * 功能：谷歌定位的获取
 */
public class FusedLocationUtil {

    public static final String TAG = "FusedLocationUtil";

    /**
     * Request code passed to startResolutionForResult, so the Activity's result handler can
     * recognise the user's answer to the location-settings dialog.
     */
    public static final int REQUEST_CHECK_SETTINGS = 10;
    /**
     * Both intervals are copied into mLocationRequest only in the constructor, so changing these
     * fields afterwards has no effect on updates.
     */
    private long UPDATE_INTERVAL = 1000 * 10;  /* 10 secs */
    private long FASTEST_INTERVAL = 1000 * 5; /* 5 secs */
    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;

    private Context context;
    /**
     * Null until the first requestLocationUpdate; that null check also decides whether the
     * settings check runs, and recycleResource sets it back to null.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Set by every requestLocationUpdate call and cleared by recycleResource, which is why each
     * listener checks it for null before use.
     */
    private CLocationCallBack mLocationCallBack;

    /**
     * 谷歌GoogleApiClient远程Api访问连接失败监听
     */
    private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            if (connectionResult.getErrorCode() == ConnectionResult.SERVICE_MISSING) {
                LogUtils.e(TAG, "Google play service missing");
            }
            // On any connection failure the client gets a failure signal, a LatLng of (0, 0) and a
            // null Location, so callers must treat (0, 0) and null as "no fix".
            if (null != mLocationCallBack) {
                mLocationCallBack.onConnectionFailed();
                mLocationCallBack.onLatLngResult(new LatLng(0, 0));
                mLocationCallBack.onLocationChange(null, true);
            }
        }
    };

    /**
     * 谷歌GoogleApiClient远程Api访问连接监听
     */
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {

        @Override
        public void onConnected(Bundle bundle) {
            // Connecting does not start updates by itself; they start from the settings-check
            // success listener or from a later requestLocationUpdate that finds the client
            // connected.
            LogUtils.e(TAG, "Google play service onConnected");
            if (null != mLocationCallBack) {
                mLocationCallBack.onConnected();
            }
        }

        @Override
        public void onConnectionSuspended(int i) {
        }
    };

    public FusedLocationUtil(Context context) {
        this.context = context;
        initGoogleApiClient();
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
    }

    /**
     * 功能 :初始化 GoogleApiClient 实例
     */
    private void initGoogleApiClient() {


        // Registers both listener fields; Java runs field initializers before the constructor
        // body, so they are already set here.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addOnConnectionFailedListener(connectionFailedListener)
                .addConnectionCallbacks(connectionCallbacks)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Uses its own context argument rather than the constructor's; only an Activity context lets
     * the settings check show a resolution dialog.
     */
    public void requestLocationUpdate(final Context context, CLocationCallBack callBack) {
        this.mLocationCallBack = callBack;
        // Client creation and the settings check run only while mFusedLocationClient is null, so
        // repeat calls just replace the callback and go on to the connection step.
        if (null == mFusedLocationClient) {
            if (context instanceof Activity) {
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient((Activity) context);
            } else {
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            }
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(mLocationRequest);
            LocationSettingsRequest mLocationSettingsRequest = builder.build();

            //获取位置监听设置
            SettingsClient settingsClient;
            if (context instanceof Activity) {
                settingsClient = LocationServices.getSettingsClient((Activity) context);
            } else {
                settingsClient = LocationServices.getSettingsClient(context);
            }

            //做位置监听设置
            Task<LocationSettingsResponse> locationSettingsResponseTask = settingsClient.checkLocationSettings(mLocationSettingsRequest);

            locationSettingsResponseTask.addOnSuccessListener(locationSettingsResponse -> {
                Log.e("checkLocationSettings", "==onSuccess");
                //开始位置监听
                startLocationUpdates();
            });

            locationSettingsResponseTask.addOnFailureListener(e -> {
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    // With an Activity context, shows the system dialog asking the user to change
                    // location settings; with any other context it only logs, and updates do not
                    // start from this path.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        LogUtils.e(TAG, "Location settings are not satisfied. Attempting to upgrade location settings ");

                        if (context instanceof Activity) {
                            try {
                                ResolvableApiException rae = (ResolvableApiException) e;
                                rae.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException sie) {
                                LogUtils.e(TAG, "PendingIntent unable to execute request.");
                            }
                        }
                        break;
                    // Settings cannot be changed from a dialog here, so this case only logs and no
                    // updates are started.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = "Location settings are inadequate, and cannot be "
                                + "fixed here. Fix in Settings.";
                        LogUtils.e(TAG, errorMessage);
                }

            });
        }

        // If already connected, updates are requested immediately; otherwise connect is started,
        // and the isConnecting check keeps it from being started twice.
        if (mGoogleApiClient.isConnected()) {
            //请求位置更新
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        } else {
            if (!mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.connect();
            }
        }
    }

    /**
     * Does nothing until requestLocationUpdate has created mFusedLocationClient, or after
     * recycleResource clears it; results are delivered on the calling thread's Looper.
     */
    public void startLocationUpdates() {
        if (null != mFusedLocationClient) {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        }
    }


    /**
     * Removes the same mLocationCallback instance that both request paths register.
     */
    public void stopLocation() {
        if (null != mFusedLocationClient) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * 回收资源
     */
    public void recycleResource() {
        // Disconnects whether connected or still connecting; clearing the provider client below
        // makes the next requestLocationUpdate rerun the settings check.
        if (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting())
            mGoogleApiClient.disconnect();
        if (null != mFusedLocationClient) {
            mFusedLocationClient = null;
        }
        mLocationCallBack = null;
    }

    /**
     * 谷歌位置更新监听
     */
    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Log.e("FusedLocationUtils", "onLocationResult");
            // Only the most recent fix in a batch is forwarded; earlier fixes in the same
            // LocationResult are dropped.
            if (null != locationResult && null != locationResult.getLastLocation()) {
                Location location = locationResult.getLastLocation();
                Log.e("onLocationResult", "==locationResult:" + location.toString());
                if (mLocationCallBack != null) {
                    // Sends the coordinates first and then the full Location, always with true for
                    // the boolean.
                    mLocationCallBack.onLatLngResult(new LatLng(location.getLatitude(), location.getLongitude()));
                    mLocationCallBack.onLocationChange(location, true);
                }

            }
        }
    };

}
