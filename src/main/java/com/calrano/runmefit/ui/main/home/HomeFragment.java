/*
 * Home screen fragment that shows today's steps, distance and calories plus a two-column grid of
 * selectable health cards, and keeps them in step with a connected band. On view creation it keeps
 * the card definitions whose saved state is selected, wires pull-to-refresh and tries to reconnect
 * a saved device. EventBus events drive the rest: connection-state events start a sync, and
 * message events either fill the views or advance the deviceType 1 command chain, where each reply
 * message triggers the next request. The sync-end message (type 17) closes the refresh, reads
 * weight, sport and cycle records from the database and, if the weather switch is on, fetches
 * QWeather forecasts and sends them to the band.
 */
package com.calrano.runmefit.ui.main.home;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.lorretra.sdk_mrd2019.Lorretra;
import com.lorretra.sdk_mrd2019.bean.send.MrdWeather;
import com.qweather.sdk.bean.weather.WeatherDailyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.qweather.sdk.view.QWeather;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.SdkManages.Zhj.ZhjBleManager;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.FemaleHealthInfo;
import com.calrano.runmefit.data.dao.SportInfo;
import com.calrano.runmefit.data.dao.WeightInfo;
import com.calrano.runmefit.data.dao.utils.FemaleInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.SportInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.WeightInfoDaoUtil;
import com.calrano.runmefit.data.entity.CardBean;
import com.calrano.runmefit.data.entity.CardState;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.data.entity.event.BleMsgEvent;
import com.calrano.runmefit.data.spf.SpfCardManager;
import com.calrano.runmefit.ui.main.IFragment;
import com.calrano.runmefit.ui.main.adapter.recycler.RecyclerCardAdapter;
import com.calrano.runmefit.ui.main.home.distance.DistanceActivity;
import com.calrano.runmefit.ui.main.home.editCard.EditCardActivity;
import com.calrano.runmefit.ui.main.home.heat.HeatActivity;
import com.calrano.runmefit.ui.main.home.steps.StepsActivity;
import com.calrano.runmefit.utils.AnimationUtils;
import com.calrano.runmefit.utils.LocationUtils;
import com.calrano.runmefit.views.ArcProgress;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.WeatherBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.SPHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    private final String TAG = "HomeFragment";
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.tv_steps)
    TextView tv_steps;
    @BindView(R.id.tv_km)
    TextView tv_km;
    @BindView(R.id.tv_heat)
    TextView tv_heat;
    @BindView(R.id.tv_unit_mile)
    TextView tv_unit_mile;
    @BindView(R.id.tv_ble_connect)
    TextView tv_ble_connect;
    @BindView(R.id.arcProgress)
    ArcProgress arcProgress;
    @BindView(R.id.recycler_home)
    RecyclerView recycler_home;
    @BindView(R.id.tv_edit_card)
    TextView tv_edit_card;
    @BindView(R.id.refresh_home)
    SmartRefreshLayout refresh_home;
    @BindView(R.id.btn_steps)
    RelativeLayout btn_steps;
    @BindView(R.id.btn_heat)
    LinearLayout btn_heat;
    @BindView(R.id.btn_distance)
    LinearLayout btn_distance;
    private RecyclerCardAdapter cardAdapter;
    /**
     * Full card list from the CardBean singleton; entry i is paired by index with entry i of the
     * saved card states, so both lists must keep the same order.
     */
    private List<CardBean.CardInfo> list_cards;
    //当前需要展示的卡片
    private List<CardBean.CardInfo> add_cards;
    /**
     * Shared connection state read throughout: isConnect, deviceType (1 uses ZhjBleManager, 2 uses
     * MrdBleManager), the device handles and the GATT callback used for reconnects.
     */
    private App app;
    /**
     * Host callback; it must be set through setIFragment before btn_add is clicked, because
     * onClick calls it without a null check.
     */
    private IFragment ifragment;
    //标记是否需要自动刷新数据
    private boolean isAutoRefresh = false;
    //标记是否需要更新设备时间
    private boolean isRefresh = true;
    /**
     * Unit preferences; key message_main holds 0 for kilometres, and any other value switches the
     * distance display to miles.
     */
    private SpfUtils spf_unit;

    public void setIFragment(IFragment ifragment) {
        this.ifragment = ifragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The cast requires the application object to be an App instance.
        app = (App) getActivity().getApplication();
        spf_unit = new SpfUtils(getActivity(), "unit");
        //卡片信息
        list_cards = CardBean.getInstance().getCardInfos();
        //需要展示的卡片缓存
        add_cards = new ArrayList<>();
        //上一次选中的数据缓存
        List<CardState> list_states = SpfCardManager.getInstance(getActivity()).getCardStates();
        // A card is shown only if saved state i has the same id as card i and is selected; the
        // saved list must have at least as many entries as list_cards or get(i) throws.
        for (int i = 0; i < list_cards.size(); i++) {
            if (list_cards.get(i).getCard_id() == list_states.get(i).getCard_id()) {
                if (list_states.get(i).isSelect()) {
                    add_cards.add(list_cards.get(i));
                }
            }
        }
        // The adapter keeps a reference to add_cards, so the list is later cleared and refilled in
        // place rather than replaced, and every change must be followed by notifyDataSetChanged.
        cardAdapter = new RecyclerCardAdapter(getActivity(), add_cards);
        //配置刷新属性
        refresh_home.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Only a user pull starts a sync: after a connect, isAutoRefresh is already true and the
        // connect handler has begun the sync itself, so skipping here avoids a second command
        // chain. The spinner is closed later by the sync-end message or a disconnect.
        refresh_home.setOnRefreshListener(refreshLayout -> {
            if (app.isConnect && !isAutoRefresh) {
                if (app.deviceType == 1) {
                    ZhjBleManager.getInstance(getActivity()).getDeviceModel();
                } else {
                    //遥添加时间命令
                    MrdBleManager.getInstance(getActivity()).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().setTime().getDatas());
                }
            }
            // With no device the spinner is closed as failed after 500 ms, so a pull never hangs.
            if (!app.isConnect) {
                refresh_home.finishRefresh(500, false);
                ToastUtil.showShort(getResources().getString(R.string.tips_unconnected));
            }
        });
        // Nested scrolling is turned off so the grid does not scroll on its own inside the refresh
        // layout.
        recycler_home.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler_home.setLayoutManager(gridLayoutManager);
        recycler_home.setAdapter(cardAdapter);

        // Reconnecting runs once when the view is created; later reconnects come from the
        // disconnect branch of getBleConnectState.
        isOpenBle();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    public void showError(String s) {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen is driven by EventBus events and local database reads.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Rebuilds the visible cards so selection changes made in EditCardActivity show on return.
        // Because add_cards holds the same CardInfo objects as list_cards, values set earlier by
        // upDateUi survive the rebuild.
        super.onResume();
        //获取选择后的数据源
        add_cards.clear();
        List<CardState> list_states = SpfCardManager.getInstance(getActivity()).getCardStates();
        for (int i = 0; i < list_cards.size(); i++) {
            if (list_cards.get(i).getCard_id() == list_states.get(i).getCard_id()) {
                if (list_states.get(i).isSelect()) {
                    add_cards.add(list_cards.get(i));
                }
            }
        }
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Four buttons open detail screens; btn_add hands device scanning to the host through
     * ifragment.
     */
    @OnClick({R.id.tv_edit_card, R.id.btn_steps, R.id.btn_heat, R.id.btn_distance, R.id.btn_add})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_edit_card:
                startActivity(EditCardActivity.class);
                break;
            case R.id.btn_steps:
                startActivity(StepsActivity.class);
                break;
            case R.id.btn_heat:
                startActivity(HeatActivity.class);
                break;
            case R.id.btn_distance:
                startActivity(DistanceActivity.class);
                break;
            case R.id.btn_add:
                ifragment.onScanBle();
                break;
        }
    }

    /***
     * 判断是否打开蓝牙
     * 如果没有则开启蓝牙
     * 如果已开启，则重连本地保存的智汇健设备，没有则重连保存的通用设备
     */
    private void isOpenBle() {
        // When Bluetooth is off it only asks to enable it and makes no reconnect attempt on this
        // call.
        if (!BluetoothLe.getDefault().isBluetoothOpen()) {
            LogUtils.e(TAG, "蓝牙未打开");
            BluetoothLe.getDefault().enableBluetooth(getActivity());
        } else {
            // A saved deviceType 1 binding takes priority; the generic saved MAC is tried only
            // when there is none.
            if (SPHelper.getBindBLEDevice(getActivity()) != null) {
                app.zhjBleDevice = SPHelper.getBindBLEDevice(getActivity());
                // 17 characters is the length of a colon-separated MAC address such as
                // AA:BB:CC:DD:EE:FF; a stored address of any other length is not reconnected.
                if (app.zhjBleDevice.mDeviceAddress.length() == 17) {
                    BluetoothLe.getDefault().reconnect(getActivity());
                    LogUtils.e(TAG, "ZHJ - 正在重连设备：Mac = " + app.zhjBleDevice.mDeviceAddress);
                }
            } else {
                LogUtils.e(TAG, "ZHJ - 本地SP存储设备为空");
                SpfUtils spfUtils = new SpfUtils(getActivity(), "ble_mac");
                // The empty default means no generic device has been saved, which the isEmpty
                // check below treats as nothing to reconnect.
                String mac = (String) spfUtils.getValue("mac", "");
                if (!TextUtils.isEmpty(mac)) {
                    BleManager.getInstance().connect(mac, app.bleGattCallback);
                    LogUtils.e(TAG, "Common - 正在重连设备 ：" + mac);
                } else {
                    LogUtils.e(TAG, "Common - 本地SP存储设备为空");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleConnectState(BleConnectStateEvent connectStateEvent) {
        switch (connectStateEvent.state) {
            case 3://连接上，设备为握手准备状态
                tv_ble_connect.setText(getResources().getString(R.string.text_device_connected));
                // deviceType 1 starts its command chain with a model query, while deviceType 2
                // first opens notifications and continues at state 6, where the time command is
                // sent.
                if (app.deviceType == 1) {
                    ZhjBleManager.getInstance(getActivity()).getDeviceModel();
                } else if (app.deviceType == 2) {
                    //延迟开启通知
                    new Handler().postDelayed(() -> {
                        MrdBleManager.getInstance(getContext()).openNotify(app.commonBleDevice);
                    }, 500);
                }
                // The flag must be set before autoRefresh() so the refresh listener sees it and
                // does not start a second sync; any deviceType still shows the spinner here even
                // if nothing was sent.
                isAutoRefresh = true;
                refresh_home.autoRefresh();
                break;
            case 2://设备正在连接
                tv_ble_connect.setText(getResources().getString(R.string.text_device_connecting));
                break;
            case 4://设备连接失败
                ToastUtil.showShort(getResources().getString(R.string.text_device_connect_fail));
                tv_ble_connect.setText("未连接");
                break;
            case 1://设备断开
                tv_ble_connect.setText(getResources().getString(R.string.text_device_unconnected));
                // false marks the refresh as failed, closing a spinner left open by a sync that
                // was cut off.
                refresh_home.finishRefresh(200, false);//传入false表示刷新失败
                if (app.deviceType == 2 && app.commonBleDevice != null) {
                    //延迟重连
                    new Handler().postDelayed(() -> {
                        BleManager.getInstance().clearCharacterCallback(app.commonBleDevice);
                        BleManager.getInstance().connect(app.commonBleDevice, app.bleGattCallback);
                    }, 1000);
                }
                LogUtils.e(TAG, "蓝牙已断开");
                break;
            case 5://蓝牙通知打开失败
                LogUtils.e(TAG, "蓝牙通知打开失败");
                BleDevice bleDevice = connectStateEvent.bleDevice;
                BleManager.getInstance().disconnect(bleDevice);
                // Closes the spinner without the failure flag after dropping the device whose
                // notifications could not be opened.
                refresh_home.finishRefresh();
                break;
            case 6://蓝牙通知打开成功（遥发送命令同步时间）
                // The time command goes to the device carried by the event, not to
                // app.commonBleDevice.
                MrdBleManager.getInstance(getActivity()).sendMsg(connectStateEvent.bleDevice, Lorretra.getMrdSend().setTime().getDatas());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleMsg(BleMsgEvent event) {
        switch (event.msgType) {
            case 0://步数
                int steps = event.intData;
                if (app.deviceType == 1) {
                    AnimationUtils.addTextViewAddAnim(tv_steps, steps);
                } else if (app.deviceType == 2) {
                    tv_steps.setText(steps + "");
                }
                // The step target comes from the user record with id 1 and is shown next to the
                // count.
                int target = new UserInfoDaoUtil(getActivity()).queryById(1l).getTargetStep();
                tv_target.setText(target + "");
                // Percentage of the target, capped at 100. Example: 4500 steps of a 6000 target
                // gives 0.75 * 100 = 75; 9000 steps gives 150, which is cut to 100. A target of 0
                // yields Infinity, cast to Integer.MAX_VALUE and capped at 100, or NaN for 0
                // steps, cast to 0.
                int pro = (int) (((float) steps / target) * 100);
                if (pro > 100) {
                    pro = 100;
                }
                if (app.deviceType == 1) {
                    arcProgress.setProgress(pro, true);
                } else if (app.deviceType == 2) {
                    arcProgress.setProgress(pro, false);//遥的进度条会有问题
                }
                break;
            case 17://同步结束
                LogUtils.e(TAG, "MSG_SYNCHRO_SUCCESS -- 同步数据完成");
                // Clearing isAutoRefresh lets the next manual pull start a sync; clearing
                // isRefresh means a later type 33 message skips setting the date until a type 32
                // message sets it again.
                isAutoRefresh = false;
                isRefresh = false;
                refresh_home.finishRefresh(true);
                //首页UI赋值
                //在同步结束再去查数据库。不然查不到数据
                //校正天气
                int weather_on_off = (int) new SpfUtils(getActivity(), "weather_on_off").getValue("on_off", 1);
                LogUtils.e(TAG, "天气开关 = " + weather_on_off);
                if (weather_on_off == 1) {
                    Location location = LocationUtils.getInstance(getContext()).getLastKnownLocation();
                    LogUtils.e(TAG, "获取天气定位信息 = " + location);
                    if (location != null)
                        getWeather(location);
                }
                //校正体重
                upDateUi(5, getLastWeight() + "", null);
                //校正公里数
                upDateUi(4, getLastSportMileage(), null);
                //获取当前女性生理期周期日期
                Calendar currentCalendar = Calendar.getInstance();
                // Cycle records are keyed by local midnight in milliseconds, so the time fields
                // are zeroed to build the same key for today.
                currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
                currentCalendar.set(Calendar.MINUTE, 0);
                currentCalendar.set(Calendar.SECOND, 0);
                currentCalendar.set(Calendar.MILLISECOND, 0);
                FemaleInfoDaoUtil femaleInfoDaoUtil = new FemaleInfoDaoUtil(getActivity());
                FemaleHealthInfo femaleHealthInfo = femaleInfoDaoUtil.queryById(currentCalendar.getTimeInMillis());
                if (femaleHealthInfo != null) {
                    // dateType 0 and 1 pick their own labels, and every other value falls to the
                    // third label; with no record for today card 9 is left unchanged.
                    if (femaleHealthInfo.getDateType() == 0) {
                        upDateUi(9, getResources().getString(R.string.text_period_safety), null);
                    } else if (femaleHealthInfo.getDateType() == 1) {
                        upDateUi(9, getResources().getString(R.string.text_period_date), null);
                    } else {
                        upDateUi(9, getResources().getString(R.string.text_easy_pregnancy), null);
                    }
                }
                break;
            case 2://卡路里
                tv_heat.setText(event.intData + "");
                break;
            case 1://公里数 or 英里
                // With kilometres strData is shown as received; otherwise it is parsed and
                // multiplied by 0.62, for example "5.00" becomes 3.1, shown as "3.10". Text that
                // is not a number makes parseFloat throw.
                if ((int) spf_unit.getValue("message_main", 0) == 0) {
                    tv_km.setText(event.strData + "");
                    tv_unit_mile.setText(getResources().getString(R.string.title_distance) + "/" + getResources().getString(R.string.unit_km));
                } else {
                    DecimalFormat df = new DecimalFormat("0.00");
                    float mile = Float.parseFloat(event.strData) * 0.62F;
                    tv_km.setText(df.format(mile));
                    tv_unit_mile.setText(getResources().getString(R.string.title_distance) + "/" + getResources().getString(R.string.unit_mile));
                }
                break;
            case 3:
                // Message types 3 to 10 map to cards 0 to 8, skipping cards 4 and 9, which are
                // filled from the database at sync end; type 7 and the stored weight both write
                // card 5.
                upDateUi(0, event.intData + "", null);
                break;
            case 4:
                upDateUi(1, event.intData + "", event.intData2 + "");
                break;
            case 5:
                upDateUi(2, event.intData + "", null);
                break;
            case 6:
                upDateUi(3, event.intData + "", null);
                break;
            case 7:
                upDateUi(5, event.strData + "", null);
                break;
            case 8:
                upDateUi(6, event.strData + "", null);
                break;
            case 9:
                upDateUi(7, event.strData + "", null);
                break;
            case 10:
                upDateUi(8, event.strData, null);
                break;
            case 32://智汇健设备是否连接
                // A type 32 message reopens the full setup chain, including the date step gated at
                // type 33.
                isRefresh = true;
                ZhjBleManager.getInstance(getActivity()).getDeviceState();
                break;
            case 30://获取设备状态结果回调
                ZhjBleManager.getInstance(getActivity()).setDeviceState();
                break;
            case 33://设置设备状态
                // The device date is set only while isRefresh is true, which holds after a type 32
                // message and from construction until the first sync end.
                if (isRefresh)
                    ZhjBleManager.getInstance(getActivity()).setDeviceDate();
                break;
            // From here each success message triggers exactly the next request: user data, goal
            // query, sport sync, goal write, temperature and finally heart rate. A step that gets
            // no reply stops the chain there.
            case 34://设置设备时间成功
                //--> 设置用户信息
                ZhjBleManager.getInstance(getActivity()).setUserData();
                break;
            case 35://设置用户成功
                //--> 获取目标运动量
                ZhjBleManager.getInstance(getActivity()).getGoals();
                break;
            case 36://获取目标运动量成功
                //--> 同步步数、卡路里、距离
                ZhjBleManager.getInstance(getActivity()).getHealthSport();
                break;
            case 37://同步步数、卡路里、距离成功
                //--> 设置目标运动量
                ZhjBleManager.getInstance(getActivity()).setGoals();
                break;
            case 38://设置目标运动量成功
                //--> 获取当前体温
                ZhjBleManager.getInstance(getActivity()).getCurrentTemp();
                break;
            case 40://体温回调
                //--> 获取当前心率
                ZhjBleManager.getInstance(getActivity()).getCurrentRate();
                break;
        }
    }

    /***
     * 获取最后一条运动记录数据的卡路里
     *
     * @return
     */
    private String getLastSportMileage() {
        // Returns the calorie value of the newest sport record, despite the method name, or an
        // empty string when the table is empty.
        SportInfo sportInfo = new SportInfoDaoUtil(getContext()).queryLast();
        if (sportInfo == null)
            return "";
        return sportInfo.getCalory() + "";
    }

    /****
     * 获取最后一条体重信息
     *
     * @return
     */
    private String getLastWeight() {
        // Returns the newest weight as text, or an empty string when no weight is stored.
        WeightInfo weightInfo = new WeightInfoDaoUtil(getContext()).queryLast();
        if (weightInfo == null)
            return "";
        return weightInfo.getWeight() + "";
    }

    /**
     * 更新卡片数据
     *
     * @param card_id
     */
    private void upDateUi(int card_id, String data_one, String data_two) {
        // Only the first card with a matching id is updated and the whole grid is redrawn; if that
        // card is not selected the value is not stored anywhere and is lost.
        for (int i = 0; i < add_cards.size(); i++) {
            if (add_cards.get(i).getCard_id() == card_id) {
                add_cards.get(i).setData(data_one);
                add_cards.get(i).setSecondData(data_two);
                cardAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /********************天气业务开始*********************/
    /*****
     * 获取预报天气，当前天气
     *
     * @param location
     */
    private void getWeather(Location location) {
        LogUtils.e(TAG, "定位成功 -- location = " + location + " - 开始获取天气");
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The QWeather location string puts longitude first, then latitude; LatLng only carries
        // the two coordinates.
        String location_weather = latLng.longitude + "," + latLng.latitude;
        // With no connection, or a deviceType other than 1 or 2, nothing is requested.
        if (app.isConnect && app.deviceType == 1) {
            //智汇健产品
            List<WeatherBean> zhjWeatherList = new ArrayList<>();
            // The current-weather request is made inside the forecast success callback, so the
            // list already holds the forecast days when it is used.
            QWeather.getWeather3D(getActivity(), location_weather, new QWeather.OnResultWeatherDailyListener() {
                @Override
                public void onError(Throwable throwable) {
                    LogUtils.e(TAG, "ZHJ - 获取三天预报天气 : 错误" + throwable.getMessage());
                }

                @Override
                public void onSuccess(WeatherDailyBean weatherDailyBean) {
                    for (WeatherDailyBean.DailyBean dailyBean : weatherDailyBean.getDaily()) {
                        LogUtils.e(TAG, "ZHJ - 获取三天预报天气：最高温度 = " + dailyBean.getTempMax() + " 最低温度 = " + dailyBean.getTempMin());
                        WeatherBean weatherBean = new WeatherBean();
                        // parseInt accepts whole-number text only; a decimal temperature string
                        // would throw inside the callback.
                        weatherBean.setMaxTemp(Integer.parseInt(dailyBean.getTempMax()));
                        weatherBean.setMinTemp(Integer.parseInt(dailyBean.getTempMin()));
                        weatherBean.setWeatherType(getZhjWeatherCode(Integer.parseInt(dailyBean.getIconDay())));
                        zhjWeatherList.add(weatherBean);
                    }
                    //获取当前天气
                    QWeather.getWeatherNow(getActivity(), location_weather, new QWeather.OnResultWeatherNowListener() {
                        @Override
                        public void onError(Throwable throwable) {
                            LogUtils.e(TAG, "获取当前天气 : 错误" + throwable.getMessage());
                        }

                        @Override
                        public void onSuccess(WeatherNowBean weatherNowBean) {
                            float temp = Float.parseFloat(weatherNowBean.getNow().getTemp());
                            LogUtils.e(TAG, "获取到当前天气 = " + weatherNowBean.getNow().getText() + "，温度 = " + weatherNowBean.getNow().getTemp() + ",float = " + temp + ",int = " + (int) (temp * 10));
                            // The data is sent only when exactly three days were collected; the
                            // current temperature is truncated toward zero, for example 23.7
                            // becomes 23 and -2.5 becomes -2.
                            if (zhjWeatherList.size() == 3) {
                                zhjWeatherList.get(0).setCurrentTemp((int) temp);
                                ZhjBleManager.getInstance(getActivity()).setWeather(0, zhjWeatherList);
                            }
                        }
                    });
                }
            });
        } else if (app.isConnect && app.deviceType == 2) {
            //遥添加天气数据
            List<MrdWeather> mrdWeathers = new ArrayList<>();
            //获取七天预报天气
            QWeather.getWeather7D(getActivity(), location_weather, new QWeather.OnResultWeatherDailyListener() {
                @Override
                public void onError(Throwable throwable) {
                    LogUtils.e(TAG, "MRD - 获取七天预报天气 : 错误" + throwable.getMessage() + " - " + throwable.toString());
                }

                @Override
                public void onSuccess(WeatherDailyBean weatherDailyBean) {
                    //获取天气集合
                    List<WeatherDailyBean.DailyBean> dailyBeans = weatherDailyBean.getDaily();
                    //遍历取出天气，最多取4天
                    for (int i = 0; i < dailyBeans.size() && i != 4; i++) {
                        LogUtils.e(TAG, "获取到七天的预报天气 : 日期 = " + dailyBeans.get(i).getFxDate());
                        int weatherCodeSelfApp = Integer.parseInt(dailyBeans.get(i).getIconDay());
                        MrdWeather mrdWeather = new MrdWeather();
                        //遥的天气格式和智汇健的不同，所以需要转换一下
                        mrdWeather.setType(getMrdWeatherCode(weatherCodeSelfApp));
                        //获取最高温
                        mrdWeather.setHigh(Integer.parseInt(dailyBeans.get(i).getTempMax()));
                        //获取最低温
                        mrdWeather.setLow(Integer.parseInt(dailyBeans.get(i).getTempMin()));
                        mrdWeathers.add(mrdWeather);
                    }
                    //获取当前天气
                    QWeather.getWeatherNow(getActivity(), location_weather, new QWeather.OnResultWeatherNowListener() {
                        @Override
                        public void onError(Throwable throwable) {
                            LogUtils.e(TAG, "获取当前天气 : 错误" + throwable.getMessage());
                        }

                        //需要获取当前对应的天气与温度

                        @Override
                        public void onSuccess(WeatherNowBean weatherNowBean) {
                            float temp = Float.parseFloat(weatherNowBean.getNow().getTemp());
                            LogUtils.e(TAG, "获取到当前天气 = " + weatherNowBean.getNow().getText() + "，温度 = " + weatherNowBean.getNow().getTemp() + ",float = " + temp + ",int = " + (int) (temp * 10));
                            // Day 0 carries the current temperature, truncated toward zero; the
                            // weather is sent as long as at least one forecast day was collected.
                            if (mrdWeathers.size() > 0) {
                                mrdWeathers.get(0).setCurrent((int) temp);
                                //发送天气数据
                                MrdBleManager.getInstance(getActivity()).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().setFullWeather(mrdWeathers).getDatas());
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Converts a QWeather icon code to the deviceType 1 weather code by testing fixed code groups
     * in order; a code outside all groups gets the final default.
     */
    private int getZhjWeatherCode(int code) {
        //和风天气---->智汇健
        int result = 0;
        if (code == 100 || code == 150) {
            //晴
            result = 1;
        } else if ((code == 101) || (code == 102) || (code == 103) || (code == 104) || (code == 153) || (code == 154)) {
            //多云
            result = 2;
        } else if ((code == 300) || (code == 301) || (code == 302) || (code == 303) || (code == 304) || (code == 305) || (code == 306) || (code == 307) || (code == 308) || (code == 309) || (code == 310) || (code == 311) || (code == 312) || (code == 313) || (code == 314) || (code == 315) || (code == 316) || (code == 317) || (code == 318) || (code == 399) || (code == 350) || (code == 351)) {
            //雨
            result = 5;
        } else if ((code == 503) || (code == 504) || (code == 507) || (code == 508)) {
            //扬沙
            result = 15;
        } else if ((code == 400) || (code == 401) || (code == 402) || (code == 403) || (code == 404) || (code == 405) || (code == 406) || (code == 407) || (code == 408) || (code == 409) || (code == 410) || (code == 499) || (code == 456) || (code == 457)) {
            //雪
            result = 9;
        } else if ((code == 500) || (code == 501) || (code == 502) || (code == 509) || (code == 510) || (code == 511) || (code == 512) || (code == 513) || (code == 514) || (code == 515)) {
            //雾霾
            result = 12;
        } else {
            //其他
            result = 17;
        }
        return result;
    }

    /**
     * Uses the same input code groups as getZhjWeatherCode and differs only in the numbers it
     * returns for deviceType 2; unmatched codes get the final default.
     */
    private int getMrdWeatherCode(int code) {
        //和风天气----->遥
        int resutl = 0;
        if (code == 100 || code == 150) {
            //晴
            resutl = 0;
        } else if ((code == 101) || (code == 102) || (code == 103) || (code == 104) || (code == 153) || (code == 154)) {
            //多云
            resutl = 4;
        } else if ((code == 300) || (code == 301) || (code == 302) || (code == 303) || (code == 304) || (code == 305) || (code == 306) || (code == 307) || (code == 308) || (code == 309) || (code == 310) || (code == 311) || (code == 312) || (code == 313) || (code == 314) || (code == 315) || (code == 316) || (code == 317) || (code == 318) || (code == 399) || (code == 350) || (code == 351)) {
            //雨
            resutl = 24;
        } else if ((code == 503) || (code == 504) || (code == 507) || (code == 508)) {
            //沙尘/雾霾
            resutl = 40;
        } else if ((code == 400) || (code == 401) || (code == 402) || (code == 403) || (code == 404) || (code == 405) || (code == 406) || (code == 407) || (code == 408) || (code == 409) || (code == 410) || (code == 499) || (code == 456) || (code == 457)) {
            //雪
            resutl = 36;
        } else if ((code == 500) || (code == 501) || (code == 502) || (code == 509) || (code == 510) || (code == 511) || (code == 512) || (code == 513) || (code == 514) || (code == 515)) {
            //雾
            resutl = 38;
        } else {
            //其他
            resutl = 53;
        }
        return resutl;
    }
    /********************天气业务结束*********************/
}
