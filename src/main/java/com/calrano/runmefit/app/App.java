/*
 * The connection state kept here (deviceType, isConnect, commonBleDevice, zhjBleDevice) is written
 * by the two SDK callbacks and read by notice. onCreate must run first: it sets up toasts, the
 * database, the ZHJ state listener and the notification receiver. For a ZHJ watch, setZhjBleDevice
 * has to be called before it connects, because the connected callback reads that device's address
 * and name.
 */
package com.calrano.runmefit.app;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.IBinder;

import com.calrano.base_library.utils.SpfUtils;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.SdkManages.Zhj.ZhjBleManager;
import com.calrano.runmefit.data.dao.BleDeviceInfo;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.utils.BleDeviceInfoDaoUtil;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.data.entity.event.NoticeEvent;
import com.calrano.runmefit.data.spf.SpfConfig;
import com.calrano.runmefit.service.NotificationListener;
import com.calrano.runmefit.ui.main.device.message.MessageActivity;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;
import com.lorretra.sdk_mrd2019.Lorretra;
import com.lorretra.sdk_mrd2019.bean.send.AppPush;
import com.lorretra.sdk_mrd2019.bean.send.AppPushEnum;
import com.lorretra.sdk_mrd2019.push.MrdPushCore;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the watch connection for the screens: both SDKs' connection states become
 * BleConnectStateEvent posts, and the bound watch is saved where the screens read it back. The
 * phone's notifications, as NotificationListener broadcasts them, go on to the watch.
 */
public class App extends Application {
    /** 1 = ZHJ watch (BluetoothLe), 2 = MRD watch (FastBle). */
    public int deviceType;
    /**
     * Set true only in connected and false on a disconnect reported by either SDK; notice sends
     * nothing while it is false.
     */
    public boolean isConnect;
    /**
     * The last MRD device that connected. MRD notifications are written to it, and it is not
     * cleared on disconnect.
     */
    public BleDevice commonBleDevice;
    /**
     * Read by the ZHJ STATE_CONNECTED branch in onCreate for its address and name.
     */
    public BLEDevice zhjBleDevice;
    public String countryCode;
    public boolean isBindMusicService;
    /**
     * Filled from the binder when the service connects through mConnection, and cleared when it
     * disconnects.
     */
    public NotificationListener mRCService;
    /**
     * Created on the first ring and reused after that, so stopMediaPlayer stops the same instance.
     */
    private Ringtone ringtone;

    public ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast requires the binder to be NotificationListener's RCBinder, so mConnection
            // only fits a binding to that service.
            mRCService = ((NotificationListener.RCBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mRCService = null;
        }
    };

