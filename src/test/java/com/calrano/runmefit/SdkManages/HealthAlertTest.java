/*
 * Checks the sedentary and drink reminders on both fake watch families by setting them in
 * HealthAlertActivity, then reading both the fake's stored values and a new instance of the
 * screen. setSedentaryAndReopen is shared by both tests and returns the reopened screen, which the
 * drink steps then use. Each pick opens a dialog, turns one wheel, confirms and idles, so the
 * change reaches the fake before anything is asserted.
 */
package com.calrano.runmefit.SdkManages;

import static com.calrano.runmefit.SdkManages.Watches.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.runmefit.R;
import com.calrano.runmefit.ui.main.device.health.HealthAlertActivity;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.DrinkWaterGoal;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;
import com.lorretra.sdk_mrd2019.send.MrdSend.Cmd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Gts1Watch;

/**
 * The sedentary and drink reminders, switched on and timed in the health alert screen, reach the watch and are
 * what the screen reads back from it when it reopens.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthAlertTest {
    @After
    public void tearDown() {
        Watches.leaveAll();
    }

    private HealthAlertActivity open() {
        HealthAlertActivity screen = Robolectric.buildActivity(HealthAlertActivity.class).setup().get();
        idle();
        return screen;
    }

    /** Opens a picker with the view, turns its wheel on by the given number of items and confirms. */
    private void pick(View button, int wheel, int items) {
        // The button opens the picker; idling lets the dialog show so getLatestDialog finds it.
        button.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Watches.turn(dialog.findViewById(wheel), items);
        dialog.findViewById(R.id.btn_ok).performClick();
        idle();
    }

    private static String text(HealthAlertActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** From 09:00-18:00 every 60 min, switched on, every 90 min from 10:00; the reopened screen shows it. */
    private HealthAlertActivity setSedentaryAndReopen() {
        HealthAlertActivity screen = open();
        screen.findViewById(R.id.switch_long_sit).performClick();
        // One item on each wheel must turn the 60-minute interval into 90 and 09:00 into 10:00, as
        // the checks on the reopened screen expect.
        pick(screen.findViewById(R.id.btn_interval), R.id.wheel_minute, 1);
        pick(screen.findViewById(R.id.btn_sit_start_time), R.id.wheel_minute, 1);
        // A new instance reads from the watch, so matching values show that the changes were
        // stored there.
        HealthAlertActivity again = open();
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_long_sit)).isChecked());
        assertEquals("90min", text(again, R.id.tv_interval_long));
        assertEquals("10:00", text(again, R.id.tv_sit_start_time));
        assertEquals("18:00", text(again, R.id.tv_sit_end_time));
        return again;
    }

    @Test
    public void zhjWatchKeepsReminders() {
        FakeZhjWatch zhj = Watches.connectZhj();
        // These starting values are what make the one-item turns land on 90 minutes and 10:00; the
        // end hour of 18 is never changed and must still read back.
        zhj.longSit.setInterval(60);
        zhj.longSit.setStartHour(9);
        zhj.longSit.setEndHour(18);
        // A single cup at hour 8 gives the drink list a row 0 to edit.
        DrinkWaterGoal cup = new DrinkWaterGoal();
        cup.setHour(8);
        zhj.drinkWater.getmList().add(cup);

        HealthAlertActivity screen = setSedentaryAndReopen();
        assertTrue(zhj.longSit.isOnOff());
        assertEquals(90, zhj.longSit.getInterval());
        assertEquals(10, zhj.longSit.getStartHour());

        screen.findViewById(R.id.switch_drink).performClick();
        RecyclerView cups = screen.findViewById(R.id.recycler_drink);
        // Row 0's picker moves the hour wheel by one item, from 8 to 9.
        pick(cups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_item_drink), R.id.wheel_hour, 1);
        assertTrue(zhj.drinkWater.isSwitch());
        assertEquals(9, zhj.drinkWater.getmList().get(0).getHour());
        HealthAlertActivity again = open();
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_drink)).isChecked());
        RecyclerView shown = again.findViewById(R.id.recycler_drink);
        assertEquals("09:00", ((TextView) shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void mrdWatchKeepsReminders() {
        Gts1Watch mrd = Watches.connectMrd();
        HealthAlertActivity screen = setSedentaryAndReopen();
        // The fake keeps the last payload of each command as text, and the check compares it
        // exactly, so field order and formatting must match.
        assertEquals("{\"sedentaryOnOff\":true,\"startTime\":\"10:00\",\"endTime\":\"18:00\",\"space\":90}", mrd.settings.get(Cmd.setSedentary));

        screen.findViewById(R.id.switch_drink_mrd).performClick();
        // The picks for this family's drink reminder mirror the sedentary ones and must end at 90
        // minutes starting from 10:00.
        pick(screen.findViewById(R.id.btn_interval_mrd), R.id.wheel_minute, 1);
        pick(screen.findViewById(R.id.btn_drink_start_mrd), R.id.wheel_minute, 1);
        assertEquals("{\"bootDrink\":true,\"interval\":90,\"startDrinkTime\":\"10:00\",\"endDrinkTime\":\"18:00\"}",
                mrd.settings.get(Cmd.setDrinkReminderInfo));
        HealthAlertActivity again = open();
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_drink_mrd)).isChecked());
        assertEquals("90min", text(again, R.id.tv_interval_drink_mrd));
        assertEquals("10:00", text(again, R.id.tv_drink_start_mrd));
    }
}
