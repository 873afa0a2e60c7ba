/*
 * Shows the watch management screen: when App reports a connection it fills the connected panel
 * with the device name, MAC, battery level and watch-face previews, and otherwise it lists the
 * devices stored by BleDeviceInfoDaoUtil so one can be reconnected or deleted. Two device families
 * are handled side by side, chosen by app.deviceType: type 1 goes through ZhjBleManager,
 * BluetoothLe and BleSdkWrapper, and type 2 through FastBle's BleManager and MrdBleManager.
 * Requests go out from initView, clicks and onHiddenChanged. Replies come back as EventBus events
 * on the main thread, where getBleConnectState switches the visible panels and getBleMsg updates
 * the battery and the previews. For type 1 the replies form a chain: battery (11) asks for the
 * dial catalogue (28), which fills dialList and asks the watch for its dials (26), and those are
 * matched against dialList.
 */
package com.calrano.runmefit.ui.main.device;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.google.gson.Gson;
import com.lorretra.net.MrdHttpCore;
import com.lorretra.net.dataclass.DialLocalPreviewResponse;
import com.lorretra.net.dataclass.ResultResponse;
import com.lorretra.sdk_mrd2019.Lorretra;
import com.lorretra.sdk_mrd2019.bean.read.FirmwareBean;
import com.lorretra.sdk_mrd2019.bean.send.SystemEnum;
import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.glide.GlideUtils;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.SdkManages.Mrd.beans.BatteryBean;
import com.calrano.runmefit.SdkManages.Zhj.ZhjBleManager;
import com.calrano.runmefit.SdkManages.Zhj.beans.ZhjBLEDeviceBean;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.BleDeviceInfo;
import com.calrano.runmefit.data.dao.utils.BleDeviceInfoDaoUtil;
import com.calrano.runmefit.data.entity.SettingsInfo;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.data.entity.event.BleMsgEvent;
import com.calrano.runmefit.ui.main.IFragment;
import com.calrano.runmefit.ui.main.adapter.recycler.RecyclerBleDisconnectAdapter;
import com.calrano.runmefit.ui.main.adapter.recycler.RecyclerSettingsAdapter;
import com.calrano.runmefit.ui.main.device.alarm.AlarmActivity;
import com.calrano.runmefit.ui.main.device.camera.CameraActivity;
import com.calrano.runmefit.ui.main.device.dial.DialCoreActivity;
import com.calrano.runmefit.ui.main.device.disturb.DisturbActivity;
import com.calrano.runmefit.ui.main.device.health.HealthAlertActivity;
import com.calrano.runmefit.ui.main.device.message.MessageActivity;
import com.calrano.runmefit.ui.main.device.settings.SettingsActivity;
import com.calrano.runmefit.ui.main.device.target.TargetActivity;
import com.calrano.runmefit.ui.main.device.weather.WeatherActivity;
import com.calrano.runmefit.views.dialog.NonSelectiveTipsDialog;
import com.calrano.runmefit.views.dialog.TipsDialog;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialCenterDetail;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialInfoBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DialInfoList;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.BleSdkWrapper;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.HandlerBleDataResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.OnLeWriteCharacteristicListener;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.SPHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the settings grid's click listener itself, so onItemClick below receives grid
 * positions, not the numbers stored in each SettingsInfo.
 */
