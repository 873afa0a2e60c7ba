package com.calrano.runmefit.SdkManages;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;

import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.ui.main.device.disturb.DisturbActivity;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.BLEDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Gts1Watch;

/** All-day do-not-disturb, switched on in the screen, is what the screen reads back from the watch. */
@RunWith(RobolectricTestRunner.class)
public class DisturbSettingTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final FakeZhjWatch zhj = new FakeZhjWatch("S80", "AA:BB:CC:00:00:03");
    private final Gts1Watch mrd = new Gts1Watch("GTS1", "AA:BB:CC:00:00:04");

    @After
    public void tearDown() {
        zhj.leaveRange();
        mrd.leaveRange();
    }

    private void switchOnAllDayAndReopen() {
        ActivityController<DisturbActivity> first = Robolectric.buildActivity(DisturbActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        first.get().findViewById(R.id.switch_disturb_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        first.pause().stop().destroy();

        ActivityController<DisturbActivity> second = Robolectric.buildActivity(DisturbActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CompoundButton) second.get().findViewById(R.id.switch_disturb_all)).isChecked());
        second.pause().stop().destroy();
    }

    @Test
    public void zhjWatchKeepsDoNotDisturb() {
        zhj.enterRange();
        BLEDevice device = new BLEDevice();
        device.mDeviceName = zhj.name;
        device.mDeviceAddress = zhj.mac;
        app.setZhjBleDevice(device);
        BluetoothLe.getDefault().startConnect(zhj.mac);
        shadowOf(Looper.getMainLooper()).idle();
        switchOnAllDayAndReopen();
    }

    @Test
    public void mrdWatchKeepsDoNotDisturb() {
        mrd.putInRange();
        BleManager.getInstance().connect(new BleDevice(mrd.name, mrd.mac, -50), app.bleGattCallback);
        shadowOf(Looper.getMainLooper()).idle();
        MrdBleManager.getInstance(app).openNotify(app.commonBleDevice);
        shadowOf(Looper.getMainLooper()).idle();
        switchOnAllDayAndReopen();
    }
}
