/*
 * Checks that goals raised in the goal screen are saved to user 1 and reach a connected watch.
 * raiseGoals opens each of the step, calorie and distance cards and turns its wheel one item
 * before pressing OK. It then reads the user back. The ZHJ test reads the goal the fake recorded,
 * while the MRD test compares the JSON stored for the sport-target command.
 */
package com.calrano.runmefit.SdkManages;

import static com.calrano.runmefit.SdkManages.Watches.idle;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.ui.main.device.target.TargetActivity;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;
import com.lorretra.sdk_mrd2019.send.MrdSend.Cmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Gts1Watch;

/** Step, calorie and distance goals picked in the goal screen are saved to the user and sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class TargetTest {
    private final UserInfoDaoUtil users = new UserInfoDaoUtil(RuntimeEnvironment.getApplication());

    @Before
    public void guideDone() {
        // Seeds the user whose goals the screen starts from and then updates.
        users.insert(new UserInfo(1L, 1, 30, 175, 75, 8000, 5, 300, 1994, 6, 1, "65", "Runner", "Keep moving", null, null));
    }

    @After
    public void tearDown() {
        Watches.leaveAll();
    }

    /** Picks the next value up on each goal: 11000 steps, 600 kcal, 6 km. */
    private void raiseGoals() {
        TargetActivity screen = Robolectric.buildActivity(TargetActivity.class).setup().get();
        // Lets work posted while the screen starts finish before the cards are clicked.
        idle();
        for (int card : new int[]{R.id.card_steps, R.id.card_calorie, R.id.card_distance}) {
            screen.findViewById(card).performClick();
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // One item up from the seeded goals gives 11000 steps, 600 kcal and 6 km.
            Watches.turn(dialog.findViewById(R.id.wheel_minute), 1);
            dialog.findViewById(R.id.btn_ok).performClick();
            idle();
        }
        UserInfo user = users.queryById(1L);
        assertEquals(11000, user.getTargetStep());
        assertEquals(600, user.getTargetCalorie());
        // Distance is saved in metres: 6 km becomes 6000.
        assertEquals(6000, user.getTargetMileage());
    }

    @Test
    public void zhjWatchGetsStepGoal() {
        FakeZhjWatch zhj = Watches.connectZhj();
        raiseGoals();
        // Only the step goal is checked on the ZHJ side.
        assertEquals(11000, zhj.goal.goalStep);
    }

    @Test
    public void mrdWatchGetsGoals() {
        Gts1Watch mrd = Watches.connectMrd();
        raiseGoals();
        // The MRD watch gets all three goals in one command, with distance in metres and two other
        // fields set to 0.
        assertEquals("{\"step\":11000,\"value2\":0,\"mileage\":6000,\"calorie\":600,\"value5\":0}", mrd.settings.get(Cmd.setSportTarget));
    }
}