public class DeviceFragment extends BaseFragment implements RecyclerSettingsAdapter.OnSettingsItemClickListener {
    private final String TAG = DeviceFragment.class.getSimpleName();
    @BindView(R.id.img_watch)
    ImageView img_watch;
    @BindView(R.id.tv_ble_name)
    TextView tv_ble_name;
    @BindView(R.id.tv_ble_mac)
    TextView tv_ble_mac;
    @BindView(R.id.tv_ble_power)
    TextView tv_ble_power;
    @BindView(R.id.recycler_settings)
    RecyclerView recycler_settings;
    @BindView(R.id.img_power)
    ImageView img_power;
    @BindView(R.id.recycler_disconnect)
    RecyclerView recycler_disconnect;
    @BindView(R.id.ll_preview)
    LinearLayout ll_preview;
    @BindView(R.id.scroll_connect)
    ScrollView scroll_connect;
    @BindView(R.id.card_no_bind)
    CardView card_no_bind;
    /**
     * Backing list handed to bleDisconnectAdapter; it is only cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<BleDeviceInfo> list_ble_disconncet;
    private BleDeviceInfoDaoUtil bleDeviceDaoUtil;
    private RecyclerBleDisconnectAdapter bleDisconnectAdapter;
    /**
     * Host callback for the QR and BLE scan actions; it must be set through setiFragment before
     * btn_camera, btn_add or card_no_bind is clicked.
     */
    private IFragment iFragment;
    private List<SettingsInfo> list_settings;
    private RecyclerSettingsAdapter settingsAdapter;
    /**
     * Dial catalogue filled by message 28 and read by message 26, which looks up each dial
     * reported by the watch by its customId here.
     */
    private List<DialCenterDetail> dialList;
    /**
     * Lets message 22 request the default previews only once per connection; it is cleared after a
     * preview response arrives and set back to true by connection state 1.
     */
    private boolean isFirst = true;
    /**
     * Taken from the activity in initView; every handler reads isConnect, deviceType and the
     * current device objects from it.
     */
    private App app;

