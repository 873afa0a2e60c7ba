/*
 * Runs one live workout session. A step-counter sensor supplies cumulative steps, from which the
 * session derives steps, distance, pace and calories, while chronometer ticks count the elapsed
 * time. When the app country code is missing or is "CN", an AMap map with its own location client
 * shows the position; otherwise a Google map is fed by location events from the event bus. Both
 * providers append accepted fixes to one path list and draw a segment from the previous fix.
 * Holding the stop button ends the session: fewer than 30 steps are discarded after a dialog, and
 * otherwise a SportInfo record is stored and RouteActivity opens.
 */
package com.calrano.runmefit.ui.main.sport.sporting;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.base_library.utils.ToastUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.SportInfo;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.SportInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.data.entity.event.LocationEvent;
import com.calrano.runmefit.ui.main.sport.route.RouteActivity;
import com.calrano.runmefit.utils.DateUtils;
import com.calrano.runmefit.utils.LocationUtils;
import com.calrano.runmefit.utils.amap.RouteUtil;
import com.calrano.runmefit.views.CustomChronometer;
import com.calrano.runmefit.views.LongClickBackGroundView;
import com.calrano.runmefit.views.RippleAnimation;
import com.calrano.runmefit.views.dialog.AchieveGoalsDialog;
import com.calrano.runmefit.views.dialog.NonSelectiveTipsDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AMap calls the LocationSource methods to start and stop fixes. The sensor, AMap location and
 * Google map-ready callbacks are all handled here and share the session fields below.
 */
public class SportingActivity extends BaseActivity implements LocationSource, AMapLocationListener, SensorEventListener, OnMapReadyCallback {
    private final String TAG = "SportingActivity";
    //----------view-----------
    //静止界面
    @BindView(R.id.chr_interval) CustomChronometer chr_interval;
    /**
     * Each tick of this chronometer adds one to currMiss, so stopping it on pause also freezes the
     * elapsed time.
     */
    @BindView(R.id.chronometer) CustomChronometer chronometer;

    //暂停时控制按钮
    @BindView(R.id.btn_play) RelativeLayout btn_play;
    @BindView(R.id.btn_stop) RelativeLayout btn_stop;
    @BindView(R.id.btn_pause) RelativeLayout btn_pause;

    //地图显示

    @BindView(R.id.mapView) com.amap.api.maps.MapView mapView;
    /**
     * Set to null in AMap mode, so the lifecycle methods below use a null check to tell which map
     * is active.
     */
    @BindView(R.id.googleMapView)MapView googleMapView;
    @BindView(R.id.tv_pace) TextView tv_pace;
    @BindView(R.id.tv_time_map) TextView tv_time_map;
    @BindView(R.id.tv_mileage_map) TextView tv_mileage_map;
    @BindView(R.id.ll_map) LinearLayout ll_map;

    @BindView(R.id.ll_operation) RelativeLayout ll_operation;

    //标题状态
    @BindView(R.id.tv_title_sporting) TextView tv_title;
    @BindView(R.id.tv_time) TextView tv_time; // 运动时长
    @BindView(R.id.tv_mileage) TextView tv_mileage; // 里程
    @BindView(R.id.tv_calorie) TextView tv_calorie; // 卡路里

    //结束长按进度
    @BindView(R.id.bg_long_click) LongClickBackGroundView bg_long_click;

    //计步
    private SensorManager mSensorManager;
    private Sensor stepCounter;

    //amap 地图
    private AMap aMap;

    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Fixes accepted from either provider, in arrival order. Google fixes are wrapped as
     * AMapLocation so that one list can be turned into the saved route string.
     */
    private List<AMapLocation> mPathLinePoints;

    //google 地图
    private GoogleMap mGoogleMap;

    /**
     * End point of the last drawn AMap segment. It stays null until the first GPS-filtered fix
     * after the camera-centring fix.
     */
    private AMapLocation privLocation;
    private Location privLocationGoogle;
    /**
     * The first successful AMap fix only centres the map and is not added to the path.
     */
    private boolean isFirstLocation = true;

