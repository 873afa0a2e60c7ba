/*
 * Hosts the four main tabs, switched by a RadioGroup, and handles device pairing for them.
 * Fragments that hold this activity as IFragment call onScanBle or onClickQr. Each refuses while
 * app.isConnect is set; otherwise it opens BleListDialog or the ZXing scanner, whose results come
 * back through onBleListDialogSuccess and onActivityResult. Both paths choose a BLE stack from a
 * substring of the device name or QR text: GTS1 goes through BleManager with app.bleGattCallback,
 * the others through BluetoothLe after the device is stored in App. The App instance is fetched in
 * initView and holds the shared connection state and callbacks that the handlers read.
 */
package com.calrano.runmefit.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lorretra.sdk_mrd2019.Lorretra;
import com.lorretra.sdk_mrd2019.bean.send.AppPush;
import com.lorretra.sdk_mrd2019.bean.send.AppPushEnum;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.service.MyPhoneStateListener;
import com.calrano.runmefit.ui.main.adapter.fragment.FragmentTabAdapter;
import com.calrano.runmefit.ui.main.device.DeviceFragment;
import com.calrano.runmefit.ui.main.home.HomeFragment;
import com.calrano.runmefit.ui.main.mine.MineFragment;
import com.calrano.runmefit.ui.main.sport.SportFragment;
import com.calrano.runmefit.utils.LocationUtils;
import com.calrano.runmefit.utils.PermissionHelper;
import com.calrano.runmefit.views.dialog.BleListDialog;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements IFragment, BleListDialog.OnBleListDialogSuccessListener {
    private final String TAG = "MainActivity";
    @BindView(R.id.rg_main)
    RadioGroup rg_main;

    private MineFragment mineFragment;
    private SportFragment sportFragment;
    private DeviceFragment deviceFragment;
    private HomeFragment homeFragment;
    /**
     * Assigned in initView; onResume and the scan and pair handlers dereference it, so they depend
     * on initView having already run.
     */
    private App app;
    /**
     * True for 2000 ms after a first back press; a Timer thread clears it, so it is written from
     * two threads.
     */
    private boolean isExit;
    /**
     * Set when a call rings and cleared on the next idle state, so any idle that follows ringing,
     * whether the call was answered or not, sends the hang-up push.
     */
    private boolean isRinging =false;
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setIsShowTitleBar(false);
    }



    /**
     * Because super is skipped, no fragment state goes into the bundle, so a recreated activity
     * has no restored fragments and its tabs are built again from getFragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存Fragment状态
    }
    @Override
    protected void onResume() {
        super.onResume();
        boolean result = PermissionHelper.checkNotificationPermission(this);
        // The remote-control service is bound only when notification permission is granted; this
        // runs on every resume, and isBindMusicService records that a bind was requested.
        if(result){
            Intent intent = new Intent("com.calrano.runmefit.BIND_RC_CONTROL_SERVICE");
            final String pkg = this.getPackageName();
            // Setting the package turns the implicit action intent into one aimed at this app,
            // which bindService requires from Android 5.0 on.
            intent.setPackage(pkg);
            this.bindService(intent, app.mConnection, Context.BIND_AUTO_CREATE);
            app.isBindMusicService = true;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        app = (App) getApplication();
        // Tabs follow the order of getFragments (home, sport, device, mine); they are placed into
        // fl_main and switched by rg_main.
        new FragmentTabAdapter(this, getFragments(), R.id.fl_main, rg_main);

        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.ANSWER_PHONE_CALLS)
                .permission(Manifest.permission.CALL_PHONE).request((permissions, all) -> {
                    // The country-code lookup runs only when every requested permission is
                    // granted; a partial grant does nothing here.
                    if (all){
                        LogUtils.e(TAG,"用户已授权所有权限");
                        LocationUtils.getInstance(MainActivity.this).getCountryCode(app);
                    }
        });
    }

    /**
     * Keeps a field reference to each fragment and hands this activity as IFragment only to the
     * home and device fragments.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragmentArrayList = new ArrayList<>();
        homeFragment = new HomeFragment();
        homeFragment.setIFragment(this);
        fragmentArrayList.add(homeFragment);
        sportFragment = new SportFragment();
        fragmentArrayList.add(sportFragment);
        deviceFragment = new DeviceFragment();
        deviceFragment.setiFragment(this);
        fragmentArrayList.add(deviceFragment);
        mineFragment = new MineFragment();
        fragmentArrayList.add(mineFragment);
        return fragmentArrayList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBleConnectState(BleConnectStateEvent event){
        // State 3 moves the bottom bar back to its first radio button; every other state is
        // ignored.
        if (event.state == 3) {
            rg_main.check(rg_main.getChildAt(0).getId());
        }
    }

    @Override
    public void onBackPressed() {
        // Exiting takes two presses within 2000 ms. The first press shows a toast and arms isExit;
        // the second sends the task to the background instead of finishing the activity.
        if (!isExit) {
            ToastUtil.showShort(getResources().getString(R.string.tips_click_to_exit));
            isExit = true;
            // A new Timer is created for each arming press, and its thread resets isExit when the
            // task runs.
            Timer tExit = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            };
            tExit.schedule(task, 2000);
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that do not come from the ZXing scan, and
        // those are passed to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // 处理扫描结果
            if (result.getContents() == null) {
                LogUtils.e(TAG, "取消二维码扫描");
            } else {
                String qr = result.getContents();
                // A QR containing GTS1 carries the MAC as its first 12 characters. For example,
                // "AABBCCDDEEFF..." gets colons inserted at 2, 5, 8, 11 and 14, with each index
                // counting the earlier inserts, and becomes "AA:BB:CC:DD:EE:FF". A QR shorter than
                // 12 characters makes substring throw.
                if (qr.indexOf("GTS1") != -1) {
                    String bleMac = qr.substring(0, 12);
                    StringBuffer sf = new StringBuffer(bleMac);
                    sf.insert(2, ":");
                    sf.insert(5, ":");
                    sf.insert(8, ":");
                    sf.insert(11, ":");
                    sf.insert(14, ":");
                    LogUtils.e(TAG, "二维码扫描内容:" + result.getContents() + "截取MAC：" + sf);
                    try {
                        // Only an IllegalArgumentException from connect is caught; it is logged
                        // and no connection is made.
                        BleManager.getInstance().connect(sf.toString(), app.bleGattCallback);
                    } catch (IllegalArgumentException e) {
                        LogUtils.e(TAG, "连接蓝牙失败：" + e.toString());
                    }
                }else if (qr.indexOf("GTS2") != -1 ){
                    LogUtils.e(TAG, "二维码扫描内容:" + qr);
                    BLEDevice bleDevice = new BLEDevice();
                    String name,mac;
                    mac = qr.substring(0,qr.indexOf("/"));
                    name = qr.substring(qr.indexOf("/")+1);
                    LogUtils.e(TAG,"二维码扫描内容: 拆分后 name = "+name+" MAC = "+mac);
                    bleDevice.mDeviceName =name;
                    bleDevice.mDeviceAddress = mac;
                    app.setZhjBleDevice(bleDevice);
                    BluetoothLe.getDefault().startConnect(mac);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onScanBle() {
        // Both scan entry points refuse while a device is connected and show the binding tip
        // instead.
        if (app.isConnect){
            ToastUtil.showShort(getResources().getString(R.string.tips_device_binding));
        }else {
            BleListDialog bleListDialog = new BleListDialog(MainActivity.this);
            bleListDialog.setOnBleListDialogSuccessListener(this);
            bleListDialog.showDialog();
        }
    }

    @Override
    public void onClickQr() {
        if (app.isConnect){
            ToastUtil.showShort(getResources().getString(R.string.tips_device_binding));
        }else {
            // initiateScan opens the ZXing scanner, and its result returns through
            // onActivityResult.
            IntentIntegrator intentIntegrator = new IntentIntegrator(MainActivity.this);
            intentIntegrator.initiateScan();

        }
    }

    @Override
    public void onBleListDialogSuccess(BleDevice device) {
        // The name checks run in order, so a name containing S80 or GTS2 takes the BluetoothLe
        // path even if it also contains GTS1. Names that match none are ignored, and a null device
        // does nothing.
        if (device != null){
            if (device.getName().indexOf("S80") != -1 || device.getName().indexOf("GTS2") != -1 ){
                BLEDevice bleDevice = new BLEDevice();
                bleDevice.mDeviceName = device.getName();
                bleDevice.mDeviceAddress = device.getMac();
                app.setZhjBleDevice(bleDevice);
                BluetoothLe.getDefault().startConnect(device.getMac());
            }else if (device.getName().indexOf("GTS1") != -1){
                BleManager.getInstance().connect(device,app.bleGattCallback);
            }
        }
    }

    /**
     * Registers a call-state listener that sends the HangUpPhone push to the connected device once
     * a ringing call goes idle; any exception during registration is only logged.
     */
    private void startTelephony() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                MyPhoneStateListener phoneListener = new MyPhoneStateListener();
                phoneListener.setCallListener(new MyPhoneStateListener.CallListener() {


                    @Override
                    //电话空闲
                    public void onCallIdle() {
                        LogUtils.e(TAG,"电话空闲...");
                        // The push is sent only for an idle that follows ringing, and only when
                        // app.isConnect is set and app.deviceType is 2; isRinging is cleared in
                        // either case.
                        if (isRinging){
                            if (app.isConnect && app.deviceType == 2) {
                                // The packets are collected before the thread starts, then sent
                                // one by one off the main thread with a 200 ms sleep between
                                // sends.
                                ArrayList<byte[]> list = new ArrayList<>();
                                AppPush appPush = new AppPush();
                                appPush.setPushEnum(AppPushEnum.HangUpPhone);
                                list.addAll(Lorretra.getMrdSend().appPush(appPush).getDataList());
                                new Thread(() -> {
                                    for (byte[] data : list){
                                        MrdBleManager.getInstance(getApplication()).sendMsg(app.commonBleDevice,data);
                                        try {
                                            Thread.sleep(200);
                                        } catch (InterruptedException e) {
                                            // An interrupt is only printed, and the loop goes on
                                            // to the next packet.
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                            isRinging = false;
                        }
                    }

                    //正在通话
                    @Override
                    public void onCallOffHook() {
                        LogUtils.e(TAG,"正在通话...");
                    }

                    //电话响铃
                    @Override
                    public void onCallRinging(String incomingNumber) {
                        LogUtils.e(TAG,"电话响铃...电话号码 = "+incomingNumber);
                        isRinging = true;
                    }
                });
                tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
                LogUtils.e(TAG, "来电监听异常：" + e.getMessage());
            }
        }
    }
}