    public void setiFragment(IFragment iFragment) {
        this.iFragment = iFragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showError(String e) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        app = (App) getActivity().getApplication();
        // Asking a connected type 1 watch for its power here starts the reply chain that ends in
        // the preview images (see getBleMsg).
        if (app.isConnect && app.deviceType == 1) ZhjBleManager.getInstance(getActivity()).getPower();

        dialList = new ArrayList<>();
        bleDeviceDaoUtil = new BleDeviceInfoDaoUtil(getActivity());
        list_ble_disconncet = new ArrayList<>();
        list_settings = new ArrayList<>();
        // onItemClick dispatches on the order of these entries: position 0 is weather and position
        // 6 is reset, so inserting or moving an entry shifts every action after it. The first
        // argument (1 and 3 to 8) is not used for dispatch in this fragment.
        list_settings.add(new SettingsInfo(1, getResources().getString(R.string.title_weather), R.drawable.ic_device_weather));
        list_settings.add(new SettingsInfo(3, getResources().getString(R.string.title_target_set), R.drawable.ic_device_target));
        list_settings.add(new SettingsInfo(4, getResources().getString(R.string.title_disturb), R.drawable.ic_device_disturb));
        list_settings.add(new SettingsInfo(5, getResources().getString(R.string.title_photograph), R.drawable.ic_device_camera));
        list_settings.add(new SettingsInfo(6, getResources().getString(R.string.title_find_device), R.drawable.ic_device_find));
        list_settings.add(new SettingsInfo(7, getResources().getString(R.string.title_update_device), R.drawable.ic_device_firmware));
        list_settings.add(new SettingsInfo(8, getResources().getString(R.string.title_reset_device), R.drawable.ic_device_reset));

        settingsAdapter = new RecyclerSettingsAdapter(getActivity(), list_settings, this);
        // Nested scrolling is turned off so the grid moves with its parent scroll container
        // instead of scrolling on its own.
        recycler_settings.setNestedScrollingEnabled(false);
        // Three columns, so the seven entries form rows of 3, 3 and 1.
        recycler_settings.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recycler_settings.setAdapter(settingsAdapter);

        recycler_disconnect.setNestedScrollingEnabled(false);
        recycler_disconnect.setLayoutManager(new LinearLayoutManager(getActivity()));

        bleDisconnectAdapter = new RecyclerBleDisconnectAdapter(getActivity(), list_ble_disconncet, new RecyclerBleDisconnectAdapter.OnBleDisconnectItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the tapped row gets state 2 and every other row gets state 1; connection
                // state 4 later puts all rows back to 1.
                for (int i = 0; i < list_ble_disconncet.size(); i++) {
                    if (i == position) {
                        list_ble_disconncet.get(i).setDeviceState(2);
                    } else {
                        list_ble_disconncet.get(i).setDeviceState(1);
                    }
                }
                bleDisconnectAdapter.notifyDataSetChanged();
                BleDeviceInfo bleDeviceInfo = list_ble_disconncet.get(position);
                // A type 1 device is stored in App as a BLEDevice built from the saved name and
                // MAC before BluetoothLe connects; type 2 connects by MAC through FastBle with the
                // shared app.bleGattCallback. Any other type value only changes the row states.
                if (bleDeviceInfo.getDeviceType() == 1) {
                    BLEDevice bleDevice = new BLEDevice();
                    bleDevice.mDeviceName = bleDeviceInfo.getName();
                    bleDevice.mDeviceAddress = bleDeviceInfo.getMac();
                    app.setZhjBleDevice(bleDevice);
                    BluetoothLe.getDefault().startConnect(bleDeviceInfo.getMac());
                } else if (bleDeviceInfo.getDeviceType() == 2) {
                    BleManager.getInstance().connect(bleDeviceInfo.getMac(), app.bleGattCallback);
                }
                LogUtils.e(TAG, "开始连接设备：name = " + list_ble_disconncet.get(position).getName() + " -- mac = " + list_ble_disconncet.get(position).getMac());
            }

            @Override
            public void onClickDel(int position) {
                LogUtils.e(TAG, "删除设备：" + list_ble_disconncet.get(position).getMac());
                TipsDialog dialog = new TipsDialog(getActivity(), getResources().getString(R.string.tips_title), getResources().getString(R.string.tips_is_delete_device));
                dialog.setOnTipsDialogSuccessListener(new TipsDialog.OnTipsDialogSuccessListener() {
                    @Override
                    public void onTipsSuccess() {
                        // position is the one captured when the delete icon was clicked; after the
                        // row is removed from the database the list is reloaded from it rather
                        // than edited, which also shows card_no_bind if it was the last device.
                        bleDeviceDaoUtil.delete(list_ble_disconncet.get(position));
                        refreshDisconnectRecycler();
                    }

                    @Override
                    public void onTipsCancel() {

                    }
                });
                dialog.showDialog();
            }
        });
        recycler_disconnect.setAdapter(bleDisconnectAdapter);

        // The connected panel and the stored-device list are shown one at a time; when not
        // connected only the list or the empty card is prepared, and the name and MAC fields stay
        // unset until state 3 arrives.
        if (app.isConnect) {
            scroll_connect.setVisibility(View.VISIBLE);
            recycler_disconnect.setVisibility(View.GONE);
            card_no_bind.setVisibility(View.GONE);
            if (app.deviceType == 1) {
                tv_ble_name.setText(app.zhjBleDevice.mDeviceName);
                tv_ble_mac.setText("MAC:" + app.zhjBleDevice.mDeviceAddress);
                img_watch.setImageResource(R.drawable.img_gts2_s);
            } else if (app.deviceType == 2) {
                tv_ble_name.setText(app.commonBleDevice.getName());
                tv_ble_mac.setText("MAC:" + app.commonBleDevice.getMac());
                img_watch.setImageResource(R.drawable.img_gts1_s);
                // A type 2 watch is asked for its system version right away; connection state 6
                // sends the same request later.
                MrdBleManager.getInstance(getActivity()).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().getSystem(SystemEnum.version).getDatas());
            }
        } else {
            refreshDisconnectRecycler();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Cards and buttons from both panels share this handler; btn_add and card_no_bind both lead to
     * a BLE scan through iFragment.
     */
    @OnClick({R.id.card_msg, R.id.card_clock, R.id.card_health, R.id.tv_more, R.id.card_device_setting, R.id.btn_camera, R.id.btn_add, R.id.tv_unbind_device, R.id.card_no_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_msg:
                startActivity(MessageActivity.class);
                break;
            case R.id.card_clock:
                startActivity(AlarmActivity.class);
                break;
            case R.id.card_health:
                startActivity(HealthAlertActivity.class);
                break;
            case R.id.tv_more:
                startActivity(DialCoreActivity.class);
                break;
            case R.id.card_device_setting:
                startActivity(SettingsActivity.class);
                break;
            case R.id.btn_camera:
                // The QR action is forwarded only when Bluetooth is on; otherwise enableBluetooth
                // is called instead and nothing is forwarded, so the tap has to be repeated.
                if (!BluetoothLe.getDefault().isBluetoothOpen()) {
                    LogUtils.e("HomeFragment", "蓝牙未打开");
                    BluetoothLe.getDefault().enableBluetooth(getActivity());
                } else {
                    iFragment.onClickQr();
                }
                break;

            case R.id.btn_add:
            case R.id.card_no_bind:
                iFragment.onScanBle();
                break;
            case R.id.tv_unbind_device:
                TipsDialog dialog = new TipsDialog(getActivity(), getResources().getString(R.string.tips_title), getResources().getString(R.string.tips_is_unbind_device));
                dialog.setOnTipsDialogSuccessListener(new TipsDialog.OnTipsDialogSuccessListener() {
                    @Override
                    public void onTipsSuccess() {
                        // Type 1 unbinds only when SPHelper still holds a bound device; with none
                        // stored it just logs and leaves the panels as they are. Type 2
                        // disconnects, removes the "mac" entry from the "ble_mac" preferences and
                        // clears app.commonBleDevice.
                        if (app.deviceType == 1) {
                            if (SPHelper.getBindBLEDevice(getActivity()) != null) {
                                BluetoothLe.getDefault().disconnect();
                                BluetoothLe.getDefault().unBind(getActivity());
                                // The connected panel is hidden here because
                                // refreshDisconnectRecycler does not touch scroll_connect.
                                scroll_connect.setVisibility(View.GONE);
                                refreshDisconnectRecycler();
                            } else {
                                LogUtils.e(TAG, "本地SP存储设备为空");
                            }
                        } else if (app.deviceType == 2) {
                            BleManager.getInstance().disconnect(app.commonBleDevice);
                            new SpfUtils(getActivity(), "ble_mac").remove("mac");
                            app.commonBleDevice = null;
                            scroll_connect.setVisibility(View.GONE);
                            refreshDisconnectRecycler();
                        }
                    }

                    @Override
                    public void onTipsCancel() {

                    }
                });
                dialog.showDialog();
                break;
        }
    }

    /**
     * Reacts to numeric connection states: 1 shows the stored-device list, 3 shows the connected
     * panel, 4 resets the row states, and 6 repeats the type 2 version request; any other value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleConnectState(BleConnectStateEvent event) {
        switch (event.state) {
            case 1:
                LogUtils.e(TAG, "蓝牙已断开");
                // Resetting isFirst lets the next connection fetch the default previews again.
                isFirst = true;
                scroll_connect.setVisibility(View.GONE);
                refreshDisconnectRecycler();
                break;
            case 3:
                // Type 1 fields are filled only when app.zhjBleDevice is set. For type 2 the check
                // is on event.bleDevice, while the name and MAC come from app.commonBleDevice.
                if (app.deviceType == 1) {
                    if (app.zhjBleDevice != null) {
                        tv_ble_name.setText(app.zhjBleDevice.mDeviceName);
                        tv_ble_mac.setText("MAC:" + app.zhjBleDevice.mDeviceAddress);
                        img_watch.setImageResource(R.drawable.img_gts2_s);
                    }
                } else if (app.deviceType == 2) {
                    if (event.bleDevice != null) {
                        tv_ble_name.setText(app.commonBleDevice.getName());
                        tv_ble_mac.setText("MAC:" + app.commonBleDevice.getMac());
                        img_watch.setImageResource(R.drawable.img_gts1_s);
                    }
                }
                // The panels switch to connected whatever the device type, even when no name or
                // MAC was filled in above.
                card_no_bind.setVisibility(View.GONE);
                recycler_disconnect.setVisibility(View.GONE);
                scroll_connect.setVisibility(View.VISIBLE);
                LogUtils.e(TAG, "蓝牙连接成功");
                break;
            case 4:
                // Only the row states change; the list is not reloaded from the database.
                if (list_ble_disconncet != null) {
                    for (BleDeviceInfo info : list_ble_disconncet) {
                        info.setDeviceState(1);
                    }
                    bleDisconnectAdapter.notifyDataSetChanged();
                }
                break;
            case 6:
                MrdBleManager.getInstance(getActivity()).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().getSystem(SystemEnum.version).getDatas());
                break;

            default:
                break;
        }
    }

    /**
     * Reacts to message types: 11 battery, 26 dials on the watch, 28 dial catalogue, 22 firmware
     * JSON for the default previews, and 50 schedules a reset command; other types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleMsg(BleMsgEvent event) {
        switch (event.msgType) {
            case 11:
                if (app.deviceType == 1) {
                    int power = event.intData;
                    // For type 1, -1 is shown as the charging text instead of a percentage, and
                    // getBatteryImg(-1) gives the lowest icon, ic_power_1.
                    if (power == -1) {
                        tv_ble_power.setText(getResources().getString(R.string.tips_chargeing));
                    } else {
                        tv_ble_power.setText(power + "%");
                    }

                    img_power.setImageResource(getBatteryImg(power));
                    // Each battery reply also asks again for the dial catalogue of the product in
                    // ZhjBLEDeviceBean, so every power request also refreshes the previews.
                    ZhjBleManager.getInstance(getActivity()).getDialCenterInfoList(ZhjBLEDeviceBean.mDeviceProduct);
                } else if (app.deviceType == 2) {
                    // Type 2 battery data arrives as JSON in strData; a battery state of 1 adds
                    // the charging text after the percentage. For example, 57 with state 1 shows
                    // "57%  " plus the charging string and icon ic_power_6.
                    BatteryBean mrdBatteryBean = new Gson().fromJson(event.strData, BatteryBean.class);
                    img_power.setImageResource(getBatteryImg(mrdBatteryBean.getBattery()));
                    if (mrdBatteryBean.getBatteryState() == 1) {
                        tv_ble_power.setText(mrdBatteryBean.getBattery() + "%  " + getResources().getString(R.string.tips_chargeing));
                    } else {
                        tv_ble_power.setText(mrdBatteryBean.getBattery() + "%");
                    }
                }
                break;
            case 26:
                // Dial replies are ignored unless a type 1 watch is connected, so replies that
                // arrive after disconnecting leave the previews alone.
                if (app.isConnect && app.deviceType == 1) {
                    DialInfoList myDialList = (DialInfoList) event.object;

                    // Duplicate dialIds are dropped by collecting into a TreeSet ordered by
                    // dialId, which keeps the first bean for each id and sorts them in ascending
                    // order; for ids 5, 2, 5, 9, 1 the list becomes 1, 2, 5, 9.
                    List<DialInfoBean> list = myDialList.getDialInfoBeans().stream()
                            .collect(Collectors.collectingAndThen(
                                    Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(DialInfoBean::getDialId))), ArrayList::new));

                    // Only the first three dials are shown, in ll_preview children 0, 2 and 4, and
                    // odd-index children are never touched. With ids 1, 2, 5, 9, dial 9 is
                    // dropped. A dial with no matching customId in dialList leaves its slot's
                    // image unchanged, and if several catalogue entries match, the last load wins.
                    for (int i = 0; i < list.size(); i++) {
                        if (i > 2) {
                            break;
                        }
                        LogUtils.e(TAG, "获取到设备表盘信息：dialId = " + list.get(i).getDialId() + " dialType = " + list.get(i).getDialType());
                        for (int j = 0; j < dialList.size(); j++) {
                            if (list.get(i).getDialId() == dialList.get(j).getCustomId()) {
                                GlideUtils.loadRoundImage280(getActivity(), (ImageView) ll_preview.getChildAt(i * 2), dialList.get(j).getPicUrl(), R.drawable.img_watch_bg_1);
                            }
                        }
                    }
                }
                break;
            case 28:
                if (app.isConnect && app.deviceType == 1) {
                    // The catalogue is replaced rather than merged, and it is filled before the
                    // watch's dial list (26) is requested, because message 26 matches against it.
                    dialList.clear();
                    dialList.addAll((Collection<? extends DialCenterDetail>) event.listData);
                    ZhjBleManager.getInstance(getActivity()).getDialFromDevice();
                    for (DialCenterDetail detail : dialList) {
                        LogUtils.e(TAG, "获取到表盘列表 ： id = " + detail.getId() + " name = " + detail.getName() + " picUrl = " + detail.getPicUrl() + " customId = " + detail.getCustomId());
                    }
                }
                break;

            case 22:
                if (isFirst) {
                    // firmwareType is parsed as an int; if it is not numeric, Integer.parseInt
                    // throws NumberFormatException and no request is made.
                    FirmwareBean firmwareBean = new Gson().fromJson(event.strData, FirmwareBean.class);
                    // A failed request leaves isFirst true, so the next message 22 tries again.
                    MrdHttpCore.getInstance().requestLocalDialPreviewInfo(Integer.parseInt(firmwareBean.firmwareType), 0, new MrdHttpCore.ResponseCallback() {
                        @Override
                        public void onResultSuccess(ResultResponse response) {
                            if (response instanceof DialLocalPreviewResponse) {
                                List<DialLocalPreviewResponse.DataBean> list = ((DialLocalPreviewResponse) response).getData();
                                // The HTTP callback may run off the main thread, so the views are
                                // updated on the UI thread. The loop stops at whichever is
                                // shorter, the even-index preview children or the response list.
                                Activity activity = getActivity();
                                if (activity == null) return;
                                activity.runOnUiThread(() -> {
                                    for (int i = 0; i * 2 < ll_preview.getChildCount() && i < list.size(); i++) {
                                        LogUtils.e(TAG, "默认表盘地址 = " + list.get(i).getImage_path());
                                        GlideUtils.loadRoundImage240(activity, (ImageView) ll_preview.getChildAt(i * 2), list.get(i).getImage_path(), R.drawable.img_watch_bg_1);
                                    }
                                });
                                isFirst = false;
                            }
                        }

                        @Override
                        public void onResultFailure(Throwable throwable) {

                        }
                    });
                }
                break;
            case 50:
                // Handler() binds to the main looper because ThreadMode.MAIN delivers here on the
                // main thread; the reset command goes to app.commonBleDevice 800 ms later, with no
                // deviceType check.
                new Handler().postDelayed(() -> MrdBleManager.getInstance(getActivity()).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().getSystem(SystemEnum.reset).getDatas()), 800);
                break;
        }
    }

    /**
     * Reloads the stored devices into the same list instance and shows either recycler_disconnect
     * or card_no_bind. Callers that leave the connected panel hide scroll_connect themselves.
     */
    private void refreshDisconnectRecycler() {
        list_ble_disconncet.clear();
        list_ble_disconncet.addAll(bleDeviceDaoUtil.queryAll());
        bleDisconnectAdapter.notifyDataSetChanged();
        if (list_ble_disconncet.size() == 0) {
            recycler_disconnect.setVisibility(View.GONE);
            card_no_bind.setVisibility(View.VISIBLE);
        } else {
            recycler_disconnect.setVisibility(View.VISIBLE);
            card_no_bind.setVisibility(View.GONE);
        }
    }

    /**
     * position indexes list_settings as built in initView.
     */
    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 0:
                startActivity(WeatherActivity.class);
                break;
            case 1:
                startActivity(TargetActivity.class);
                break;
            case 2:
                startActivity(DisturbActivity.class);
                break;
            case 3:
                // The camera command is sent to the watch before CameraActivity opens; with any
                // other deviceType the activity still opens.
                if (app.deviceType == 1) {
                    ZhjBleManager.getInstance(getActivity()).setOpenCamera();
                } else if (app.deviceType == 2) {
                    MrdBleManager.getInstance(getActivity()).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().setCameraViewOnOff(1).getDatas());
                }
                startActivity(CameraActivity.class);
                break;
            case 4:
                if (app.deviceType == 1) {
                    // For type 1 the dialog appears only after the find command is written
                    // successfully; type 2 shows it right after sending, without waiting for a
                    // result.
                    BleSdkWrapper.findPhone(new OnLeWriteCharacteristicListener() {
                        @Override
                        public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                            NonSelectiveTipsDialog dialog = new NonSelectiveTipsDialog(getActivity(), getResources().getString(R.string.title_find_device), getResources().getString(R.string.tips_shocking));
                            dialog.showDialog();
                        }

                        @Override
                        public void onFailed(WriteBleException e) {
                            LogUtils.e(TAG, "查找失败");
                        }
                    });
                } else if (app.deviceType == 2) {
                    MrdBleManager.getInstance(getContext()).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().findDevice(3).getDatas());
                    NonSelectiveTipsDialog dialog = new NonSelectiveTipsDialog(getActivity(), getResources().getString(R.string.title_find_device), getResources().getString(R.string.tips_shocking));
                    dialog.showDialog();
                }
                break;
            case 5:
                // No update check is made; this item only shows the latest-firmware toast.
                ToastUtil.showShort(getResources().getString(R.string.tips_firmware_new));
                break;
            case 6:
                TipsDialog dialog = new TipsDialog(getActivity(), getResources().getString(R.string.tips_title), getResources().getString(R.string.tips_is_reset_device));
                dialog.setOnTipsDialogSuccessListener(new TipsDialog.OnTipsDialogSuccessListener() {
                    @Override
                    public void onTipsSuccess() {
                        // After confirmation, type 1 uses BleSdkWrapper.recoverSet and type 2
                        // sends the clearData system command; a type 1 failure is dropped
                        // silently.
                        if (app.deviceType == 1) {
                            BleSdkWrapper.recoverSet(new OnLeWriteCharacteristicListener() {
                                @Override
                                public void onSuccess(HandlerBleDataResult handlerBleDataResult) {
                                    LogUtils.e("DeviceFragment", "重置手环成功");

                                }

                                @Override
                                public void onFailed(WriteBleException e) {

                                }
                            });
                        } else if (app.deviceType == 2) {
                            MrdBleManager.getInstance(getActivity()).sendMsg(app.commonBleDevice, Lorretra.getMrdSend().getSystem(SystemEnum.clearData).getDatas());
                        }
                    }

                    @Override
                    public void onTipsCancel() {

                    }
                });
                dialog.showDialog();
                break;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden fragments keep their views, so when this one becomes visible again a connected
        // type 1 watch is asked for power, which restarts the battery, catalogue and dial chain.
        if (!hidden && app.isConnect && app.deviceType == 1) {
            ZhjBleManager.getInstance(getActivity()).getPower();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Sorts the level into buckets of 10 with strict greater-than tests: 91 to 100 gives
     * ic_power_10, exactly 90 gives ic_power_9, and 10 or less, including 0 and negatives, gives
     * ic_power_1. Values over 100 also give ic_power_10.
     */
    private int getBatteryImg(int power) {
        if (power > 90) {
            return R.drawable.ic_power_10;
        } else if (power > 80) {
            return R.drawable.ic_power_9;
        } else if (power > 70) {
            return R.drawable.ic_power_8;
        } else if (power > 60) {
            return R.drawable.ic_power_7;
        } else if (power > 50) {
            return R.drawable.ic_power_6;
        } else if (power > 40) {
            return R.drawable.ic_power_5;
        } else if (power > 30) {
            return R.drawable.ic_power_4;
        } else if (power > 20) {
            return R.drawable.ic_power_3;
        } else if (power > 10) {
            return R.drawable.ic_power_2;
        } else {
            return R.drawable.ic_power_1;
        }
    }
}
