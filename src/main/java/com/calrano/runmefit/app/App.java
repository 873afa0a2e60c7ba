package com.calrano.runmefit.app;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.IBinder;

import com.calrano.base_library.utils.SpfUtils;
import com.calrano.base_library.utils.ToastUtil;
import com.calrano.runmefit.data.dao.BleDeviceInfo;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.utils.BleDeviceInfoDaoUtil;
import com.calrano.runmefit.data.entity.event.BleConnectStateEvent;
import com.calrano.runmefit.service.NotificationListener;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;
import com.lorretra.sdk_mrd2019.push.MrdPushCore;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the watch connection for the screens: both SDKs' connection states become
 * BleConnectStateEvent posts, and the bound watch is saved where the screens read it back.
 */
public class App extends Application {
    /** 1 = ZHJ watch (BluetoothLe), 2 = MRD watch (FastBle). */
    public int deviceType;
    public boolean isConnect;
    public BleDevice commonBleDevice;
    public BLEDevice zhjBleDevice;
    public String countryCode;
    public boolean isBindMusicService;
    public NotificationListener mRCService;
    private Ringtone ringtone;

    public ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mRCService = ((NotificationListener.RCBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mRCService = null;
        }
    };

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
            commonBleDevice = bleDevice;
            new SpfUtils(App.this, "ble_mac").put("mac", bleDevice.getMac());
            MrdPushCore.getInstance().init(gatt);
            connected(2, bleDevice.getMac(), bleDevice.getName(), bleDevice);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            isConnect = false;
            EventBus.getDefault().post(new BleConnectStateEvent(BleConnectStateEvent.STATE_DISCONNECTED, device));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        DaoManager.getInstance().init(this);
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
    }

    /** A watch is linked: remember it in the saved-device list and tell the screens. */
    private void connected(int type, String mac, String name, BleDevice bleDevice) {
        deviceType = type;
        isConnect = true;
        new BleDeviceInfoDaoUtil(this).insert(new BleDeviceInfo(mac, name, type, 1));
        EventBus.getDefault().post(new BleConnectStateEvent(BleConnectStateEvent.STATE_DISCOVERED, bleDevice));
    }

    public void setZhjBleDevice(BLEDevice zhjBleDevice) {
        this.zhjBleDevice = zhjBleDevice;
    }

    /** Rings the phone while the watch looks for it. */
    public void startMediaPlayer() {
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        }
        ringtone.play();
    }

    public void stopMediaPlayer() {
        if (ringtone != null) {
            ringtone.stop();
        }
    }
}
