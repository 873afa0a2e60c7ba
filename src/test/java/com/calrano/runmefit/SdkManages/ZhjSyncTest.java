/*
 * Checks that picking a ZHJ watch on the home screen pulls two days of history into the database,
 * and that pulling to refresh syncs again. The fake watch is loaded with one step, sleep,
 * heart-rate and temperature item per day and a METs value per day offset. It is put in range and
 * the guide's user record is written before MainActivity is built. The device is then handed to
 * onBleListDialogSuccess and each table is read back. The refresh part changes the step counts to
 * show which days are asked for again. tearDown destroys the activity and takes the watch out of
 * range.
 */
package com.calrano.runmefit.SdkManages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.calrano.runmefit.R;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.utils.BleDeviceInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.HeartRateInfoDaoUtil;
import com.calrano.runmefit.data.entity.CardBean;
import com.calrano.runmefit.data.dao.utils.MetsInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.SleepInfoDaoCommonUtil;
import com.calrano.runmefit.data.dao.utils.SleepInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.StepInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.TemperatureInfoDaoUtil;
import com.calrano.runmefit.ui.main.MainActivity;
import com.clj.fastble.data.BleDevice;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthHeartRateItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSleepItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSportItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.TempInfo;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.FakeZhjWatch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ZhjSyncTest {
    /**
     * A fixed name and address used both for the connect and for the by-MAC device lookup.
     */
    private final FakeZhjWatch watch = new FakeZhjWatch("S80 Pro", "AA:BB:CC:00:00:01");

    private ActivityController<MainActivity> screen;

    @After
    public void tearDown() {
        // Relies on the test having built screen before any failure.
        screen.pause().stop().destroy();
        watch.leaveRange();
    }

    @Test
    public void connectingFromTheHomeScreenSyncsTwoDaysIntoTheDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar[] days = {Calendar.getInstance(), Calendar.getInstance()};
        days[1].add(Calendar.DAY_OF_MONTH, -1);
        for (int i = 0; i < 2; i++) {
            int y = days[i].get(Calendar.YEAR), m = days[i].get(Calendar.MONTH) + 1, d = days[i].get(Calendar.DAY_OF_MONTH);
            HealthSportItem step = new HealthSportItem();
            // One step item per day at 09:00: 1000 today, 1001 yesterday.
            step.year = y; step.month = m; step.day = d; step.hour = 9; step.stepCount = 1000 + i;
            watch.steps.add(step);
            HealthSleepItem sleep = new HealthSleepItem();
            // A sleep item at 02:00 with status 2, which is later read back as both status and
            // segment type.
            sleep.year = y; sleep.month = m; sleep.day = d; sleep.hour = 2; sleep.sleepStatus = 2;
            watch.sleeps.add(sleep);
            HealthHeartRateItem heart = new HealthHeartRateItem();
            heart.year = y; heart.month = m; heart.day = d; heart.hour = 10; heart.heartRaveValue = 70 + i;
            watch.heartRates.add(heart);
            TempInfo temp = new TempInfo();
            // ZHJ temperature is given directly in hundredths, e.g. 3650 for 36.5.
            temp.year = y; temp.month = m; temp.day = d; temp.hour = 11; temp.tmpHandler = 3650 + i;
            watch.temps.add(temp);
            // The key is the day offset, 0 for today and 1 for yesterday; the values 20 and 21 add
            // up to the 41 checked below.
            watch.mets.put(i, 20 + i);
        }
        // The watch is put in range and the user record written before the home screen is built,
        // so the connect finds both.
        watch.enterRange();
        Watches.afterTheGuide(context);

        screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().onBleListDialogSuccess(new BleDevice(watch.name, watch.mac, -50));
        // A plain idle runs only tasks already due; nothing here needs delayed posts.
        shadowOf(Looper.getMainLooper()).idle();

        // The ZHJ family is recorded as device type 1, both on the App and on the saved device
        // row.
        assertEquals(1, ((App) context).deviceType);
        assertEquals(1, new BleDeviceInfoDaoUtil(context).queryByMac(watch.mac).get(0).getDeviceType());
        for (int i = 0; i < 2; i++) {
            int y = days[i].get(Calendar.YEAR), m = days[i].get(Calendar.MONTH) + 1, d = days[i].get(Calendar.DAY_OF_MONTH);
            assertEquals(1000 + i, new StepInfoDaoUtil(context).queryStepInfoByDate(y, m, d).get(0).getStepCount());
            assertEquals(70 + i, new HeartRateInfoDaoUtil(context).queryByDate(y, m, d).get(0).getHeartRaveValue());
            assertEquals(2, new SleepInfoDaoUtil(context).queryByDate(y, m, d).get(0).getSleepStatus());
            assertEquals(3650 + i, new TemperatureInfoDaoUtil(context).queryByDate(y, m, d).get(0).getTmpHandler());
        }
        // The night's stages are stored as segments, with no dateless segment from the blank item
        // that joins the morning and the night.
        assertEquals(List.of(2, 2), new SleepInfoDaoCommonUtil(context).queryAll().stream().map(x -> x.getStartYear() > 0 ? x.getType() : -1).collect(Collectors.toList()));
        // METs from both days summed: 20 + 21 = 41.
        assertEquals(41, new MetsInfoDaoUtil(context).queryAll().stream().mapToInt(x -> x.getMets()).sum());
        // The fourth home card shows the same METs total as text.
        assertEquals("41", CardBean.getInstance().getCardInfos().get(3).getData());

        // Pull to refresh syncs again, and asks only for the days since the saved sync date: today.
        watch.steps.get(0).stepCount = 2000;
        // Yesterday's new 2001 is never read back, since the refresh asks only for today; its
        // stored row keeps 1001.
        watch.steps.get(1).stepCount = 2001;
        ((SmartRefreshLayout) screen.get().findViewById(R.id.refresh_home)).autoRefresh();
        // Runs the refresh sync.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            int y = days[i].get(Calendar.YEAR), m = days[i].get(Calendar.MONTH) + 1, d = days[i].get(Calendar.DAY_OF_MONTH);
            // Index 0 is today, which takes the new 2000; yesterday keeps its first-sync value.
            assertEquals(i == 0 ? 2000 : 1001, new StepInfoDaoUtil(context).queryStepInfoByDate(y, m, d).get(0).getStepCount());
        }
    }
}
