/*
 * Runs the same do-not-disturb round trip against each fake watch family: change settings in
 * DisturbActivity, destroy it, then open a new instance and check what it shows. Each new instance
 * reads its values from the watch, so a pass shows that the settings reached the watch and did not
 * just stay in the destroyed screen. The steps in each test run in a fixed order on the same
 * connected fake.
 */
package com.calrano.runmefit.SdkManages;

import static com.calrano.runmefit.SdkManages.Watches.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calrano.runmefit.R;
import com.calrano.runmefit.ui.main.device.disturb.DisturbActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Do-not-disturb all day and for a time span, set in the screen, is what the screen reads back from the watch;
 * switches toggled before the watch has answered do no harm.
 */
@RunWith(RobolectricTestRunner.class)
public class DisturbSettingTest {
    @After
    public void tearDown() {
        Watches.leaveAll();
    }

    private void switchOnAllDayAndReopen() {
        ActivityController<DisturbActivity> first = Robolectric.buildActivity(DisturbActivity.class).setup();
        idle();
        first.get().findViewById(R.id.switch_disturb_all).performClick();
        idle();
        first.pause().stop().destroy();

        ActivityController<DisturbActivity> second = Robolectric.buildActivity(DisturbActivity.class).setup();
        idle();
        assertTrue(((CompoundButton) second.get().findViewById(R.id.switch_disturb_all)).isChecked());
        second.pause().stop().destroy();
    }

    private void setSpanAndReopen() {
        // create() alone leaves the screen before start and resume, so these clicks and the dialog
        // confirm happen before any idle lets the watch's reply be processed.
        ActivityController<DisturbActivity> early = Robolectric.buildActivity(DisturbActivity.class).create();
        early.get().findViewById(R.id.switch_disturb_all).performClick();
        early.get().findViewById(R.id.switch_disturb_timing).performClick();
        early.get().findViewById(R.id.btn_disturb_start_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // a time picked before the answer too
        // Resuming and idling lets the pending reply arrive on a screen whose switches were
        // already toggled.
        early.start().resume();
        idle();
        early.pause().stop().destroy();

        ActivityController<DisturbActivity> first = Robolectric.buildActivity(DisturbActivity.class).setup();
        idle();
        DisturbActivity screen = first.get();
        screen.findViewById(R.id.switch_disturb_timing).performClick();
        screen.findViewById(R.id.btn_disturb_start_time).performClick();
        // The start time goes up one item on the hour wheel and the end time goes down one; the
        // reopened screen must then show 01:00 and 22:59.
        pick(1);
        screen.findViewById(R.id.btn_disturb_end_time).performClick();
        pick(-1);
        idle();
        first.pause().stop().destroy();

        ActivityController<DisturbActivity> second = Robolectric.buildActivity(DisturbActivity.class).setup();
        idle();
        screen = second.get();
        assertTrue(((CompoundButton) screen.findViewById(R.id.switch_disturb_timing)).isChecked());
        assertEquals("01:00", ((TextView) screen.findViewById(R.id.tv_disturb_start_time)).getText().toString());
        assertEquals("22:59", ((TextView) screen.findViewById(R.id.tv_disturb_end_time)).getText().toString());
        second.pause().stop().destroy();
    }

    /** Turns the open time dialog's hour wheel on and confirms. */
    private void pick(int hours) {
        // Idling first lets the dialog opened by the preceding click show, so getLatestDialog
        // returns it.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Watches.turn(dialog.findViewById(R.id.wheel_hour), hours);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void zhjWatchKeepsDoNotDisturb() {
        Watches.connectZhj();
        switchOnAllDayAndReopen();
        setSpanAndReopen();
    }

    @Test
    public void mrdWatchKeepsDoNotDisturb() {
        Watches.connectMrd();
        switchOnAllDayAndReopen();
        setSpanAndReopen();
    }
}
