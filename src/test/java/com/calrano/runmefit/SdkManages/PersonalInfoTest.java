/*
 * Checks that each profile field edited in the personal info screen is saved to user 1 and shown
 * again when the screen reopens, with a watch of either family connected. Each helper clicks a
 * button, idles the main looper and takes the newest dialog, then changes it and presses OK.
 * editAndReopen chains these helpers over every field and clears the DAO session so the check
 * reads the database. It then builds a second screen to read the labels back. Each test connects
 * its watch before editing, so the changes can be pushed to it, and tearDown takes every connected
 * watch out of range.
 */
package com.calrano.runmefit.SdkManages;

import static com.calrano.runmefit.SdkManages.Watches.idle;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.DaoManager;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.ui.main.mine.personal.PersonalInfoActivity;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.UserBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.Period;

/**
 * Nickname, sex, birthday, height, weight and motto edited in the personal info screen are saved to the user and
 * shown when it reopens; a ZHJ watch gets sex, age, height and weight (an MRD watch gets the user at connect only).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    /**
     * Shared by setup and checks, all on user id 1.
     */
    private final UserInfoDaoUtil users = new UserInfoDaoUtil(RuntimeEnvironment.getApplication());
    /**
     * The expected age once the birthday edit leaves 1993/6/1: whole years from that date to
     * today.
     */
    private final int age = Period.between(LocalDate.of(1993, 6, 1), LocalDate.now()).getYears();

    @Before
    public void guideDone() {
        // Seeds user 1, which the screen edits and queryById(1L) reads back.
        users.insert(new UserInfo(1L, 1, 30, 175, 72, 8000, 5, 300, 1994, 6, 1, "65", "Runner", "Keep moving", null, null));
    }

    @After
    public void tearDown() {
        Watches.leaveAll();
    }

    /**
     * The dialog is taken as the most recently shown one, so this works only if the click opens a
     * new dialog by the time the looper is idle.
     */
    private Dialog open(PersonalInfoActivity screen, int button) {
        screen.findViewById(button).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Pressing OK and idling lets the save and any send to the watch finish before the next step.
     */
    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.btn_ok).performClick();
        idle();
    }

    private void edit(PersonalInfoActivity screen, int button, String text) {
        Dialog dialog = open(screen, button);
        ((EditText) dialog.findViewById(R.id.edit_content)).setText(text);
        confirm(dialog);
    }

    /**
     * Moves the given wheel by items positions before confirming; see Watches.turn for how the
     * drag is made.
     */
    private void turn(PersonalInfoActivity screen, int button, int wheel, int items) {
        Dialog dialog = open(screen, button);
        Watches.turn(dialog.findViewById(wheel), items);
        confirm(dialog);
    }

    /** Walker, male, born a year earlier, 176 cm, 65.3 kg, a new motto. */
    private void editAndReopen() {
        // setup() takes the activity through create, start and resume, so its views are filled
        // before clicks.
        PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        edit(screen, R.id.btn_nickname, "Walker");
        Dialog sex = open(screen, R.id.btn_sex);
        ((RadioGroup) sex.findViewById(R.id.rg_sex)).getChildAt(0).performClick();
        // The first radio child is the one later shown as "Male" and saved as sex 0.
        confirm(sex);
        // One step on the year wheel changes the seeded birthday to the 1993/6/1 shown on
        // reopening.
        turn(screen, R.id.btn_birthday, R.id.wheel_year, 1);
        // One step on this wheel raises the height from 175 to the 176cm shown later.
        turn(screen, R.id.btn_height, R.id.wheel_minute, 1);
        // Three steps on the second wheel give the .3 in the 65.3kg shown later.
        turn(screen, R.id.btn_weight, R.id.wheel_second, 3);
        edit(screen, R.id.btn_motto, "Run daily");

        DaoManager.getInstance().getDaoSession().clear(); // read afresh from the database
        UserInfo user = users.queryById(1L);
        // Sex 0 is the value for the first radio button, shown as "Male".
        assertEquals(0, user.getSex());
        assertEquals(age, user.getAge());
        assertEquals(73, user.getStride());
        PersonalInfoActivity again = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Expected labels in the same order as the views array below, each with its unit text.
        String[] shown = {"Walker", "Male", "1993/6/1", "176cm", "65.3kg", "Run daily"};
        int[] views = {R.id.tv_nike_name, R.id.tv_sex, R.id.tv_birthday, R.id.tv_height, R.id.tv_weight, R.id.tv_motto};
        for (int i = 0; i < views.length; i++) {
            assertEquals(shown[i], ((TextView) again.findViewById(views[i])).getText().toString());
        }
    }

    @Test
    public void zhjWatchGetsTheBody() {
        // Connected before the edits, so each saved change can reach the watch.
        FakeZhjWatch zhj = Watches.connectZhj();
        editAndReopen();
        UserBean sent = zhj.user;
        assertEquals(0, sent.getGender());
        assertEquals(age, sent.getAge());
        assertEquals(176, sent.getHeight());
        // Weight goes to the watch in tenths of a kilogram: 65.3 kg becomes 653.
        assertEquals(653, sent.getWeight());
    }

    @Test
    public void mrdWatchConnectedKeepsTheProfile() {
        // Only the saved and reopened profile is checked here, with an MRD watch connected during
        // the edits.
        Watches.connectMrd();
        editAndReopen();
    }
}
