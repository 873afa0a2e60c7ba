package com.calrano.runmefit.SdkManages;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;

import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.WeightInfo;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.WeightInfoDaoUtil;
import com.calrano.runmefit.data.spf.SpfSynDateManager;
import com.clj.fastble.BleManager;
import com.contrarywind.view.WheelView;
import com.clj.fastble.data.BleDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;

import org.robolectric.RuntimeEnvironment;

import standin.Gts1Watch;

/** Connects a stand-in watch of each family as the app does, for tests that start with a connected watch. */
public final class Watches {
    private static FakeZhjWatch zhj;
    private static Gts1Watch mrd;

    private Watches() {
    }

    /** For @After: the watches connected since leave the phone's range. */
    public static void leaveAll() {
        if (zhj != null) zhj.leaveRange();
        if (mrd != null) mrd.leaveRange();
        zhj = null;
        mrd = null;
    }

    /** What the guide leaves behind: the user record and a weight; the sync-date singleton may outlive an earlier test. */
    public static void afterTheGuide(Context context) {
        new UserInfoDaoUtil(context).insert(new UserInfo(1L, 1, 30, 175, 70, 8000, 5, 300, 1994, 5, 6, "70.5", "n", "m", null, null));
        new WeightInfoDaoUtil(context).insert(new WeightInfo(1L, 2024, 5, 6, "70.5"));
        SpfSynDateManager.getInstance(context).saveSpfSynDate(0L);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a wheel, as a finger would, until it has moved on by the given number of items (back if negative). */
    public static void turn(WheelView wheel, int items) {
        for (int i = 0; i < Math.abs(items); i++) {
            int from = wheel.getCurrentItem();
            float y = wheel.getHeight() / 2f;
            for (int d = 1; wheel.getCurrentItem() == from; d++) {
                wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
                wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, items > 0 ? y - d : y + d, 0));
            }
        }
    }

    public static FakeZhjWatch connectZhj() {
        return connectZhj(new FakeZhjWatch("S80", "AA:BB:CC:00:00:03"));
    }

    /** Connects the given watch as the app does once it is picked from the scan list. */
    public static FakeZhjWatch connectZhj(FakeZhjWatch watch) {
        App app = (App) RuntimeEnvironment.getApplication();
        zhj = watch;
        zhj.enterRange();
        BLEDevice device = new BLEDevice();
        device.mDeviceName = zhj.name;
        device.mDeviceAddress = zhj.mac;
        app.setZhjBleDevice(device);
        BluetoothLe.getDefault().startConnect(zhj.mac);
        idle();
        return zhj;
    }

    public static Gts1Watch connectMrd() {
        return connectMrd(new Gts1Watch("GTS1", "AA:BB:CC:00:00:04"));
    }

    /** Connects the given GTS1 through FastBle and opens its notifications, as HomeFragment does. */
    public static Gts1Watch connectMrd(Gts1Watch watch) {
        App app = (App) RuntimeEnvironment.getApplication();
        mrd = watch;
        mrd.putInRange();
        BleManager.getInstance().connect(new BleDevice(mrd.name, mrd.mac, -50), app.bleGattCallback);
        idle();
        MrdBleManager.getInstance(app).openNotify(app.commonBleDevice);
        idle();
        return mrd;
    }
}
