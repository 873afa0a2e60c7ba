/*
 * Drives MainActivity's Device tab against each fake watch: it connects through the scan callback,
 * taps grid tiles 4, 5 and 6, and checks the app's dialog and toast and the state the fake
 * recorded. The afterFind runnable lets each test check its own watch's find command between the
 * find tap and the firmware tap. main is assigned inside findFirmwareReset, and tearDown relies on
 * that.
 */
package com.calrano.runmefit.SdkManages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.runmefit.R;
import com.calrano.runmefit.ui.main.MainActivity;
import com.clj.fastble.data.BleDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;
import com.lorretra.sdk_mrd2019.send.MrdSend.Cmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.Gts1Watch;

/** The Device tab's grid finds the watch, tells the firmware is current, and resets the watch once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class FindAndResetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @Before
    public void afterTheGuide() {
        Watches.afterTheGuide(app);
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Connects the watch from Home, opens the Device tab and taps find, firmware and reset (confirmed) in turn. */
    private void findFirmwareReset(String name, String mac, Runnable afterFind) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().onBleListDialogSuccess(new BleDevice(name, mac, -50));
        idle();
        ((RadioGroup) main.get().findViewById(R.id.rg_main)).getChildAt(2).performClick();
        idle();
        RecyclerView grid = main.get().findViewById(R.id.recycler_settings);

        // Tile 4 is find, tile 5 the firmware check and tile 6 reset, so the test depends on the
        // order of the grid's tiles.
        grid.getChildAt(4).findViewById(R.id.btn_item).performClick();
        idle();
        Dialog found = ShadowDialog.getLatestDialog();
        assertTrue(found.isShowing());
        assertEquals(app.getString(R.string.tips_shocking), ((TextView) found.findViewById(R.id.tv_content)).getText().toString());
        // Runs the caller's check right after find, before the later taps can change the fake's
        // state.
        afterFind.run();

        grid.getChildAt(5).findViewById(R.id.btn_item).performClick();
        idle();
        // The firmware tile must answer with the tips_firmware_new toast.
        assertEquals(app.getString(R.string.tips_firmware_new), ShadowToast.getTextOfLatestToast());

        grid.getChildAt(6).findViewById(R.id.btn_item).performClick();
        idle();
        // Reset goes through a confirm dialog, so its OK button is clicked here.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
    }

    @Test
    public void zhjFoundAndReset() {
        FakeZhjWatch zhj = new FakeZhjWatch("S80", "AA:BB:CC:00:00:03");
        zhj.enterRange();
        // upHander starts at 1, so the reset can be seen returning it to 0.
        zhj.deviceState.upHander = 1;
        findFirmwareReset(zhj.name, zhj.mac, () -> assertEquals(1, zhj.findCount));
        assertEquals(0, zhj.deviceState.upHander);
        zhj.leaveRange();
    }

    @Test
    public void gts1FoundAndReset() {
        Gts1Watch mrd = new Gts1Watch("GTS1", "AA:BB:CC:00:00:04");
        mrd.putInRange();
        // The wrist setting starts true, so the reset can be seen turning it false.
        mrd.settings.put(Cmd.setWristOnOff, "{\"wrist\":true}");
        findFirmwareReset(mrd.name, mrd.mac, () -> assertEquals("{\"mode\":3}", mrd.settings.get(Cmd.findDevice)));
        assertEquals("{\"wrist\":false}", mrd.settings.get(Cmd.setWristOnOff));
        mrd.leaveRange();
    }
}