    /**
     * Connection reports for MRD watches; a successful connection is recorded as device type 2.
     */
    public BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
            EventBus.getDefault().post(new BleConnectStateEvent(BleConnectStateEvent.STATE_CONNECTING, null));
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            EventBus.getDefault().post(new BleConnectStateEvent(BleConnectStateEvent.STATE_CONNECT_FAIL, bleDevice));
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            // Order matters: the device and its MAC are saved ("ble_mac" file, key "mac") and the
            // push core gets the GATT before connected posts STATE_DISCOVERED, so screens reacting
            // to that event find both ready.
            commonBleDevice = bleDevice;
            new SpfUtils(App.this, "ble_mac").put("mac", bleDevice.getMac());
            MrdPushCore.getInstance().init(gatt);
            connected(2, bleDevice.getMac(), bleDevice.getName(), bleDevice);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            // Only the flag is reset; commonBleDevice and deviceType keep their values from the
            // last connection.
            isConnect = false;
            EventBus.getDefault().post(new BleConnectStateEvent(BleConnectStateEvent.STATE_DISCONNECTED, device));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        DaoManager.getInstance().init(this);
        // A ZHJ connection goes through connected(1, ...) and posts STATE_DISCOVERED. Every other
        // state is posted with BluetoothLe's own state code as the event state, so screens see
        // those codes directly.
        BluetoothLe.getDefault().init(this, state -> {
            if (state == BluetoothLe.STATE_CONNECTED) {
                connected(1, zhjBleDevice.mDeviceAddress, zhjBleDevice.mDeviceName, null);
            } else {
                if (state == BluetoothLe.STATE_DISCONNECTED) {
                    isConnect = false;
                }
                EventBus.getDefault().post(new BleConnectStateEvent(state, null));
            }
        });
        // RECEIVER_NOT_EXPORTED keeps this receiver from being reachable by other apps'
        // broadcasts. It is registered anonymously, so it stays for the life of the process.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra arrives as null in the NoticeEvent.
                notice(new NoticeEvent(intent.getStringExtra(NotificationListener.Companion.getNOTIFICATION_PACKAGE_NAME()),
                        intent.getStringExtra(NotificationListener.Companion.getNOTIFICATION_TITLE()),
                        intent.getStringExtra(NotificationListener.Companion.getNOTIFICATION_MESSAGE())));
            }
        }, new IntentFilter(NotificationListener.Companion.getNOTIFICATION_INTENT()), RECEIVER_NOT_EXPORTED);
    }

    /**
     * Sends a notification to the watch when the main switch and its app's switch are on. The
     * listener's "connected" marker rides the same broadcast and is no notification.
     */
    private void notice(NoticeEvent event) {
        // Calling equals on the constant lets a null package name pass through without an
        // exception.
        if ("notification_listener_is_open".equals(event.packageName)) {
            return;
        }
        SpfUtils spf = new SpfUtils(this, SpfConfig.PATH_MESSAGE);
        // The row index from switchOf selects the app's switch key in APPS[type][0], and the same
        // index is sent to ZHJ watches as the message type.
        int type = MessageActivity.switchOf(this, event.packageName);
        // The false defaults make getValue read booleans, so an unset switch counts as off.
        // Checking isConnect first skips the preference reads while no watch is linked.
        if (!isConnect || !(boolean) spf.getValue(SpfConfig.KEY_MESSAGE_MAIN, false)
                || !(boolean) spf.getValue(MessageActivity.APPS[type][0], false)) {
            return;
        }
        // deviceType is set only by connected, to 1 or 2, so the else branch is the MRD watch.
        if (deviceType == 1) {
            ZhjBleManager.getInstance(this).sendMsg(type, event.title, event.msgText);
        } else {
            AppPush appPush = new AppPush();
            appPush.setPushEnum(AppPushEnum.Message);
            appPush.setTitle(event.title);
            appPush.setContent(event.msgText);
            // The SDK encodes the push as bytes, which are written to the last connected MRD
            // device.
            MrdBleManager.getInstance(this).sendMsg(commonBleDevice, Lorretra.getMrdSend().appPush(appPush).getDatas());
        }
    }

    /** A watch is linked: remember it in the saved-device list and tell the screens. */
    private void connected(int type, String mac, String name, BleDevice bleDevice) {
        deviceType = type;
        isConnect = true;
        // Saved with device state 1 on every connection.
        new BleDeviceInfoDaoUtil(this).insert(new BleDeviceInfo(mac, name, type, 1));
        // bleDevice is null for ZHJ watches, which pass null into connected.
        EventBus.getDefault().post(new BleConnectStateEvent(BleConnectStateEvent.STATE_DISCOVERED, bleDevice));
    }

    public void setZhjBleDevice(BLEDevice zhjBleDevice) {
        this.zhjBleDevice = zhjBleDevice;
    }

    /** Rings the phone while the watch looks for it. */
    public void startMediaPlayer() {
        // getRingtone can return null, for example when no default ringtone is set.
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        }
        // A phone with no ringtone set has nothing to ring.
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public void stopMediaPlayer() {
        // Does nothing before the first startMediaPlayer, because no ringtone exists yet.
        if (ringtone != null) {
            ringtone.stop();
        }
    }
}
