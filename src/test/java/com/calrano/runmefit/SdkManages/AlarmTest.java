/*
 * Robolectric tests that drive AlarmActivity and AlarmDetailActivity against a fake watch from
 * Watches. They read the fake's stored alarms to check each add, edit, switch and long-press
 * delete, then reopen the list to see that it reads back the same state and finishes when the
 * connection ends. The helpers share one pattern: click, then idle so queued main-looper work runs
 * before anything is asserted. tearDown hands cleanup to Watches.leaveAll after each test.
 */
package com.calrano.runmefit.SdkManages;

import static com.calrano.runmefit.SdkManages.Watches.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.runmefit.R;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.ui.main.device.alarm.AlarmActivity;
import com.calrano.runmefit.ui.main.device.alarm.AlarmDetailActivity;
import com.clj.fastble.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Alarm;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Gts1Watch;

/** Alarms listed, added up to the family's cap, edited, switched and deleted through the alarm screens; the screen closes when the watch goes. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    @After
    public void tearDown() {
        Watches.leaveAll();
    }

    private AlarmActivity open() {
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        idle();
        return screen;
    }

    private View row(AlarmActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_alarm);
        // The RecyclerView binds no rows until it is measured and laid out; a 10000-pixel-tall
        // layout leaves room for every row, so findViewHolderForAdapterPosition finds the holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int count(AlarmActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recycler_alarm)).getAdapter().getItemCount();
    }

    /** Saves the detail screen the list started, with the hour turned on by one and Saturday switched. */
    private void saveDetail(AlarmActivity screen) {
        idle();
        // The list starts the detail screen for a result. Its intent is replayed into a new detail
        // activity, and the detail's result code and intent are then handed back through
        // receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        AlarmDetailActivity detail = Robolectric.buildActivity(AlarmDetailActivity.class, started.intent).setup().get();
        Watches.turn(detail.findViewById(R.id.wheel_hour), 1);
        detail.findViewById(R.id.cb_six).performClick();
        detail.findViewById(R.id.tv_right).performClick();
        shadowOf(screen).receiveResult(started.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idle();
    }

    private void addRefused(AlarmActivity screen, int max) {
        screen.findViewById(R.id.btn_right).performClick();
        idle();
        // The null check shows the tap started no detail screen; the toast must be the cap string
        // passed in.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(screen.getString(max), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zhjWatchAlarms() {
        FakeZhjWatch zhj = Watches.connectZhj();
        // Seven alarms leave room for exactly one add before the eight-alarm cap that addRefused
        // checks.
        for (int i = 0; i < 7; i++) {
            Alarm alarm = new Alarm();
            alarm.setOn_off(true);
            alarm.setAlarmHour(8);
            alarm.setWeekRepeat(new boolean[7]);
            zhj.alarms.add(alarm);
        }
        AlarmActivity screen = open();
        assertEquals(7, count(screen));
        screen.findViewById(R.id.btn_right).performClick();
        saveDetail(screen);
        assertEquals(8, zhj.alarms.size());
        // The new alarm is appended to the fake's list at index 7.
        assertEquals(7, zhj.alarms.get(7).getAlarmHour());
        assertTrue(zhj.alarms.get(7).getWeekRepeat()[5]);
        addRefused(screen, R.string.tips_alarm_max_8);

        row(screen, 0).performClick();
        saveDetail(screen);
        // Row 0 held hour 8, so one item on the hour wheel stores 9.
        assertEquals(9, zhj.alarms.get(0).getAlarmHour());
        assertTrue(zhj.alarms.get(0).getWeekRepeat()[5]);
        row(screen, 1).findViewById(R.id.switch_alarm).performClick();
        idle();
        assertFalse(zhj.alarms.get(1).getOn_off());
        // After the add there are eight rows. Long-pressing the last one, index 7, and confirming
        // the dialog brings the count back to 7.
        row(screen, 7).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals(7, zhj.alarms.size());

        AlarmActivity again = open();
        assertEquals(7, count(again));
        assertFalse(((CompoundButton) row(again, 1).findViewById(R.id.switch_alarm)).isChecked());
        // Ending the connection from the fake's side must close the open list screen.
        zhj.leaveRange();
        idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void mrdWatchAlarms() {
        Gts1Watch mrd = Watches.connectMrd();
        AlarmActivity screen = open();
        // This fake already gives three rows, which is the cap here, so the very first add is
        // refused.
        assertEquals(3, count(screen));
        addRefused(screen, R.string.tips_alarm_max_3);

        row(screen, 0).performClick();
        saveDetail(screen);
        // After row 0 is saved, the fake holds one clock entry whose text includes hour 7.
        assertEquals(1, mrd.clocks.size());
        assertTrue(mrd.clocks.get(0).contains("\"clockHour\":7"));
        row(screen, 1).findViewById(R.id.switch_alarm).performClick();
        idle();
        assertEquals(2, mrd.clocks.size());
        // The first click on row 1's switch grew the list to 2 entries; this second click brings
        // it back to 1.
        row(screen, 1).findViewById(R.id.switch_alarm).performClick();
        idle();
        assertEquals(1, mrd.clocks.size());

        AlarmActivity again = open();
        assertEquals(3, count(again));
        assertTrue(((CompoundButton) row(again, 0).findViewById(R.id.switch_alarm)).isChecked());
        // Here the connection is ended through BleManager, on the app's commonBleDevice, rather
        // than from the fake.
        BleManager.getInstance().disconnect(((App) RuntimeEnvironment.getApplication()).commonBleDevice);
        idle();
        assertTrue(again.isFinishing());
    }
}
