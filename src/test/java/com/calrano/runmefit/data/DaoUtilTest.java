/*
 * Checks that rows written through each DAO helper come back through that helper's queries: by
 * date, hour, month, id range, type, MAC, id and last row. Every helper is built on the
 * Robolectric application, and each test inserts rows with chosen ids and then queries them. The
 * assertions count rows as if each test starts with empty tables, so `queryAll().get(0)` and a
 * null `queryLast()` depend on that. List fields such as an alarm's cycle or a symptom list must
 * come back equal, in the same order, with an empty list kept as an empty list.
 */
package com.calrano.runmefit.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.calrano.runmefit.data.dao.AlarmInfo;
import com.calrano.runmefit.data.dao.BleDeviceInfo;
import com.calrano.runmefit.data.dao.FemaleHealthInfo;
import com.calrano.runmefit.data.dao.HeartRateInfo;
import com.calrano.runmefit.data.dao.MetsInfo;
import com.calrano.runmefit.data.dao.SportInfo;
import com.calrano.runmefit.data.dao.StepInfo;
import com.calrano.runmefit.data.dao.TemperatureInfo;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.WeightInfo;
import com.calrano.runmefit.data.dao.utils.AlarmInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.BleDeviceInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.FemaleInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.HeartRateInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.MetsInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.SportInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.StepInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.TemperatureInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.WeightInfoDaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DaoUtilTest {
    /**
     * Every helper in a test opens its database through this one Robolectric application.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the id from month, day and hour, so no two of the test's readings share one. For
     * example, March 30 at hour 8 gives 3*10000 + 30*100 + 8 = 33008, the id that `queryById` asks
     * for below.
     */
    private static HeartRateInfo heartRate(int month, int day, int hour, int value) {
        return new HeartRateInfo((long) (month * 10000 + day * 100 + hour), 2024, month, day, 0, 120, 80, 97, value, 0L, hour, 0);
    }

    @Test
    public void heartRatesAreFoundByDayHourAndMonth() {
        HeartRateInfoDaoUtil util = new HeartRateInfoDaoUtil(context);
        // Two readings fall on March 30 (hours 8 and 9), one on March 31 and one on April 1. The
        // date query should therefore find 2, the hour query the 75 reading, and the March query
        // 3, leaving out the April row.
        util.insertMult(Arrays.asList(heartRate(3, 30, 8, 70), heartRate(3, 30, 9, 75), heartRate(3, 31, 8, 80), heartRate(4, 1, 8, 90)));

        assertEquals(2, util.queryByDate(2024, 3, 30).size());
        assertEquals(75, util.queryByDateOfHour(2024, 3, 30, 9).get(0).getHeartRaveValue());
        assertEquals(3, util.queryByMonth(2024, 3).size());
        // 97 is the value passed in that position by `heartRate`, so this checks that the row
        // found by its derived id keeps its other columns.
        assertEquals(97, util.queryById(33008).getOxygen());
    }

    @Test
    public void stepsAndSportsAreFoundByDayMonthTypeAndLast() {
        StepInfoDaoUtil steps = new StepInfoDaoUtil(context);
        // Days 1 to 3 get 1000 * day steps, so day 2 holds 2000 and the month holds three rows.
        for (int day = 1; day <= 3; day++) {
            StepInfo info = new StepInfo();
            info.set_id((long) day);
            info.setYear(2024);
            info.setMonth(5);
            info.setDay(day);
            info.setStepCount(1000 * day);
            steps.insertStepInfo(info);
        }
        assertEquals(2000, steps.queryStepInfoByDate(2024, 5, 2).get(0).getStepCount());
        assertEquals(3, steps.queryStepInfoByMonth(2024, 5).size());

        SportInfoDaoUtil sports = new SportInfoDaoUtil(context);
        // Ids 100 to 102 take types 0 to 2, and the distance is built by string concatenation,
        // giving "1.50", "1.51" and "1.52". Type 1 therefore yields "1.51", and the last row, id
        // 102, has type 2.
        for (int type = 0; type < 3; type++) {
            SportInfo info = new SportInfo();
            info.set_id(100L + type);
            info.setSport_type(type);
            info.setDistance("1.5" + type);
            sports.insert(info);
        }
        assertEquals("1.51", sports.queryStepInfoBySportType(1).get(0).getDistance());
        assertEquals(2, sports.queryLast().getSport_type());
    }

    @Test
    public void metsAndWeightsAreFoundBetweenIdsAndLast() {
        MetsInfoDaoUtil mets = new MetsInfoDaoUtil(context);
        WeightInfoDaoUtil weights = new WeightInfoDaoUtil(context);
        // Checked before any insert: on an empty table `queryLast` returns null rather than
        // throwing.
        assertNull(mets.queryLast());
        // For ids 1 to 5 the day equals the id, mets is id * 2 and weight is "6" + id + ".5". Id
        // 5, the last row, gives mets 10 and weight "65.5".
        for (long id = 1; id <= 5; id++) {
            MetsInfo info = new MetsInfo(id, 2024, 1, (int) id, (int) id * 2);
            mets.insert(info);
            weights.insert(new WeightInfo(id, 2024, 1, (int) id, "6" + id + ".5"));
        }
        // Ids 2, 3 and 4 match, so both bounds are inclusive. The weight query from 4 to 9 finds
        // only ids 4 and 5, so an upper bound past the last row is harmless.
        assertEquals(3, mets.queryByBetween(2, 4).size());
        assertEquals(10, mets.queryLast().getMets());
        assertEquals("65.5", weights.queryLast().getWeight());
        assertEquals(2, weights.queryByBetween(4, 9).size());
    }

    @Test
    public void todaysLastTemperatureSkipsZeroReadings() {
        // The readings use today's date because the query under test looks only at the current
        // day. `Calendar.MONTH` is zero-based, hence the +1.
        Calendar now = Calendar.getInstance();
        TemperatureInfoDaoUtil util = new TemperatureInfoDaoUtil(context);
        // The zero reading is inserted last, so the expected 3700 is the latest reading that is
        // not zero, not simply the last row.
        int[] values = {3650, 3700, 0};
        for (int i = 0; i < values.length; i++) {
            util.insert(new TemperatureInfo((long) i + 1, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                    now.get(Calendar.DAY_OF_MONTH), i, 0, values[i], 0L, 0, null, 0));
        }
        assertEquals(3700, util.queryLastNotZero().getTmpHandler());
    }

    @Test
    public void listsAndKeysRoundTrip() {
        AlarmInfoDaoUtil alarms = new AlarmInfoDaoUtil(context);
        // A null id leaves the key to the database. `queryAll().get(0)` then works because this is
        // the only alarm, and the seven-entry cycle must return unchanged, order included.
        alarms.insert(new AlarmInfo(null, true, 7, 30, Arrays.asList("0", "1", "1", "1", "1", "1", "0"), "Run"));
        AlarmInfo alarm = alarms.queryAll().get(0);
        assertEquals(Arrays.asList("0", "1", "1", "1", "1", "1", "0"), alarm.getCycle());

        FemaleInfoDaoUtil female = new FemaleInfoDaoUtil(context);
        female.insert(new FemaleHealthInfo(1L, 2024, 6, 2, 1, 1, 2, 3, 4, Arrays.asList("1", "5"), 0));
        // An empty symptom list must come back as an empty list: `size()` on null would throw
        // here.
        female.insert(new FemaleHealthInfo(2L, 2024, 7, 2, 1, 1, 2, 3, 4, Arrays.asList(), 0));
        assertEquals(Arrays.asList("1", "5"), female.queryByMonth(2024, 6).get(0).getSymptom());
        assertEquals(0, female.queryById(2L).getSymptom().size());

        BleDeviceInfoDaoUtil devices = new BleDeviceInfoDaoUtil(context);
        // `queryByMac` returns a list, so the test reads its first entry.
        devices.insert(new BleDeviceInfo("AA:BB:CC:DD:EE:FF", "GTS1", 2, 1));
        assertEquals("GTS1", devices.queryByMac("AA:BB:CC:DD:EE:FF").get(0).getName());

        UserInfoDaoUtil users = new UserInfoDaoUtil(context);
        // Only the id and weight are set. Weight is stored as a string and must round-trip as
        // "60.5".
        UserInfo user = new UserInfo();
        user.set_id(1L);
        user.setWeight("60.5");
        users.insert(user);
        assertEquals("60.5", users.queryById(1L).getWeight());
    }
}
