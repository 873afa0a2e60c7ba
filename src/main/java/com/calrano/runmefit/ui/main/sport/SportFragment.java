/*
 * Hosts the sport page: three tabs over outdoor, walk and cycling child fragments, start and goal
 * buttons, and a map that shows the user's position. initView picks one map for the session from
 * the app's country code. One choice is Google Maps, fed by LocationUtils and LocationEvent posts.
 * The other is AMap, fed by its own AMapLocationClient through the LocationSource callbacks. The
 * unused map view is hidden, and in the AMap case googleMapView is set to null, so the lifecycle
 * methods forward only to whichever views and clients are non-null. Location polling stops on
 * pause or hide and restarts on resume or show.
 */
package com.calrano.runmefit.ui.main.sport;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.entity.TabEntity;
import com.calrano.runmefit.data.entity.event.LocationEvent;
import com.calrano.runmefit.ui.main.adapter.fragment.ChildFragmentTabAdapter;
import com.calrano.runmefit.ui.main.sport.cycling.CyclingFragment;
import com.calrano.runmefit.ui.main.sport.outdoor.OutDoorFragment;
import com.calrano.runmefit.ui.main.sport.walk.WalkFragment;
import com.calrano.runmefit.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportFragment extends BaseFragment implements LocationSource, AMapLocationListener, OnMapReadyCallback {
    private final String TAG = "SportFragment";

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.mapView)
    com.amap.api.maps.MapView mapView;

    @BindView(R.id.googleMapView)
    MapView googleMapView;


    /**
     * Title of the selected tab, kept in step with tab changes by the adapter's listener.
     */
    private String currTitle;
    private ArrayList<CustomTabEntity> tabEntities;

    /**
     * Listener handed in by AMap through activate; each fix is passed to it to draw the location
     * marker. It is null before activate and after deactivate.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    /**
     * Lets only the first AMap fix zoom the camera to level 18; later fixes only recenter and
     * leave the zoom as the user set it.
     */
    private boolean isFirstLocation = true;
    private AMapLocationClientOption mLocationOption;

    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private App app;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        app = (App) getActivity().getApplication();
        String[] sportType = getActivity().getResources().getStringArray(R.array.sportType);
        tabEntities = new ArrayList<>();
        // The three titles take indices 0 to 2 of the sportType array, in the same order as the
        // fragments from getFragments, so a tab index also picks its fragment.
        tabEntities.add(new TabEntity(sportType[0]));
        tabEntities.add(new TabEntity(sportType[1]));
        tabEntities.add(new TabEntity(sportType[2]));

        tabLayout.setTabData(tabEntities);
        currTitle = tabEntities.get(0).getTabTitle();
        ChildFragmentTabAdapter tabHomeAdapter = new ChildFragmentTabAdapter(this, getFragments(), R.id.fl_sport, tabLayout);
        tabHomeAdapter.setOnRgsExtraCheckedChangedListener(index -> {
            currTitle = tabEntities.get(index).getTabTitle();
        });
        //判断国家码
        if (app.countryCode != null && !app.countryCode.equals("CN")) {
            mapView.setVisibility(View.GONE);
            googleMapView.setVisibility(View.VISIBLE);
            // The Google MapView gets onCreate with the saved state before getMapAsync; onMapReady
            // then runs later with the map.
            googleMapView.onCreate(savedInstanceState);
            googleMapView.getMapAsync(SportFragment.this);
        } else {
            googleMapView.setVisibility(View.GONE);
            // Nulling the field makes onStart, onStop, onResume, onPause, onSaveInstanceState and
            // onDestroy skip the Google view on this path.
            googleMapView = null;
            // LocationUtils feeds only the Google path, so it is stopped here; AMap uses its own
            // client.
            LocationUtils.getInstance(getContext()).stopLocation();
            mapView.setVisibility(View.VISIBLE);
            //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
            mapView.onCreate(savedInstanceState);
            aMap = mapView.getMap();
            //定位的小图标 默认是蓝点 这里自定义为一张图片
            myLocationStyle = new MyLocationStyle();
            // The interval is in milliseconds, so 10000 gives ten seconds between updates in
            // continuous mode.
            myLocationStyle.interval(10000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
            myLocationStyle.radiusFillColor(Color.argb(40, 27, 178, 234));// 设置圆形的填充颜色
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker2));

            aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
            aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放按钮
            // Registers this fragment as the location source; enabling the location layer on the
            // next line leads AMap to call activate, which builds and starts the client.
            aMap.setLocationSource(this);//设置定位监听
            aMap.setMyLocationEnabled(true);// 是否可触发定位并显示定位层

        }

    }

    @OnClick({R.id.btn_sport_start, R.id.btn_sport_target})
    public void onClick(View view) {
        switch (view.getId()) {
            //开始锻炼
            case R.id.btn_sport_start:
                Bundle bundle = new Bundle();
                // Passes the selected tab index, 0 to 2, as "sportType"; it matches the tab and
                // fragment order built in initView.
                bundle.putInt("sportType", tabLayout.getCurrentTab());
                startActivity(TimeDownActivity.class, bundle);
                break;
            //目标设置
            case R.id.btn_sport_target:
                startActivity(SportTargetActivity.class);
                break;
        }
    }


    /**
     * The order must match the titles added in initView, because the adapter pairs each tab index
     * with the same list position.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OutDoorFragment());
        fragments.add(new WalkFragment());
        fragments.add(new CyclingFragment());
        return fragments;
    }

    @Override
    public void onStart() {
        super.onStart();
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
        if (mapView != null) mapView.onResume();
        // The client exists only on the AMap path after activate, so this restarts the polling
        // that onPause stopped.
        if (mlocationClient != null) mlocationClient.startLocation();

        if (googleMapView != null) {
            googleMapView.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
        if (googleMapView != null) {
            googleMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
        if (googleMapView != null) {
            googleMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
            // deactivate stops and destroys the AMap client and drops the listener; on the Google
            // path the client is null, so only the listener is cleared.
            deactivate();
        }

        if (googleMapView != null) {
            googleMapView.onDestroy();
            // Stops the LocationUtils updates that onMapReady started.
            LocationUtils.getInstance(getContext()).stopLocation();
        }
    }

    // 隐藏
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // mGoogleMap is set only in onMapReady, so this checks that the Google path is in use
            // and ready; the mlocationClient check below covers the AMap path.
            if (mGoogleMap != null) {
                LocationUtils.getInstance(getContext()).stopLocation();
            }
            if (mlocationClient != null) mlocationClient.stopLocation();
        } else {
            if (mGoogleMap != null) {
                LocationUtils.getInstance(getContext()).startLocation();
            }
            if (mlocationClient != null) mlocationClient.startLocation();
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix with error code 0 is shown on the map; any other code is only logged with its code
        // and text.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                LogUtils.e(TAG, "高德定位成功：lat = " + latLng.latitude + " lng = " + latLng.longitude);
                if (isFirstLocation) {
                    // Zoom 18 is applied once; the changeLatLng call below recenters on every fix
                    // without changing the zoom.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
                    isFirstLocation = false;
                }
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtils.e(TAG, errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The client is created only once, so a repeat activate just replaces the listener; after
        // deactivate the client is null and the next activate builds a new one.
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(getActivity());
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(10000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            mlocationClient.startLocation();//启动定位
        }

    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling the client lets onResume, onPause and onHiddenChanged skip it, and lets activate
        // create a fresh one.
        mlocationClient = null;
    }

    /********************************* google map **********************************/
    GoogleMap mGoogleMap;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept for onHiddenChanged, which treats a non-null value as the sign that the Google path
        // is active, and for onLocationChange, which moves the camera.
        mGoogleMap = googleMap;
        //设置地图的属性
        UiSettings uiSettings = mGoogleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
        uiSettings.setCompassEnabled(true);//指南针
        uiSettings.setMyLocationButtonEnabled(false);//定位按钮
        uiSettings.setScrollGesturesEnabled(true);//控制地图是否可以滚动
        uiSettings.setZoomGesturesEnabled(true);//控制是否可以缩放
        uiSettings.setTiltGesturesEnabled(true);//控制地图是否可以倾斜
        uiSettings.setRotateGesturesEnabled(true);//控制是否可以旋转
        mGoogleMap.setMyLocationEnabled(true);
        // Reads the last known location before starting updates, so the camera can jump there at
        // zoom 16 right away if one exists.
        Location location = LocationUtils.getInstance(getContext()).getLocation();
        LocationUtils.getInstance(getContext()).startLocation();
        if (location != null) {
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
            mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        }
    }

    /**
     * 当位置改变后
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChange(LocationEvent event) {
        // Only events with msgType 0 move the map; any other type is ignored.
        if (event.msgType != 0) {
            return;
        }
        Location location = event.location;
        if (location != null) {
            LogUtils.e(TAG, "Google - 持续定位成功 ：lat = " + location.getLatitude() + " log = " + location.getLongitude());
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
            // Each fix recenters at zoom 16, so a zoom the user has set is reset on every update.
            mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        }
    }
}
