/*
 * Shows one finished workout above a map: the user's avatar and name, plus the stored record's
 * start time, distance, pace, duration, calories, steps, cadence and type label. The app's country
 * code picks the map. Null or "CN" selects the AMap view, which gets its position through this
 * activity's LocationSource and AMapLocationListener methods. Any other code selects the Google
 * MapView, which is configured in onMapReady. The record is looked up by the sportTime extra,
 * which serves as both its id and its start timestamp.
 */
package com.calrano.runmefit.ui.main.sport.route;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.glide.GlideApp;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.UriUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.SportInfo;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.SportInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.utils.DateUtils;
import com.calrano.runmefit.utils.LocationUtils;
import com.calrano.runmefit.views.CircleImageView;
import com.calrano.runmefit.views.MapContainer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RouteActivity extends BaseActivity implements
        LocationSource, AMapLocationListener, OnMapReadyCallback{

    private final String TAG = RouteActivity.class.getSimpleName();

    @BindView(R.id.map_route)
    com.amap.api.maps.MapView map_route;

    @BindView(R.id.googleMapView)
    MapView googleMapView;

    @BindView(R.id.scroll_route)
    ScrollView scroll_route;

    @BindView(R.id.mc_route)
    MapContainer mc_route;

    @BindView(R.id.tv_distance)
    TextView tv_distance;

    @BindView(R.id.tv_pace_avg)
    TextView tv_pace_avg;

    @BindView(R.id.tv_time_consuming)
    TextView tv_time_consuming;

    @BindView(R.id.tv_calorie_route)
    TextView tv_calorie;

    @BindView(R.id.tv_steps_num)
    TextView tv_steps_num;

    @BindView(R.id.tv_frequency)
    TextView tv_frequency;

    @BindView(R.id.tv_sport_type)
    TextView tv_sport_type;

    @BindView(R.id.img_head)
    CircleImageView img_head;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_user_time)
    TextView tv_user_time;

    /**
     * Given by AMap in activate and cleared in deactivate; location results are dropped while it
     * is null.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily in activate, then destroyed and nulled in deactivate, so at most one client
     * exists at a time.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;

    /**
     * Millisecond timestamp from the intent, used as the record id and shown as the start time.
     */
    private long sportTime;
    /**
     * Holds the countryCode that selects the map provider.
     */
    private App app;

    /**
     * Set in onMapReady; stays null in the AMap branch.
     */
    private GoogleMap mGoogleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        app = (App) getApplication();
        // A null country code is treated like "CN". Nulling googleMapView makes every later
        // lifecycle forwarder skip it. LocationUtils is stopped because this branch takes its
        // position from the AMap client instead.
        if (app.countryCode == null || app.countryCode.equals("CN")) {
            //初始化地图
            googleMapView.setVisibility(View.GONE);
            googleMapView = null;
            LocationUtils.getInstance(this).stopLocation();
            map_route.setVisibility(View.VISIBLE);
            map_route.onCreate(savedInstanceState);// 此方法必须重写
            aMap = map_route.getMap();
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            // The location dot refreshes every 3000 ms. Its accuracy circle is a light blue fill
            // at alpha 40 of 255 with a fully transparent border.
            myLocationStyle.interval(3000);
            myLocationStyle.radiusFillColor(Color.argb(40, 27, 178, 234));
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker2));
            aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Enabling the location layer after this activity is set as the source makes AMap call
            // activate, which starts a single location request.
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        } else {
            map_route.setVisibility(View.GONE);
            googleMapView.setVisibility(View.VISIBLE);
            // onCreate must be forwarded to the Google MapView before getMapAsync; onMapReady is
            // called back once the map is usable.
            googleMapView.onCreate(savedInstanceState);
            googleMapView.getMapAsync(this);
        }
    }

    @Override
    protected void getIntent(Intent intent) {
        // Bundle.getLong returns 0 when the key is absent.
        sportTime = intent.getExtras().getLong("sportTime");
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_route));
        mc_route.setScrollView(scroll_route);

    }

    @Override
    protected void initData() {
        // Requires a user row with id 1 and a record whose id is sportTime; both are used directly
        // without null checks.
        SportInfoDaoUtil sportInfoDaoUtil = new SportInfoDaoUtil(RouteActivity.this);
        UserInfoDaoUtil userInfoDaoUtil = new UserInfoDaoUtil(RouteActivity.this);
        UserInfo userInfo = userInfoDaoUtil.queryById(1L);
        // The avatar is loaded only when a path is stored; if loading fails, the default header
        // drawable is shown.
        if (userInfo.getHeadPath() != null) {
            Uri uri = UriUtils.getUri(this, userInfo.getHeadPath());
            GlideApp.with(this)
                    .load(uri)
                    .error(R.drawable.img_mine_header)
                    .into(img_head);
        }

        tv_user_name.setText(userInfo.getNickName());
        SportInfo sportInfo = sportInfoDaoUtil.queryStepInfoById(sportTime);
        // Formats the timestamp in 24-hour time in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(sportTime);
        tv_user_time.setText(simpleDateFormat.format(date));

        tv_distance.setText(sportInfo.getDistance());
        tv_pace_avg.setText(sportInfo.getPace_time());
        tv_time_consuming.setText(DateUtils.FormatMiss(sportInfo.getSport_miss()));
        // Appending "" turns the numeric values into text before display.
        tv_calorie.setText(sportInfo.getCalory() + "");
        tv_steps_num.setText(sportInfo.getSteps() + "");
        tv_frequency.setText(sportInfo.getStep_frequency() + "");
        String[] sportType = getResources().getStringArray(R.array.sportType);
        // sport_type is used as an index into the sportType string array, so it must lie within
        // the array's bounds; 0 picks the first label.
        tv_sport_type.setText(sportType[sportInfo.getSport_type()]);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop are forwarded only to the Google MapView; the AMap view receives
        // onResume, onPause, onSaveInstanceState and onDestroy.
        if (googleMapView != null) {
            googleMapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleMapView != null) {
            googleMapView.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // map_route is not cleared in either branch, so it receives these calls even while hidden.
        if (map_route != null) {
            map_route.onResume();
        }
        if (googleMapView != null) {
            googleMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (map_route != null) {
            map_route.onPause();
        }
        if (googleMapView != null) {
            googleMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map_route.onSaveInstanceState(outState);
        if (googleMapView != null) {
            googleMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the AMap view, then deactivate stops and frees the location client;
        // super.onDestroy runs last, after both map views are released.
        if (map_route != null) {
            map_route.onDestroy();
            deactivate();
        }
        if (googleMapView != null) {
            googleMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Updates that arrive after deactivate are ignored because mListener is then null. Error
        // code 0 means success: the location is handed to mListener to draw the dot, and the
        // camera centres on it at zoom 18.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                LogUtils.e(TAG, "高德定位成功：lat = " + latLng.latitude + " lng = " + latLng.longitude);
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            } else {
                // On failure, AMap's error code and message are logged and the map keeps its
                // current view.
                String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                LogUtils.e(TAG,errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The null check stops a repeated activate from creating a second client, though the new
        // listener still replaces the old one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置只需要定位一次
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // The options, high accuracy and a single fix, are applied before startLocation so the
            // request uses them; the client stops after delivering one result.
            mlocationClient.startLocation();//启动定位
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first drops any late result. Nulling the client lets a later
        // activate build a new one and makes a repeated deactivate skip the stop and destroy
        // calls.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Zoom buttons and the my-location button are hidden, the compass is shown, and scroll,
        // zoom, tilt and rotate gestures are enabled. The my-location layer enabled next requires
        // location permission to be granted already.
        UiSettings settings = mGoogleMap.getUiSettings();
        //缩放按钮
        settings.setZoomControlsEnabled(false);
        //设置指南针按钮
        settings.setCompassEnabled(true);
        //设置定位按钮
        settings.setMyLocationButtonEnabled(false);
        //滑动手势
        settings.setScrollGesturesEnabled(true);
        //缩放手势
        settings.setZoomGesturesEnabled(true);
        //倾斜视图手势
        settings.setTiltGesturesEnabled(true);
        //旋转视图手势
        settings.setRotateGesturesEnabled(true);

        //标记显示当前位置
        mGoogleMap.setMyLocationEnabled(true);
        // The camera starts at the last location known to LocationUtils, at zoom 16; if none is
        // available, the map keeps its default position.
        LocationUtils locationUtils = LocationUtils.getInstance(this);
        Location location = locationUtils.getLocation();
        if (location != null) {
            //显示地图初始位置
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
            mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
    }
}
