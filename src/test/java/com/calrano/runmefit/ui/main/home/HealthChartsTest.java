/*
 * Checks each vital-sign screen against the seven days SyncedWatch loads. Today's three readings
 * per vital give the day's minimum, mean and maximum, and each week tab folds all seven days
 * together. The shared SyncedWatch field is closed after every test, so neither the activity nor
 * the watch's range carries into the next test. The second test never syncs, so it sees the empty
 * state, and it stores a single METs record by hand.
 */
package com.calrano.runmefit.ui.main.home;

import static com.calrano.runmefit.ui.main.home.ActivityBarsTest.bars;
import static com.calrano.runmefit.ui.main.home.ActivityBarsTest.tab;
import static com.calrano.runmefit.ui.main.home.ActivityBarsTest.text;
import static org.junit.Assert.assertEquals;

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.MetsInfo;
import com.calrano.runmefit.data.dao.utils.MetsInfoDaoUtil;
import com.calrano.runmefit.ui.main.home.bloodOxygen.BloodOxygenActivity;
import com.calrano.runmefit.ui.main.home.bloodPressure.BloodPressureActivity;
import com.calrano.runmefit.ui.main.home.heartRate.HeartRateActivity;
import com.calrano.runmefit.ui.main.home.mets.MetsActivity;
import com.calrano.runmefit.ui.main.home.pressure.PressureActivity;
import com.calrano.runmefit.ui.main.home.temperature.TemperatureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/** The health screens' charts and minimum, average and maximum, from a synced watch. */
@RunWith(RobolectricTestRunner.class)
public class HealthChartsTest {
    private final SyncedWatch synced = new SyncedWatch();

    @After
    public void tearDown() {
        synced.close();
    }

    @Test
    public void vitalsShowTheDayAndTheWeek() {
        // Syncing first fills the database that every screen opened below reads, and each screen
        // is built fresh after it.
        synced.sync();
        HeartRateActivity heart = SyncedWatch.open(HeartRateActivity.class);
        // Today's heart readings are 60, 90 and 75, so the minimum is 60, the mean 75 and the
        // maximum 90.
        assertEquals(List.of("60", "75", "90"), List.of(text(heart, R.id.tv_min_heart_value), text(heart, R.id.tv_avg_heart_value), text(heart, R.id.tv_max_heart_value)));
        tab(heart, 1);
        // The week tab averages all 21 readings: the first slots sum to 441, the fixed slots add 7
        // × 165 = 1155, and 1596 / 21 = 76.
        assertEquals("76", text(heart, R.id.tv_avg_heart_value)); // (60..66 + 7 * (90 + 75)) / 21

        BloodOxygenActivity oxygen = SyncedWatch.open(BloodOxygenActivity.class);
        // Today's oxygen readings are 95, 99 and 97.
        assertEquals(List.of("95%", "97%", "99%"), List.of(text(oxygen, R.id.tv_min_blood_oxygen_value), text(oxygen, R.id.tv_avg_blood_oxygen_value), text(oxygen, R.id.tv_max_blood_oxygen_value)));

        BloodPressureActivity pressure = SyncedWatch.open(BloodPressureActivity.class);
        // The range pairs the highest systolic, 130, with the lowest diastolic, 70. The mean of
        // 110, 130 and 120 over 70, 90 and 80 gives 120/80.
        assertEquals("130/70", text(pressure, R.id.tv_bp_range_value));
        assertEquals("120/80", text(pressure, R.id.tv_bp_avg_value));
        tab(pressure, 1);
        // Day i's mean systolic is (360 + i) / 3, cut to a whole number, with the oldest bar
        // first. Six days back gives 122, five back 121.67 shown as 121, two back 120.67 shown as
        // 120, and today 120.
        assertEquals(List.of(122f, 121f, 121f, 121f, 120f, 120f, 120f), bars(pressure, R.id.bar_chart)); // mean systolic a day

        PressureActivity stress = SyncedWatch.open(PressureActivity.class);
        // Today's stress readings of 30, 60 and 45 give a mean of 45 and a range of 30-60.
        assertEquals("45", text(stress, R.id.tv_avg_value));
        assertEquals("30-60", text(stress, R.id.tv_min_to_max_value));

        MetsActivity mets = SyncedWatch.open(MetsActivity.class);
        // Day i holds one METs value of 10 + i, so the bars run from 16 for the oldest day down to
        // 10 for today.
        assertEquals(List.of(16f, 15f, 14f, 13f, 12f, 11f, 10f), bars(mets, R.id.bar_char));
        assertEquals("10MET.", text(mets, R.id.tv_today_met));
        // The seven values sum to 91, and 91 / 7 = 13.
        assertEquals("13", text(mets, R.id.tv_avg_met)); // the seven days' mean, not their sum

        TemperatureActivity temperature = SyncedWatch.open(TemperatureActivity.class);
        // Today's temperatures are 36.0, 37.0 and 36.5.
        assertEquals(List.of("36.0", "36.5", "37.0"), List.of(text(temperature, R.id.tv_min_temperature_value), text(temperature, R.id.tv_avg_temperature_value), text(temperature, R.id.tv_max_temperature_value)));
        tab(temperature, 1);
        // On the week tab the maximum is the highest daily mean, and the oldest day has it because
        // its first reading, 36.6, is the largest.
        assertEquals("36.7", text(temperature, R.id.tv_max_temperature_value)); // six days ago: (36.6 + 37 + 36.5) / 3
    }

    @Test
    public void aDayWithoutRecordsShowsNoValues() {
        // No sync has run, so the heart screen finds no records and shows zero for all three
        // values.
        HeartRateActivity heart = SyncedWatch.open(HeartRateActivity.class);
        assertEquals(List.of("0", "0", "0"), List.of(text(heart, R.id.tv_min_heart_value), text(heart, R.id.tv_avg_heart_value), text(heart, R.id.tv_max_heart_value)));

        // Only yesterday's METs are stored.
        Calendar yesterday = SyncedWatch.day(1);
        // The activity serves as the Context for the DAO, and the month is stored 1-based, hence
        // the + 1.
        new MetsInfoDaoUtil(heart).insert(new MetsInfo(yesterday.getTimeInMillis(), yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH), 5));
        MetsActivity mets = SyncedWatch.open(MetsActivity.class);
        // Bars run oldest first, so yesterday is the sixth of seven bars (index 5), and today's
        // bar stays at 0.
        assertEquals(List.of(0f, 0f, 0f, 0f, 0f, 5f, 0f), bars(mets, R.id.bar_char));
        assertEquals("0MET.", text(mets, R.id.tv_today_met));
    }
}
