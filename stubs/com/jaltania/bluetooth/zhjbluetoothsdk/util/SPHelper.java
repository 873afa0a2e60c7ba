// Stand-in for the ZHJ watch SDK's SPHelper (com.jaltania...zhjbluetoothsdk), which no registry serves: keeps the
// bound watch in SharedPreferences. BluetoothLe binds a watch when it connects and unBind forgets it.
package com.jaltania.bluetooth.zhjbluetoothsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;

public class SPHelper {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("zhj_bind_device", Context.MODE_PRIVATE);
    }

    public static BLEDevice getBindBLEDevice(Context context) {
        String mac = prefs(context).getString("mac", null);
        if (mac == null) {
            return null;
        }
        BLEDevice device = new BLEDevice();
        device.mDeviceName = prefs(context).getString("name", null);
        device.mDeviceAddress = mac;
        return device;
    }

    public static void saveBindBLEDevice(Context context, String name, String mac) {
        prefs(context).edit().putString("name", name).putString("mac", mac).apply();
    }

    public static void removeBindBLEDevice(Context context) {
        prefs(context).edit().clear().apply();
    }
}
