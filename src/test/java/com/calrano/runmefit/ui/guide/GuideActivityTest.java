/*
 * Drives the first-run flow. `GuideActivity` shows a privacy dialog, and accepting it and tapping
 * Next six times saves a user and starts `MainActivity`. Later launches of the guide finish at
 * once and go straight to main. `walkGuide` is shared by the first two tests: one checks the saved
 * user, the other checks that each main tab shows its own fragment. The last two tests check that
 * accepted privacy is not asked again and that declining it exits with status 0.
 */
package com.calrano.runmefit.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.ui.main.MainActivity;
import com.calrano.runmefit.ui.main.device.DeviceFragment;
import com.calrano.runmefit.ui.main.home.HomeFragment;
import com.calrano.runmefit.ui.main.mine.MineFragment;
import com.calrano.runmefit.ui.main.sport.SportFragment;
import com.calrano.runmefit.views.dialog.PrivacyDialog;
import com.calrano.runmefit.views.dialog.TipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /** Walks the six guide steps as a user does (accepting the privacy dialog, picking female). */
    private Intent walkGuide() {
        // The privacy dialog appears during setup and must be accepted before the steps respond.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        for (int step = 0; step < 6; step++) {
            // At the second step the second radio child is chosen, which the saved user records as
            // sex 1.
            if (step == 1) {
                RadioGroup sex = guide.findViewById(R.id.rg_sex);
                sex.check(sex.getChildAt(1).getId());
            }
            guide.findViewById(R.id.btn_next).performClick();
            // Lets each step's posted work finish before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the sixth tap the guide finishes, and the intent it started is returned for the
        // callers to check or reuse.
        assertTrue(guide.isFinishing());
        return shadowOf(guide).getNextStartedActivity();
    }

    @Test
    public void guideSavesTheUserAndLaterStartsGoStraightToMain() {
        Intent next = walkGuide();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Only the sex was changed, so the other values are the guide's defaults. The stride is
        // the height times 0.413, truncated: 175 * 0.413 = 72.275, giving 72.
        UserInfo user = new UserInfoDaoUtil(org.robolectric.RuntimeEnvironment.getApplication()).queryById(1L);
        assertEquals(1, user.getSex());
        assertEquals(175, user.getHeight());
        assertEquals(10000, user.getTargetStep());
        assertEquals("55", user.getWeight());
        assertEquals((int) (175 * 0.413f), user.getStride());

        // Once a user is saved, the guide finishes during setup and starts main again.
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainShowsEachTabsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, walkGuide()).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        Class<?>[] expected = {HomeFragment.class, SportFragment.class, DeviceFragment.class, MineFragment.class};
        // Tabs are tapped from index 3 down to 0, so each check follows a switch away from the tab
        // checked before.
        for (int i = expected.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    // Exactly one fragment may be visible. If none is, `shown` stays null and
                    // `getClass()` fails the test.
                    assertTrue(shown == null);
                    shown = f;
                }
            }
            assertEquals(expected[i], shown.getClass());
        }
    }

    @Test
    public void acceptedPrivacyIsNotAskedAgain() {
        Robolectric.buildActivity(GuideActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Accepting privacy leads straight to a `TipsDialog`, which must be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipsDialog && ShadowDialog.getLatestDialog().isShowing());

        // Clears the recorded dialogs, so only the second launch's dialogs are counted; none
        // should appear.
        ShadowDialog.reset();
        Robolectric.buildActivity(GuideActivity.class).setup();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void decliningPrivacyQuits() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // A one-entry array lets the anonymous manager write the status. It stays -1 if exit is
        // never reached.
        int[] exitStatus = {-1};
        // Stops the decline at System.exit, which would end the test's process.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Records the status, then throws so the exit never happens.
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        } catch (SecurityException expected) {
        } finally {
            // Removes the manager even if the click throws something else, so later tests run
            // without it.
            System.setSecurityManager(null);
        }
        assertEquals(0, exitStatus[0]);
        assertTrue(guide.isFinishing());
    }
}