    private double distance;

    private App app;

    //----------data-----------
    private int sportType;
    /**
     * 0 means the operation panel is shown and 1 means the map panel is shown. btn_change toggles
     * between them.
     */
    private int currViewState = 0;
    /**
     * Raw counter value of the first sensor event. The step sensor reports a running total, so
     * session steps are measured from this baseline.
     */
    private int firstStep = 0;
    /**
     * Total counter steps taken while paused, which are subtracted from the session count.
     */
    private int pauseStep = 0;
    private boolean isFirstStep = true;
    private boolean isPause = false;
    private UserInfo userInfo;
    private UserInfoDaoUtil userInfoDaoUtil;
    /**
     * Read from the user record and divided by 100 per step in the distance formula.
     */
    private int stride = 0;
    private int currStep = 0;
    private String currDistance;
    private String currPace;
    private int currCalorie;
    /**
     * Multiplied into every calorie formula, so a weight of 0 always gives 0 calories.
     */
    private double weight;
    /**
     * Session start in epoch milliseconds. It becomes the saved record's _id and date, and it is
     * passed to RouteActivity.
     */
    private long currStartTime = 0;
    private int interval = 5;
    private boolean isTiming = true;//是否已计时

    /**
     * Goals read from the "sport_goals" preferences. A value of 0 means no goal, and every goal
     * check skips it.
     */
    private int goals_distance;
    private int goals_calorie;
    private int goals_time;
    /**
     * Elapsed seconds, counted as chronometer ticks. It drives the time text, the time goal, the
     * pace and the step frequency.
     */
    private int currMiss;   //运动时长
    private boolean isAchieve_d = false;// 里程目标达成
    private boolean isAchieve_c = false;//卡路里目标达成
    private boolean isAchieve_t = false;//时间目标达成
    private Vibrator vibrator;//震动器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sporting);
        app= (App) getApplication();
        //计步器（实时更新）
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        List<Sensor> sensorList = mSensorManager.getSensorList(Sensor.TYPE_ALL);
        LogUtils.i(TAG, "Sensor size:" + sensorList.size());

        for (Sensor sensor : sensorList)
            LogUtils.i(TAG, "Supported Sensor: " + sensor.getName());

        stepCounter = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        if (stepCounter != null) {
            // 1000000 is the requested sampling period in microseconds, which is one second.
            // Without a step counter, steps stay 0 and the session can never be saved.
            mSensorManager.registerListener(this, stepCounter, 1000000);

        } else {
            LogUtils.e(TAG, "no step counter sensor found");
        }

        vibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);

        //判断使用 google 地图还是高德地图
        if (app.countryCode!=null&&!app.countryCode.equals("CN")){
            // A non-null country code other than "CN" selects Google Maps. A null code or "CN"
            // falls to the AMap branch.
            mapView.setVisibility(View.GONE);

            googleMapView.setVisibility(View.VISIBLE);
            googleMapView.onCreate(savedInstanceState);
            googleMapView.getMapAsync(this);
        }else {
            googleMapView.setVisibility(View.GONE);
            // Nulling the Google view marks AMap mode for the lifecycle forwards and for
            // onDestroy.
            googleMapView=null;

            // Stops the helper that feeds Google mode, so that only AMap's own client produces
            // fixes in this branch.
            LocationUtils.getInstance(this).stopLocation();
            mapView.setVisibility(View.VISIBLE);
            mapView.onCreate(savedInstanceState);
            aMap=mapView.getMap();
            MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            // Matches the 3000 ms interval given to the location client in activate.
            myLocationStyle.interval(3000);
            myLocationStyle.radiusFillColor(Color.argb(40, 27, 178, 234));
            myLocationStyle.strokeColor(Color.argb(0x00, 0x00, 0x00, 0x00)); //设置圆形的边框颜色
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker2));
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setLocationSource(this);
            // Enabling the location layer after setLocationSource(this) makes AMap call activate,
            // which creates and starts the location client.
            aMap.setMyLocationEnabled(true);

        }

    }

    @Override
    protected void getIntent(Intent intent) {
        // Requires a "sportType" extra. The value indexes the sportType string array for the
        // title, selects the calorie factor, and is stored with the record.
        sportType = intent.getExtras().getInt("sportType");
        String[] strings = getResources().getStringArray(R.array.sportType);
        tv_title.setText(strings[sportType]);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        setIsShowTitleBar(false);
        userInfoDaoUtil = new UserInfoDaoUtil(this);
        // Always loads the user with id 1. Its stride and weight are used for the whole session.
        userInfo = userInfoDaoUtil.queryById(1L);
        stride = userInfo.getStride();
        // Weight is stored as text. Double.parseDouble throws on a null or non-numeric value.
        weight = Double.parseDouble(userInfo.getWeight());
        mPathLinePoints = new ArrayList<>();
        // Captured when the view is built, before the first sensor event or location fix.
        currStartTime = System.currentTimeMillis();
        // Pressing starts the long-press progress animation and scales the button up. Releasing
        // before the progress finishes cancels it, scales the button back and shows the hint
        // toast.
        btn_stop.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    bg_long_click.startAnim();
                    beginScale(v, R.anim.zoom_in);
                    break;
                case MotionEvent.ACTION_UP:
                    bg_long_click.stopAnim();
                    beginScale(v, R.anim.zoom_out);
                    ToastUtils.showShort(getResources().getString(R.string.tips_long_click));
                    break;
            }
            // Consuming every event keeps the touch stream going to this listener, so ACTION_UP is
            // received.
            return true;
        });
        // Runs once the long-press progress completes. It detaches the touch listener so that
        // later touches cannot restart the animation, then finishes the session.
        bg_long_click.setOnTimerEndListener(() -> {
            //长按满足，关闭监听
            btn_stop.setOnTouchListener(null);

            // In AMap mode this destroys the map and stops the location client before leaving.
            if (mapView!=null){
                mapView.onDestroy();
                deactivate();
            }

            // Freezes currMiss so that the value saved matches the time shown.
            chronometer.stop();
            //判断是否需要保存
            if (currStep < 30) {
                // Sessions under 30 steps are not saved. The dialog's success callback closes the
                // activity.
                NonSelectiveTipsDialog nonSelectiveTipsDialog = new NonSelectiveTipsDialog(SportingActivity.this, getResources().getString(R.string.tips_title), getResources().getString(R.string.tips_not_save));
                nonSelectiveTipsDialog.setOnSuccessListener(() -> SportingActivity.this.finish());
                nonSelectiveTipsDialog.showDialog();
            } else {
                //数据保存
                saveSportInfo();
                // The start time sent here is the same value used as the saved record's _id.
                Bundle bundle = new Bundle();
                bundle.putLong("sportTime", currStartTime);
                startActivity(RouteActivity.class, bundle);
                this.finish();
            }
        });
        //开始走计步
        chronometer.start();
        // Each tick adds one second to currMiss and updates both time views. With goals_time 30,
        // the goal dialog fires when currMiss reaches 1800.
        chronometer.setOnChronometerTickListener(chronometer -> {
            currMiss++;
            tv_time.setText(DateUtils.FormatMiss(currMiss));
            tv_time_map.setText(DateUtils.FormatMiss(currMiss));

            if (currMiss >= goals_time * 60 && goals_time != 0&&!isAchieve_t) {
                AchieveGoalsDialog achieveGoalsDialog = new AchieveGoalsDialog(this,
                        goals_time, getResources().getString(R.string.unit_min));
                achieveGoalsDialog.showDialog();
                // Vibrates for 300 ms at the device's default amplitude (-1).
                vibrator.vibrate(VibrationEffect.createOneShot(300, -1));
                isAchieve_t=true;
            }
        });
    }

    /**
     * Loads the given scale animation and forces its duration to 80 ms.
     */
    private synchronized void beginScale(View view, int id) {
        Animation startScale = AnimationUtils.loadAnimation(this, id);
        //动画效果保持
        startScale.setDuration(80);
        // Keeps the final transform, so the button stays enlarged after zoom_in until zoom_out
        // runs on release.
        startScale.setFillAfter(true);
        view.startAnimation(startScale);
    }

    @Override
    protected void initData() {

        // Values are cast to int, so they are expected to be stored as integers.
        SpfUtils goalsSpUtils = new SpfUtils(this, "sport_goals");
        goals_distance = (int) goalsSpUtils.getValue("sport_goals_d", 0);
        goals_calorie = (int) goalsSpUtils.getValue("sport_goals_c", 0);
        goals_time = (int) goalsSpUtils.getValue("sport_goals_t", 0);
    }

    /**
     * btn_change switches panels. btn_play and btn_pause swap the button layout and resume or
     * suspend timing and location.
     */
    @OnClick({R.id.btn_play, R.id.btn_pause, R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change:
                // A ripple is played only when switching to the map panel.
                if (currViewState == 0) {
                    RippleAnimation.create(view).setDuration(500).start();
                    ll_operation.setVisibility(View.GONE);
                    ll_map.setVisibility(View.VISIBLE);
                    currViewState = 1;
                } else {
                    ll_map.setVisibility(View.GONE);
                    ll_operation.setVisibility(View.VISIBLE);
                    currViewState = 0;
                }
                break;
            case R.id.btn_play:
                // Play slides right while fading and stop slides left while fading; both are then
                // hidden, and pause fades in.
                AnimationSet playAnimationSet = new AnimationSet(true);
                TranslateAnimation playTrans = new TranslateAnimation(
                        0, btn_play.getWidth(), 0, 0);
                AlphaAnimation playAlpha = new AlphaAnimation(1, 0);
                playAnimationSet.addAnimation(playTrans);
                playAnimationSet.addAnimation(playAlpha);
                playAnimationSet.setDuration(150);
                btn_play.startAnimation(playAnimationSet);
                btn_play.setVisibility(View.GONE);


                AnimationSet stopAnimationSet = new AnimationSet(true);
                TranslateAnimation stopTrans = new TranslateAnimation(
                        0, -btn_play.getWidth(), 0, 0);
                AlphaAnimation stopAlpha = new AlphaAnimation(1, 0);
                stopAnimationSet.addAnimation(stopTrans);
                stopAnimationSet.addAnimation(stopAlpha);
                stopAnimationSet.setDuration(150);
                btn_stop.startAnimation(stopAnimationSet);
                btn_stop.setVisibility(View.GONE);

                AlphaAnimation pauseAlpha = new AlphaAnimation(0, 1);
                pauseAlpha.setDuration(150);
                btn_pause.startAnimation(pauseAlpha);
                btn_pause.setVisibility(View.VISIBLE);

                // Restarting the chronometer resumes currMiss. Clearing isPause makes the step
                // sensor and Google location events count again.
                chronometer.start();
                isPause = false;
                // Google mode has nothing to restart here because its location events are filtered
                // by isPause. AMap mode restarts its client.
                if (app.countryCode!=null&&!app.countryCode.equals("CN")){

                }else {
                    mlocationClient.startLocation();
                }

                break;
            case R.id.btn_pause:
                // Reverses the play animation: play and stop slide back into place and pause is
                // hidden.
                AnimationSet aniSetPlay = new AnimationSet(true);
                TranslateAnimation transPlay = new TranslateAnimation(btn_play.getWidth(), 0, 0, 0);
                AlphaAnimation alphaPlay = new AlphaAnimation(0, 1);
                aniSetPlay.addAnimation(transPlay);
                aniSetPlay.addAnimation(alphaPlay);
                aniSetPlay.setDuration(150);
                btn_play.startAnimation(aniSetPlay);
                btn_play.setVisibility(View.VISIBLE);

                AnimationSet aniSetStop = new AnimationSet(true);
                TranslateAnimation transStop = new TranslateAnimation(-btn_play.getWidth(), 0, 0, 0);
                AlphaAnimation alphaStop = new AlphaAnimation(0, 1);
                aniSetStop.addAnimation(transStop);
                aniSetStop.addAnimation(alphaStop);
                aniSetStop.setDuration(150);
                btn_stop.startAnimation(aniSetStop);
                btn_stop.setVisibility(View.VISIBLE);
                btn_pause.setVisibility(View.INVISIBLE);

                chronometer.stop();
                isPause = true;
                // While paused, AMap fixes are stopped at the source, and Google fixes are dropped
                // in onLocationChange.
                if (app.countryCode!=null&&!app.countryCode.equals("CN")){

                }else {
                    mlocationClient.stopLocation();
                }

                break;
        }
    }

    /**
     * Builds one SportInfo from the current session fields and inserts it. Distance and pace are
     * saved as the same formatted strings that were last shown.
     */
    private void saveSportInfo() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currStartTime);
        SportInfoDaoUtil sportInfoDaoUtil = new SportInfoDaoUtil(this);
        SportInfo sportInfo = new SportInfo();

        // Using the start time as the key gives each session a distinct id.
        sportInfo.set_id(currStartTime);
        sportInfo.setSport_type(sportType);
        sportInfo.setData_type(0);
        sportInfo.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so 1 is added to store months 1 to 12.
        sportInfo.setMonth(calendar.get(Calendar.MONTH) + 1);
        sportInfo.setDay(calendar.get(Calendar.DAY_OF_MONTH));

        sportInfo.setCalory(currCalorie);
        sportInfo.setDistance(currDistance);
        sportInfo.setPace_time(currPace);
        sportInfo.setSteps(currStep);
        // currMiss is also the divisor for the step frequency stored next, in steps per minute.
        // For example, 1800 steps in 900 s gives (1800 / 900) * 60 = 120.
        sportInfo.setSport_miss(currMiss);
        //步频
        sportInfo.setStep_frequency((int) (((float) currStep / (float) currMiss) * 60));
        sportInfo.setStride(stride);
        // The route is serialised from every accepted fix, whichever map provider produced it.
        sportInfo.setRoute(RouteUtil.getPathLineString(mPathLinePoints));

        sportInfoDaoUtil.insert(sportInfo);
    }


    /**
     * Map views must be told about activity lifecycle changes. Each forward is guarded so that
     * only the active view receives it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (googleMapView!=null){
            googleMapView.onStart();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleMapView!=null) {
            googleMapView.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mapView is forwarded to whenever it is non-null. googleMapView is null in AMap mode.
        if (mapView!=null) {
            mapView.onResume();
        }

        if (googleMapView!=null) {
            googleMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView!=null) {
            mapView.onPause();
        }

        if (googleMapView!=null) {
            googleMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView!=null) {
            mapView.onSaveInstanceState(outState);
        }

        if (googleMapView!=null) {
            googleMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        // Tears down the active map and its location source, then stops step updates.
        super.onDestroy();
        if (mapView!=null) {
            mapView.onDestroy();
            deactivate();
        }

        if (googleMapView!=null) {
            googleMapView.onDestroy();
            LocationUtils.getInstance(this).stopLocation();
        }

        // Unregistering stops sensor callbacks after the activity is gone.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Callbacks are ignored after deactivate has cleared mListener. Only fixes with error code
        // 0 are used.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                //首次定位
                if (isFirstLocation) {
                    // The first fix passes the position to the location layer and zooms to 18. It
                    // does not start the path.
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    mListener.onLocationChanged(amapLocation);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                    isFirstLocation = false;
                } else {
                    int locationType = amapLocation.getLocationType();
                    LogUtils.e(TAG, "高德地图： 定位类型 = " + locationType);
                    // Later fixes are used only when their location type equals 1. Other types are
                    // logged and dropped, so they neither move the camera nor extend the path.
                    if (locationType == 1) {
                        LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        // Each accepted fix is added to the saved path before its segment is
                        // drawn.
                        mPathLinePoints.add(amapLocation);
                        LogUtils.e(TAG, "实际定位间隔 = " + aMap.getMyLocationStyle().getInterval());
                        mListener.onLocationChanged(amapLocation);
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));

                        //绘制路线
                        drawLines(amapLocation);
                        // Updated after drawing so that the next segment starts where this one
                        // ended.
                        privLocation = amapLocation;
                    }
                }

            } else {
                // A failed fix is logged with its code and message and changes no state.
                LogUtils.e(TAG, "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is kept so that onLocationChanged can forward fixes to the map's location
        // layer.
        mListener = onLocationChangedListener;
        // The null check makes a repeated activate reuse the running client instead of creating a
        // second one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Requests a high-accuracy fix every 3000 ms, which is also the rate at which the path
            // grows.
            mLocationOption.setInterval(3000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();//启动定位
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener also makes onLocationChanged ignore any late callbacks. The client
        // is stopped, destroyed and released, so a later activate builds a new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed in both directions, so the session can only be ended by the
        // long press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // The step counter reports the total steps since boot, not per-event steps.
        int step = (int) sensorEvent.values[0];
        // The first reading only sets the baseline and updates no totals.
        if (isFirstStep) {
            firstStep = step;
            isFirstStep = false;
            if (!isTiming) {
                isTiming = true;
                chr_interval.start();
            }
        } else {
            if (isPause) {
                // currStep is frozen while paused, so this recomputes the total excluded steps.
                // For example, with a baseline of 5000 and a currStep of 300 at pause, a reading
                // of 5350 gives a pauseStep of 50.
                pauseStep = step - firstStep - currStep;
            } else {
                // Continuing the example, a reading of 5400 after resuming gives 5400 - 5000 - 50
                // = 350. A second pause at 350 that reaches 5450 gives a pauseStep of 100, which
                // includes the earlier 50.
                currStep = step - firstStep - pauseStep;
                LogUtils.e(TAG, "已经走了 " + currStep + " 步");
                DecimalFormat df = new DecimalFormat("0.00");
                // The product is divided by 1000, which matches the km unit of the distance goal.
                // For example, 1000 steps with a stride of 70 gives 1000 * 0.7 / 1000 = 0.70.
                float d = (currStep * (stride / 100f)) / 1000.0f;
                // Compares the unrounded distance with the goal. The flag limits the dialog and
                // vibration to once per session.
                if (d >= goals_distance && goals_distance != 0&&!isAchieve_d) {
                    AchieveGoalsDialog achieveGoalsDialog = new AchieveGoalsDialog(this,
                            goals_distance, getResources().getString(R.string.unit_km));
                    achieveGoalsDialog.showDialog();
                    vibrator.vibrate(VibrationEffect.createOneShot(300, -1));
                    isAchieve_d=true;
                }
                // The two-decimal string is what is shown and saved, so 0.7 becomes "0.70".
                currDistance = df.format(d);
                tv_mileage.setText(currDistance);
                tv_mileage_map.setText(currDistance);

                // Seconds per kilometre from the total time and distance. For example, 600 s over
                // 1.5 km gives 400 s, which is shown as 6'40''.
                float avgPace = currMiss / d;//秒/千米
                currPace = (int) (avgPace / 60) + "'" + (int) (avgPace % 60) + "''";
                tv_pace.setText(currPace);
                //卡路里计算
                if (sportType == 0) {
                    // Calories are distance times weight times a factor per sport type: 1.036 for
                    // type 0, 0.8214 for type 1, and 0.6142 otherwise. For example, 2.0 km at 60
                    // kg for type 0 gives 124.32, which is truncated to 124.
                    currCalorie = (int) (d * 1.036f * weight);
                } else if (sportType == 1) {
                    currCalorie = (int) (d * 0.8214f * weight);
                } else {
                    currCalorie = (int) (d * 0.6142f * weight);
                }
                // As with the distance goal, this dialog fires at most once per session.
                if (currCalorie>=goals_calorie&&goals_calorie!=0&&!isAchieve_c){
                    AchieveGoalsDialog achieveGoalsDialog = new AchieveGoalsDialog(this,
                            goals_calorie, getResources().getString(R.string.card_unit_calorie));
                    achieveGoalsDialog.showDialog();
                    vibrator.vibrate(VibrationEffect.createOneShot(300, -1));
                    isAchieve_c=true;
                }
                tv_calorie.setText(currCalorie + "");

                interval = 5;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Adds one two-point polyline per accepted fix instead of redrawing the whole path. The line
     * is 20 px wide, geodesic and translucent.
     */
    public void drawLines(AMapLocation aMapLocation) {
        // The first accepted fix has no previous point, so nothing is drawn for it.
        if (privLocation == null) {
            return;
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.add(new LatLng(privLocation.getLatitude(), privLocation.getLongitude()));
        polylineOptions.add(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        polylineOptions.width(20).geodesic(true).color(Color.argb(90, 20, 173, 153));
        aMap.addPolyline(polylineOptions);
        //计算两点距离
        distance = AMapUtils.calculateLineDistance(new LatLng(privLocation.getLatitude(), privLocation.getLongitude()),
                new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        // The segment length, in metres, is stored in distance and logged.
        LogUtils.e(TAG, "画线距离 = " + distance);
    }

    //=========================google map=============================================================================================

    @Override
    public void onMapReady(GoogleMap map) {
        // Configures the Google map gestures and controls, then turns on the built-in location
        // layer.
        mGoogleMap = map;
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//是否显示地图 放大缩小按钮
        uiSettings.setCompassEnabled(true);//是否显示指南针
        uiSettings.setMyLocationButtonEnabled(false);//显示默认的定位按钮
        uiSettings.setScrollGesturesEnabled(true);// 是否可以拖动手势
        uiSettings.setZoomGesturesEnabled(true); //是否 可以缩放
        uiSettings.setTiltGesturesEnabled(true);//是否可以倾斜手势
        uiSettings.setRotateGesturesEnabled(true);//是否可以旋转手势
        mGoogleMap.setMyLocationEnabled(true);// 是否可触发定位并显示定位层

        // Starts the helper that posts location events to onLocationChange. If the helper already
        // has a location, the camera centres on it at zoom 16.
        LocationUtils.getInstance(this).startLocation();
        Location location = LocationUtils.getInstance(this).getLocation();
        if (location != null) {
            com.google.android.gms.maps.model.LatLng origin = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
            mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(origin, 16));
        }

    }

    /**
     * Receives Google-mode fixes on the main thread. Only events with msgType 0 are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChange(com.calrano.runmefit.data.entity.event.LocationEvent event) {
        if (event.msgType == 0) {
            Location location = event.location;
            // Fixes are dropped until the map is ready and while the session is paused, which is
            // how Google mode pauses tracking.
            if (location != null && mGoogleMap != null && !isPause) {
                LogUtils.e(TAG, "持续定位成功 ：lat = " + location.getLatitude() + " log = " + location.getLongitude());
                // Wrapping the fix lets the shared path list and route string handle both
                // providers the same way.
                AMapLocation aMapLocation = new AMapLocation(location);
                mPathLinePoints.add(aMapLocation);
                com.google.android.gms.maps.model.LatLng origin = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
                // Unlike AMap mode, every fix recentres at a fixed zoom of 16.
                mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(origin, 16));
                //绘制路线
                drawLinesForGoogle(location);
                privLocationGoogle = location;
            }
        }
    }

    /**
     * Google counterpart of drawLines. It draws one segment from the previous fix to this one with
     * the same width and colour, but does not measure it.
     */
    public void drawLinesForGoogle(Location location) {
        // The first handled fix only becomes the previous point.
        if (privLocationGoogle == null) {
            return;
        }
        // Instantiates a new Polyline object from the previous point to the current one
        com.google.android.gms.maps.model.PolylineOptions rectOptions = new com.google.android.gms.maps.model.PolylineOptions();
        rectOptions.add(new com.google.android.gms.maps.model.LatLng(privLocationGoogle.getLatitude(), privLocationGoogle.getLongitude()));
        rectOptions.add(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()));

        rectOptions.width(20).geodesic(true).color(Color.argb(90, 20, 173, 153));
        mGoogleMap.addPolyline(rectOptions);
    }


}
