/*
 * Checks that picking a GTS1 watch on the home screen pulls its stored history into the database.
 * The test loads two days of step, heart rate, blood pressure, oxygen, temperature, METs, pressure
 * and sleep records into the watch, puts it in range and writes the guide's user record. It then
 * builds MainActivity and hands the device to onBleListDialogSuccess, as the scan list would.
 * After that it reads each table back day by day. The test must assign screen, since tearDown
 * destroys that activity and takes the watch out of range.
 */
package com.calrano.runmefit.SdkManages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.HeartRateInfo;
import com.calrano.runmefit.data.dao.utils.BleDeviceInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.HeartRateInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.MetsInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.PressureDaoUtil;
import com.calrano.runmefit.data.dao.utils.SleepInfoDaoCommonUtil;
import com.calrano.runmefit.data.dao.utils.StepInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.TemperatureInfoDaoUtil;
import com.calrano.runmefit.ui.main.MainActivity;
import com.clj.fastble.data.BleDevice;
import com.lorretra.sdk_mrd2019.bean.read.history.BpHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.SleepHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.StepHistoryBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.stream.Collectors;

import standin.Gts1Watch;

@RunWith(RobolectricTestRunner.class)
public class MrdSyncTest {
    /**
     * A fixed name and address; the same values go into the BleDevice and into the by-MAC device
     * lookup.
     */
    private final Gts1Watch watch = new Gts1Watch("GTS1", "AA:BB:CC:00:00:02");

    private ActivityController<MainActivity> screen;

    @After
    public void tearDown() {
        // Relies on the test having built screen; the watch leaves range after the activity is
        // destroyed.
        screen.pause().stop().destroy();
        watch.leaveRange();
    }

    @Test
    public void connectingFromTheHomeScreenSyncsTwoDaysIntoTheDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar[] days = {Calendar.getInstance(), Calendar.getInstance()};
        // Calendar.add rolls over month and year, so on the 1st of a month this gives the last day
        // of the previous month.
        days[1].add(Calendar.DAY_OF_MONTH, -1);
        for (int i = 0; i < 2; i++) {
            // Calendar.MONTH counts from 0, so 1 is added to get the 1–12 month the watch and the
            // DAO queries take.
            int y = days[i].get(Calendar.YEAR), m = days[i].get(Calendar.MONTH) + 1, d = days[i].get(Calendar.DAY_OF_MONTH);
            // A zero item comes first, so the day's real count of 500 + i lands in the second
            // stored row, which is read with get(1) below.
            watch.load(Gts1Watch.STEP, y, m, d, Arrays.asList(new StepHistoryBean.StepItem(0, 0, 0), new StepHistoryBean.StepItem(500 + i, 300, 20)));
            watch.load(Gts1Watch.HEART_RATE, y, m, d, Arrays.asList(70 + i, 80));
            watch.load(Gts1Watch.BLOOD_PRESSURE, y, m, d, Arrays.asList(new BpHistoryBean.BpItem(120 + i, 80), new BpHistoryBean.BpItem(110, 70)));
            watch.load(Gts1Watch.BLOOD_OXYGEN, y, m, d, Arrays.asList(97f + i, 96f));
            // i / 10f adds a tenth on yesterday: 36.5 today, 36.6 yesterday, asserted later as
            // 3650 and 3660.
            watch.load(Gts1Watch.TEMPERATURE, y, m, d, Arrays.asList(36.5f + i / 10f));
            // The METs per day add up to 11 today and 12 yesterday, which is the [12, 11] the last
            // assertion expects.
            watch.load(Gts1Watch.METS, y, m, d, Arrays.asList(10 + i, 1));
            watch.load(Gts1Watch.PRESSURE, y, m, d, Arrays.asList(40 + i));
            SleepHistoryBean.SleepItem sleep = new SleepHistoryBean.SleepItem();
            sleep.type = 1;
            sleep.duration = 60 + i;
            // The sleep start year is two digits, e.g. 2024 % 100 = 24; it starts at 02:00 of the
            // same day.
            sleep.startYear = y % 100; sleep.startMonth = m; sleep.startDay = d; sleep.startHour = 2;
            watch.load(Gts1Watch.SLEEP, y, m, d, Collections.singletonList(sleep));
        }
        // The watch is put in range and the user record written before MainActivity is built, so
        // the connect finds both.
        watch.putInRange();
        Watches.afterTheGuide(context);

        screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().onBleListDialogSuccess(new BleDevice(watch.name, watch.mac, -50));
        // idleFor also runs main-looper tasks posted with a delay of up to one second, not only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The MRD family is recorded as device type 2, both on the App and on the saved device
        // row.
        assertEquals(2, ((App) context).deviceType);
        assertEquals(2, new BleDeviceInfoDaoUtil(context).queryByMac(watch.mac).get(0).getDeviceType());
        for (int i = 0; i < 2; i++) {
            int y = days[i].get(Calendar.YEAR), m = days[i].get(Calendar.MONTH) + 1, d = days[i].get(Calendar.DAY_OF_MONTH);
            assertEquals(500 + i, new StepInfoDaoUtil(context).queryStepInfoByDate(y, m, d).get(1).getStepCount());
            HeartRateInfo heart = new HeartRateInfoDaoUtil(context).queryByDate(y, m, d).get(0);
            // The day's first heart-rate row carries the first heart rate, the first
            // blood-pressure pair and the first oxygen reading, e.g. today 70, 120, 80, 97.
            assertEquals(Arrays.asList(70 + i, 120 + i, 80, 97 + i), Arrays.asList(heart.getHeartRaveValue(), heart.getSs(), heart.getFz(), heart.getOxygen()));
            // Temperature is stored in hundredths: 36.6 °C on i = 1 gives 3650 + 10 = 3660.
            assertEquals(3650 + 10 * i, new TemperatureInfoDaoUtil(context).queryByDate(y, m, d).get(0).getTmpHandler());
            assertEquals(40 + i, new PressureDaoUtil(context).queryByDate(y, m, d).get(0).getPressure());
            Calendar night = (Calendar) days[i].clone();
            night.set(Calendar.HOUR_OF_DAY, 2);
            night.set(Calendar.MINUTE, 0);
            night.set(Calendar.SECOND, 0);
            night.set(Calendar.MILLISECOND, 0);
            // 02:00 plus ten hours is noon of that day, so the window from the previous noon to
            // this noon holds the night that started at 02:00.
            long noon = night.getTimeInMillis() + 10 * 3600_000L;
            // Found the way the sleep screen finds a night: by id, from noon to noon.
            assertEquals(60 + i, new SleepInfoDaoCommonUtil(context).queryByBetween(noon - 86400_000L, noon).get(0).getDuration());
        }
        // One row a day, holding the day's total, yesterday first.
        assertEquals(Arrays.asList(12, 11), new MetsInfoDaoUtil(context).queryAll().stream().map(x -> x.getMets()).collect(Collectors.toList()));
    }
}
