// Stand-in for the ZHJ watch SDK's BluetoothLe (com.jaltania...zhjbluetoothsdk), which no registry serves. There is
// no radio link: startConnect connects to the FakeZhjWatch put in range under that MAC, and BleSdkWrapper's
// commands go to the connected watch. Connection states reach the app through the one listener given to init().
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;
import com.jaltania.bluetooth.zhjbluetoothsdk.util.SPHelper;

public class BluetoothLe {
    // The values are those of the app's BleConnectStateEvent states.
    public static final int STATE_DISCONNECTED = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_CONNECT_FAIL = 4;

    public interface OnConnectStateListener {
        void onConnectState(int state);
    }

    private static final BluetoothLe DEFAULT = new BluetoothLe();

    private Context context;
    private OnConnectStateListener listener;
    private FakeZhjWatch watch;

    public static BluetoothLe getDefault() {
        return DEFAULT;
    }

    /**
     * Called once as the app starts, when no watch is linked: gives the context the bound watch is saved with, and
     * the listener of connection states.
     */
    public void init(Context context, OnConnectStateListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        watch = null;
    }

    public FakeZhjWatch getConnectedWatch() {
        return watch;
    }

    public boolean isBluetoothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth(Activity activity) {
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    /** Connects to the watch in range under mac and binds it; a MAC with no watch in range fails. */
    public void startConnect(String mac) {
        report(STATE_CONNECTING);
        post(() -> {
            FakeZhjWatch found = FakeZhjWatch.find(mac);
            if (found == null) {
                report(STATE_CONNECT_FAIL);
                return;
            }
            watch = found;
            SPHelper.saveBindBLEDevice(context, found.name, found.mac);
            report(STATE_CONNECTED);
        });
    }

    public void reconnect(Context context) {
        startConnect(SPHelper.getBindBLEDevice(context).mDeviceAddress);
    }

    public void disconnect() {
        if (watch != null) {
            watch = null;
            report(STATE_DISCONNECTED);
        }
    }

    public void unBind(Context context) {
        SPHelper.removeBindBLEDevice(context);
    }

    /** Scanning is not done through this SDK (the app scans with FastBle), so there is nothing to stop. */
    public void stopScan() {
    }

    /** Releases the link without reporting a state. */
    public void close() {
        watch = null;
    }

    private void report(int state) {
        post(() -> {
            if (listener != null) {
                listener.onConnectState(state);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
