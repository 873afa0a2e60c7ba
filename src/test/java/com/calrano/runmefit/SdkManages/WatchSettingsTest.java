/*
 * Checks that turning on raise-to-wake and 24-hour time in the watch settings screen reaches the
 * connected watch and shows again when the screen reopens. switchOnAndReopen clicks both switches
 * and idles. It then destroys that screen and builds a second one to read the switch state back.
 * The ZHJ test reads the fake's device state and the MRD test reads the JSON recorded per command,
 * and tearDown takes every connected watch out of range.
 */
package com.calrano.runmefit.SdkManages;

import static com.calrano.runmefit.SdkManages.Watches.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.calrano.runmefit.R;
import com.calrano.runmefit.ui.main.device.settings.SettingsActivity;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;
import com.lorretra.sdk_mrd2019.send.MrdSend.Cmd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Gts1Watch;

/** Raise to wake and 24-hour time, switched on in the settings screen, reach the watch and show when the screen reopens. */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsTest {
    @After
    public void tearDown() {
        Watches.leaveAll();
    }

    private void switchOnAndReopen() {
        // The controller is kept so the screen can be fully destroyed before the second one is
        // built.
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Lets the screen's start-up work finish before the switches are clicked.
        idle();
        first.get().findViewById(R.id.switch_up_hander).performClick();
        first.get().findViewById(R.id.switch_time_format).performClick();
        idle();
        // The first screen is destroyed before the second is built, so the second reads only what
        // was saved.
        first.pause().stop().destroy();

        ActivityController<SettingsActivity> second = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        // Checked switches on the new screen show that both settings were kept.
        assertTrue(((CompoundButton) second.get().findViewById(R.id.switch_up_hander)).isChecked());
        assertTrue(((CompoundButton) second.get().findViewById(R.id.switch_time_format)).isChecked());
        second.pause().stop().destroy();
    }

    @Test
    public void zhjWatchSettings() {
        FakeZhjWatch zhj = Watches.connectZhj();
        switchOnAndReopen();
        // Both ZHJ settings are sent as 1 for on.
        assertEquals(1, zhj.deviceState.upHander);
        assertEquals(1, zhj.deviceState.timeFormat);
    }

    @Test
    public void mrdWatchSettings() {
        Gts1Watch mrd = Watches.connectMrd();
        switchOnAndReopen();
        // The MRD watch gets raise-to-wake as a boolean and the hour format as HourSelect 1, each
        // under its own command.
        assertEquals("{\"wrist\":true}", mrd.settings.get(Cmd.setWristOnOff));
        assertEquals("{\"HourSelect\":1}", mrd.settings.get(Cmd.setHourSelect));
    }
}
