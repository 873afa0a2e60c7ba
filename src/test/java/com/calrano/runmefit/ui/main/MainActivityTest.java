/*
 * Checks MainActivity's double back press under Robolectric. A stored user profile is inserted
 * before the activity is built and set up. Two back presses are then dispatched, and the toast and
 * task state are read after each one.
 */
package com.calrano.runmefit.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A complete back press is a down event followed by an up event, and both go straight to the
     * activity as a real key press would deliver them.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void secondBackPressWithinTwoSecondsMovesTheAppToTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        new UserInfoDaoUtil(app).insert(new UserInfo(1L, 1, 30, 175, 75, 8000, 5, 300, 1994, 6, 1, "65", "Runner", "Keep moving", null, null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        pressBack(main);
        // Runs pending main-looper work so the toast raised by the first press is recorded before
        // the latest toast text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.tips_click_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());

        pressBack(main);
        // The second press moves the task to the back and leaves the activity alive, so
        // isFinishing stays false.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }
}
