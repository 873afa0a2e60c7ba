// Stand-in for FastBle's BleManager (com.clj.fastble), which no registry serves. The radio is not
// rebuilt: the devices it scans, connects and writes to are the stand-in watches put in range
// (standin.Gts1Watch; a scan also finds the ZHJ FakeZhjWatch ones, which BluetoothLe connects).
// It keeps one connection, and posts every callback on the main looper, as FastBle does.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.Gts1Watch;

public class BleManager {
    private static final long SCAN_TIME = 10000;
    private static BleManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable scanFinish;

    private BleDevice device;
    private Gts1Watch watch;
    private BluetoothGatt gatt;
    private BleGattCallback gattCallback;
    private BleWriteCallback writeCallback;

    /**
     * Writes that go straight to the GATT (the dial push queue in MrdPushCore) are confirmed here:
     * the watch gets the bytes, and the last write callback hears the confirmation. Under
     * Robolectric the shadow GATT confirms them once a test has given it the write service.
     */
    private final BluetoothGattCallback gattWrites = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            handler.post(() -> {
                if (g != gatt) return;
                watch.receive(value);
                if (writeCallback != null) writeCallback.onCharacteristicWrite(characteristic, status);
            });
        }
    };

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /**
     * Finds the watches in range at once; the scan ends after SCAN_TIME or at cancelScan.
     */
    public void scan(BleScanCallback callback) {
        List<BleDevice> found = new ArrayList<>();
        for (Gts1Watch w : Gts1Watch.inRange()) {
            found.add(new BleDevice(w.name, w.mac, w.rssi));
        }
        for (FakeZhjWatch w : FakeZhjWatch.inRange()) {
            found.add(new BleDevice(w.name, w.mac, w.rssi));
        }
        handler.post(() -> {
            callback.onScanStarted(true);
            for (BleDevice d : found) callback.onScanning(d);
        });
        scanFinish = new Runnable() {
            @Override
            public void run() {
                if (scanFinish == this) scanFinish = null;
                callback.onScanFinished(found);
            }
        };
        handler.postDelayed(scanFinish, SCAN_TIME);
    }

    public void cancelScan() {
        Runnable finish = scanFinish;
        if (finish != null) {
            scanFinish = null;
            handler.removeCallbacks(finish);
            handler.post(finish);
        }
    }

    /**
     * A malformed address throws IllegalArgumentException, as Android's getRemoteDevice does.
     */
    public void connect(String mac, BleGattCallback callback) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            throw new IllegalArgumentException(mac + " is not a valid Bluetooth address");
        }
        Gts1Watch w = Gts1Watch.find(mac);
        connect(w == null ? new BleDevice(null, mac, 0) : new BleDevice(w.name, mac, w.rssi), callback);
    }

    /**
     * Succeeds when a watch with this MAC is in range, and fails otherwise.
     */
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        callback.onStartConnect();
        handler.post(() -> {
            Gts1Watch w = Gts1Watch.find(bleDevice.getMac());
            if (w == null) {
                callback.onConnectFail(bleDevice, new BleException("device " + bleDevice.getMac() + " is not in range"));
                return;
            }
            device = bleDevice;
            watch = w;
            gattCallback = callback;
            gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bleDevice.getMac()).connectGatt(null, false, gattWrites);
            callback.onConnectSuccess(bleDevice, gatt, BluetoothGatt.GATT_SUCCESS);
        });
    }

    public void disconnect(BleDevice bleDevice) {
        if (!isConnected(bleDevice)) return;
        BleDevice d = device;
        BluetoothGatt g = gatt;
        BleGattCallback callback = gattCallback;
        watch.setNotifyCallback(null);
        device = null;
        watch = null;
        gatt = null;
        writeCallback = null;
        g.close();
        handler.post(() -> callback.onDisConnected(true, d, g, BluetoothGatt.GATT_SUCCESS));
    }

    public void clearCharacterCallback(BleDevice bleDevice) {
        if (!isConnected(bleDevice)) return;
        watch.setNotifyCallback(null);
        writeCallback = null;
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        return isConnected(bleDevice) ? gatt : null;
    }

    /**
     * From onNotifySuccess on, the watch's packets arrive in callback.onCharacteristicChanged.
     */
    public void notify(BleDevice bleDevice, String uuid_service, String uuid_notify, BleNotifyCallback callback) {
        if (!isConnected(bleDevice)) {
            handler.post(() -> callback.onNotifyFailure(new BleException("device is not connected")));
            return;
        }
        Gts1Watch w = watch;
        handler.post(() -> {
            callback.onNotifySuccess();
            w.setNotifyCallback(callback);
        });
    }

    public void write(BleDevice bleDevice, String uuid_service, String uuid_write, byte[] data, BleWriteCallback callback) {
        if (!isConnected(bleDevice)) {
            handler.post(() -> callback.onWriteFailure(new BleException("device is not connected")));
            return;
        }
        writeCallback = callback;
        Gts1Watch w = watch;
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid_write),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.setValue(data);
        handler.post(() -> {
            w.receive(data);
            callback.onWriteSuccess(1, 1, data);
            callback.onCharacteristicWrite(characteristic, BluetoothGatt.GATT_SUCCESS);
        });
    }

    private boolean isConnected(BleDevice bleDevice) {
        return device != null && bleDevice != null && device.getMac().equals(bleDevice.getMac());
    }
}
