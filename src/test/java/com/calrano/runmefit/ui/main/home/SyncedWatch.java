/*
 * A test fixture that fills a fake watch with seven days of steps, vitals, METs, stress and sleep,
 * then inserts a user and pairs the watch through a fresh MainActivity so the app syncs it. Tests
 * call sync before opening chart screens, and close after each test. The static helpers build
 * calendar days, start activities and advance the main looper. Every screen helper idles the
 * looper, so posted work has run before any assertion.
 */
package com.calrano.runmefit.ui.main.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.data.spf.SpfSynDateManager;
import com.calrano.runmefit.ui.main.MainActivity;
import com.clj.fastble.data.BleDevice;
import com.lorretra.sdk_mrd2019.bean.read.history.BpHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.SleepHistoryBean;
import com.lorretra.sdk_mrd2019.bean.read.history.StepHistoryBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import standin.Gts1Watch;

/**
 * A GTS1 loaded with the last seven days (day i back from today holds values that grow with i),
 * synced by the app through MainActivity's home screen, as the user does after the guide.
 */
public class SyncedWatch {
    /**
     * The name and MAC are what the pairing in sync hands to MainActivity.
     */
    public final Gts1Watch watch = new Gts1Watch("GTS1", "AA:BB:CC:00:00:06");
    public final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by sync and replaced by tests that rebuild MainActivity; close destroys whatever it
     * holds.
     */
    public ActivityController<MainActivity> main;

    public SyncedWatch sync() {
        // i counts days back from today, so i = 0 is today and i = 6 is the oldest day a week
        // chart shows.
        for (int i = 0; i < 7; i++) {
            Calendar c = day(i);
            int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
            // Slots 0..3 are 00:00 to 00:45.
            watch.load(Gts1Watch.STEP, y, m, d, Arrays.asList(new StepHistoryBean.StepItem(100 + i, 70 + i, 4 + i),
                    new StepHistoryBean.StepItem(200, 140, 8), new StepHistoryBean.StepItem(0, 0, 0)));
            // In each series only the first reading depends on i and the others are fixed, so each
            // day's minimum, mean and maximum follow directly from i.
            watch.load(Gts1Watch.HEART_RATE, y, m, d, Arrays.asList(60 + i, 90, 75));
            watch.load(Gts1Watch.BLOOD_PRESSURE, y, m, d, Arrays.asList(new BpHistoryBean.BpItem(110 + i, 70),
                    new BpHistoryBean.BpItem(130, 90), new BpHistoryBean.BpItem(120, 80)));
            watch.load(Gts1Watch.BLOOD_OXYGEN, y, m, d, Arrays.asList(95f + i / 10f, 99f, 97f));
            watch.load(Gts1Watch.TEMPERATURE, y, m, d, Arrays.asList(36f + i / 10f, 37f, 36.5f));
            watch.load(Gts1Watch.METS, y, m, d, Arrays.asList(10 + i)); // one a day
            watch.load(Gts1Watch.PRESSURE, y, m, d, Arrays.asList(30 + i, 60, 45));
            // The night before day i: light 23:00-00:30, deep 00:30-02:30, awake 02:30-02:40.
            Calendar eve = day(i + 1);
            // All three stages are stored under day i, even though the light stage starts on the
            // previous evening. The deep stage lasts 120 + i minutes and the awake stage follows
            // it.
            watch.load(Gts1Watch.SLEEP, y, m, d, Arrays.asList(sleep(2, 90, eve, 23, 0, c, 0, 30),
                    sleep(1, 120 + i, c, 0, 30, c, 2, 30 + i), sleep(3, 10, c, 2, 30 + i, c, 2, 40 + i)));
        }
        // The watch comes into range only after every day is loaded.
        watch.putInRange();
        new UserInfoDaoUtil(context).insert(new UserInfo(1L, 1, 30, 175, 70, 8000, 5, 300, 1994, 5, 6, "70.5", "n", "m", null, null));
        SpfSynDateManager.getInstance(context).saveSpfSynDate(0L); // the singleton outlives an earlier test's sync
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Calls the device-list dialog's success callback directly, as if the user had picked this
        // watch.
        main.get().onBleListDialogSuccess(new BleDevice(watch.name, watch.mac, -50));
        // The sync runs through posted work, so the looper is advanced before returning.
        idle();
        return this;
    }

    public void close() {
        // main is null if sync never ran, as in tests that only open screens.
        if (main != null) main.pause().stop().destroy();
        watch.leaveRange();
    }

    /** Today less i days. */
    public static Calendar day(int i) {
        Calendar c = Calendar.getInstance();
        // A negative add rolls back across month and year boundaries, so day(1) on the 1st gives
        // the previous month's last day.
        c.add(Calendar.DAY_OF_MONTH, -i);
        return c;
    }

    public static void idle() {
        // Moves the main looper one simulated second forward, running delayed posts due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a view; ButterKnife's click debounce is lifted by a post, so the looper runs after. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Starts the activity the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, so each call yields the next
        // started activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        // Built without an Intent, so the activity gets no extras.
        T a = Robolectric.buildActivity(type).setup().get();
        idle();
        return a;
    }

    private static SleepHistoryBean.SleepItem sleep(int type, int minutes, Calendar s, int sh, int sm, Calendar e, int eh, int em) {
        SleepHistoryBean.SleepItem item = new SleepHistoryBean.SleepItem();
        item.type = type;
        item.duration = minutes;
        // The year is stored as its last two digits, and the month 1-based.
        item.startYear = s.get(Calendar.YEAR) % 100; item.startMonth = s.get(Calendar.MONTH) + 1; item.startDay = s.get(Calendar.DAY_OF_MONTH);
        item.startHour = sh; item.startMinute = sm;
        item.endYear = e.get(Calendar.YEAR) % 100; item.endMonth = e.get(Calendar.MONTH) + 1; item.endDay = e.get(Calendar.DAY_OF_MONTH);
        item.endHour = eh; item.endMinute = em;
        return item;
    }
}
