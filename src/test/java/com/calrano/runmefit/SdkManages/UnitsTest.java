/*
 * Checks that switching to imperial units and °F is saved in the "unit" preferences, reaches the
 * connected watch and stays on when the screen reopens. switchToImperial clicks both switches and
 * idles. It then reads the two preference keys and checks the switches on a fresh screen. Each
 * test connects its watch before the switch, and tearDown takes every connected watch out of
 * range.
 */
package com.calrano.runmefit.SdkManages;

import static com.calrano.runmefit.SdkManages.Watches.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.ui.main.mine.system.SystemSetingActivity;
import com.calrano.runmefit.views.switchView.SwitchView;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;
import com.lorretra.sdk_mrd2019.send.MrdSend.Cmd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Gts1Watch;

/** Imperial units and °F, switched in the units screen, are saved, sent to the watch and shown when it reopens. */
@RunWith(RobolectricTestRunner.class)
public class UnitsTest {
    @After
    public void tearDown() {
        Watches.leaveAll();
    }

    private void switchToImperial() {
        SystemSetingActivity screen = Robolectric.buildActivity(SystemSetingActivity.class).setup().get();
        // Both switches are clicked before one idle, so both changes are pending together.
        screen.findViewById(R.id.sw_unit).performClick();
        screen.findViewById(R.id.sw_temp).performClick();
        idle();
        // Both stored keys are 1 after the two switches and default to 0 when absent.
        SpfUtils unit = new SpfUtils(RuntimeEnvironment.getApplication(), "unit");
        assertEquals(1, unit.getValue("message_main", 0));
        assertEquals(1, unit.getValue("com.other", 0));
        SystemSetingActivity again = Robolectric.buildActivity(SystemSetingActivity.class).setup().get();
        // The imperial and °F state shows as unchecked switches on a freshly built screen.
        assertFalse(((SwitchView) again.findViewById(R.id.sw_unit)).isChecked());
        assertFalse(((SwitchView) again.findViewById(R.id.sw_temp)).isChecked());
    }

    @Test
    public void zhjWatchGetsUnits() {
        FakeZhjWatch zhj = Watches.connectZhj();
        switchToImperial();
        // The ZHJ watch gets distance and temperature units as two separate state fields, both 1.
        assertEquals(1, zhj.deviceState.unit);
        assertEquals(1, zhj.deviceState.tempUnit);
    }

    @Test
    public void mrdWatchGetsUnits() {
        Gts1Watch mrd = Watches.connectMrd();
        switchToImperial();
        // The MRD watch gets both units in one setUnit command.
        assertEquals("{\"unit\":1,\"unitType2\":1}", mrd.settings.get(Cmd.setUnit));
    }
}
