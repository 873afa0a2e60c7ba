/*
 * Tracks the device position through Android's LocationManager. One shared instance, built on the
 * first getInstance call, picks GPS if it is enabled and otherwise network. If either is available
 * it registers a listener at once; each fix it receives is stored in currLocation and posted on
 * the default EventBus as a LocationEvent. getLocation reads the chosen provider's cached fix and
 * stops updates once one exists. getLastKnownLocation instead picks the most accurate cached fix
 * across all enabled providers. getCountryCode reverse-geocodes the cached fix on a background
 * thread and writes the country code into the App object.
 */
package com.calrano.runmefit.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.entity.event.LocationEvent;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能 : 获取经纬度
 */
public class LocationUtils {
    private final String TAG = "LocationUtils";
    private LocationManager locationManager;
    private String locationProvider;
    public Location currLocation;
    private Context mContext;

    /**
     * The context given on the first getInstance call is the one kept for the instance's whole
     * lifetime.
     */
    private static volatile LocationUtils uniqueInstance;

    private LocationUtils(Context context) {
        this.mContext = context;
        initManager();
    }

    /**
     * Later calls ignore their context argument and return the instance built by the first call.
     */
    public static LocationUtils getInstance(Context context) {
        if (uniqueInstance == null) {
            uniqueInstance = new LocationUtils(context);
        }
        return uniqueInstance;
    }

    /**
     * When both providers are enabled, GPS wins. If neither is, locationProvider stays null and no
     * updates start, so getLocation and getCountryCode then report no position.
     */
    private void initManager() {
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        //是否可用
        List<String> list = locationManager.getProviders(true);

        //获取提供器:GPS or 网络
        if (list.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (list.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            LogUtils.e(TAG, "没有可用的位置提供器");
            return;
        }
        // startLocation depends on locationProvider having been set just above.
        startLocation();
    }

    /**
     * Never waits for a new fix; it returns only the chosen provider's cached one, or null if
     * there is no provider or nothing is cached. Once a fix exists, updates are removed, so later
     * fixes stop reaching currLocation and EventBus until startLocation runs again.
     */
    public Location getLocation() {
        //获取经纬度最主要是在这里
        if (locationProvider == null) {
            return null;
        }
        currLocation = locationManager.getLastKnownLocation(locationProvider);

        if (currLocation == null) {
            return null;
        } else {
            stopLocation();
            return currLocation;
        }
    }

    /**
     * Does not use the chosen provider. It compares the cached fixes of every enabled provider and
     * keeps the one with the smallest accuracy radius; for example, GPS at 8 m beats network at 40
     * m. Returns null if none has a cache. It also overwrites the locationManager field with the
     * application context's manager.
     */
    public Location getLastKnownLocation() {
        Location bestLocation = null;
        //获取地理位置管理器
        locationManager = (LocationManager) mContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A strict less-than means that on equal accuracy the provider listed first is kept.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * 获取当前所在国家编码
     */
    public void getCountryCode(App app) {
        Geocoder geocoder = new Geocoder(mContext);
        boolean isServicePresent = Geocoder.isPresent();
        LogUtils.e(TAG, "Geocoder Google 服务是否可用 = " + isServicePresent);
        // The position used comes only from the chosen provider's cache, not from a fresh fix.
        currLocation = locationProvider == null ? null : locationManager.getLastKnownLocation(locationProvider);
        if (isServicePresent && currLocation != null) {
            // The lookup runs off the calling thread, so app.countryCode is set only later, after
            // this method has returned. It is left unchanged when no address is found or an
            // IOException occurs.
            Thread locationThread = new Thread(() -> {
                try {
                    // currLocation is read again inside the thread, so a fix that the listener
                    // stores in between would be geocoded instead; maxResults 1 asks for at most
                    // one address.
                    List<Address> list = geocoder.getFromLocation(
                            currLocation.getLatitude(), currLocation.getLongitude(), 1);
                    //如果获取不到地址，会获取到一个空列表
                    if (list.size() > 0) {
                        app.countryCode = list.get(0).getCountryCode();
                        LogUtils.e(TAG, "Google 获取到国家编码 ：" + app.countryCode);
                    }
                } catch (IOException e) {
                    LogUtils.e(TAG, "Google 获取国家编码出错：" + e.getMessage());
                    e.printStackTrace();
                }
            });
            locationThread.start();
        } else {
            LogUtils.e(TAG, " Google 获取最后一次定位信息为空 ");
        }
    }

    public void startLocation() {
        LogUtils.e(TAG, "Google - 开启持续定位");
        // Updates arrive no more often than every 3000 ms and only after at least 5 m of movement.
        locationManager.requestLocationUpdates(
                locationProvider, 3000, 5, locationListener);
    }

    public void stopLocation() {
        LogUtils.e(TAG, "Google - 停止持续定位");
        locationManager.removeUpdates(locationListener);
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LogUtils.e(TAG, "onLocationChanged -- Google map 持续获取定位成功："
                    + "lat = " + location.getLatitude() + " log = " + location.getLongitude());
            // The fix is stored before it is posted, so subscribers that call back into this class
            // see the same position.
            currLocation = location;
            EventBus.getDefault().post(new LocationEvent(0, location));
        }
    };
}
