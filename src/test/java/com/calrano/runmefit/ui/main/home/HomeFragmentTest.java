/*
 * Loads a fake watch with two hours of today's steps and one heart reading, pairs it through
 * MainActivity's device-list callback, and checks the Home figures. These are the steps against
 * the goal, the ring's progress, the distance in miles, the calories and the first card's value.
 * The watch is put in range and Watches.afterTheGuide is called before the activity is built, and
 * the main looper must run before the synced data shows. tearDown destroys the screen and takes
 * the watch out of range.
 */
package com.calrano.runmefit.ui.main.home;

import com.calrano.runmefit.SdkManages.Watches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.ui.main.MainActivity;
import com.clj.fastble.data.BleDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSportItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;

/** Home's summary of the day once a bound watch has synced. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final FakeZhjWatch watch = new FakeZhjWatch("S80 Pro", "AA:BB:CC:00:00:01");
    private ActivityController<MainActivity> screen;

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        watch.leaveRange();
    }

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysStepsAgainstTheGoalDistanceInMilesCaloriesAndCards() {
        // The value 1 under this key is set because the assertions below expect miles.
        new SpfUtils(app, "unit").put("message_main", 1);
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < 2; i++) {
            HealthSportItem step = new HealthSportItem();
            step.year = today.get(Calendar.YEAR); step.month = today.get(Calendar.MONTH) + 1; step.day = today.get(Calendar.DAY_OF_MONTH);
            // Two hourly records of 3000 steps, 75 calories and 2000 distance sum to 6000 steps,
            // 150 calories and 4000 distance.
            step.hour = 9 + i; step.stepCount = 3000; step.calory = 75; step.distance = 2000;
            watch.steps.add(step);
        }
        HealthHeartRateItem heart = new HealthHeartRateItem();
        heart.year = today.get(Calendar.YEAR); heart.month = today.get(Calendar.MONTH) + 1; heart.day = today.get(Calendar.DAY_OF_MONTH);
        heart.hour = 10; heart.heartRaveValue = 72;
        watch.heartRates.add(heart);
        watch.enterRange();
        Watches.afterTheGuide(app);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().onBleListDialogSuccess(new BleDevice(watch.name, watch.mac, -50));
        // Two simulated seconds of main-looper time let the connection and the sync's posted work
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("6000", text(R.id.tv_steps));
        assertEquals("8000", text(R.id.tv_target));
        // The ring reads 6000 / 8000 = 75 percent. The value is read by reflection from the view's
        // progress field.
        assertEquals(75f, ReflectionHelpers.<Float>getField(screen.get().findViewById(R.id.arcProgress), "progress"), 0.01f);
        // The summed 4000 of distance is shown as 2.48 in miles.
        assertEquals("2.48", text(R.id.tv_km));
        assertTrue(text(R.id.tv_unit_mile).endsWith("/" + app.getString(R.string.unit_mile)));
        assertEquals("150", text(R.id.tv_heat));
        RecyclerView cards = screen.get().findViewById(R.id.recycler_home);
        // The first card carries today's only heart reading, 72.
        assertEquals("72", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_data)).getText().toString());
    }
}
