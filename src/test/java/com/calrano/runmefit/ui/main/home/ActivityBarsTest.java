/*
 * Checks the steps, heat and distance screens against data from a SyncedWatch, which also supplies
 * the open, click and day helpers. The static tab, text and bars helpers are package-visible so
 * other tests can reuse them. The expected numbers follow from the synced data: daily steps are
 * 300 today, 301 yesterday and so on up to 306 six days ago, so the week sums to 2121. The last
 * test instead writes two StepInfo rows directly and checks where they fall on the year tab.
 */
package com.calrano.runmefit.ui.main.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.StepInfo;
import com.calrano.runmefit.data.dao.utils.StepInfoDaoUtil;
import com.calrano.runmefit.ui.main.home.distance.DistanceActivity;
import com.calrano.runmefit.ui.main.home.heat.HeatActivity;
import com.calrano.runmefit.ui.main.home.steps.StepsActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Steps, calories and distance: bars by day, week, month and year from a synced watch. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBarsTest {
    /**
     * One watch per test, closed in tearDown.
     */
    private final SyncedWatch synced = new SyncedWatch();

    @After
    public void tearDown() {
        synced.close();
    }

    static void tab(Activity a, int position) {
        ((ViewGroup) a.findViewById(R.id.tabLayout)).getChildAt(position).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<Float> bars(Activity a, int id) {
        // Only the first data set is read, with Y values in entry order.
        IDataSet<?> set = ((BarChart) a.findViewById(id)).getData().getDataSetByIndex(0);
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) values.add(set.getEntryForIndex(i).getY());
        return values;
    }

    @Test
    public void tabsAndDatesChangeTheBarsAndTotals() {
        synced.sync();
        StepsActivity steps = SyncedWatch.open(StepsActivity.class);
        assertEquals("300", text(steps, R.id.tv_total_steps));
        assertEquals(300f, bars(steps, R.id.bar_char).get(0), 0); // the steps of 00:00-00:45 stand on hour 0
        SyncedWatch.click(steps, R.id.iv_previous);
        Calendar yesterday = SyncedWatch.day(1);
        // The date shows without zero padding, and the month gets +1 because Calendar months start
        // at 0.
        assertEquals(yesterday.get(Calendar.YEAR) + "/" + (yesterday.get(Calendar.MONTH) + 1) + "/" + yesterday.get(Calendar.DAY_OF_MONTH), text(steps, R.id.tv_date));
        assertEquals("301", text(steps, R.id.tv_total_steps));
        tab(steps, 1);
        // The week runs oldest first, from 306 six days ago down to today's 300: 7 × 303 = 2121.
        assertEquals(List.of(306f, 305f, 304f, 303f, 302f, 301f, 300f), bars(steps, R.id.bar_char));
        assertEquals("2121", text(steps, R.id.tv_total_steps));
        SyncedWatch.click(steps, R.id.iv_previous);
        assertEquals("0", text(steps, R.id.tv_total_steps)); // the week before shares no day
        tab(steps, 2);
        // The month tab has 30 bars, with today last at index 29.
        assertEquals(30, bars(steps, R.id.bar_char).size());
        assertEquals(300f, bars(steps, R.id.bar_char).get(29), 0);
        tab(steps, 3);
        // Index 11 is the last of the year bars.
        assertEquals(2121f, bars(steps, R.id.bar_char).get(11), 0);

        HeatActivity heat = SyncedWatch.open(HeatActivity.class);
        assertEquals("12", text(heat, R.id.tv_total_heat));
        tab(heat, 1);
        // The week's 105 over seven days gives the average of 15.
        assertEquals("105", text(heat, R.id.tv_total_heat));
        assertEquals("15", text(heat, R.id.tv_avg_num));

        DistanceActivity distance = SyncedWatch.open(DistanceActivity.class);
        assertEquals("0.21", text(distance, R.id.tv_total_distances));
        tab(distance, 1);
        assertEquals("1.49", text(distance, R.id.tv_total_distances));
    }

    @Test
    public void theYearTabKeepsTheLastDayOfAMonthApartFromTheFirstOfTheNext() {
        StepInfoDaoUtil dao = new StepInfoDaoUtil(RuntimeEnvironment.getApplication());
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = (Calendar) first.clone();
        last.add(Calendar.DAY_OF_MONTH, -1);
        // Ids 1 and 2 go to the last day of the previous month (5 steps) and the first day of this
        // month (7 steps); the month is stored 1-based.
        long id = 1;
        for (Calendar c : new Calendar[]{last, first}) {
            StepInfo step = new StepInfo();
            step.set_id(id++);
            step.setYear(c.get(Calendar.YEAR));
            step.setMonth(c.get(Calendar.MONTH) + 1);
            step.setDay(c.get(Calendar.DAY_OF_MONTH));
            // A reference comparison is enough because the loop iterates over these exact two
            // objects.
            step.setStepCount(c == first ? 7 : 5);
            dao.insertStepInfo(step);
        }
        StepsActivity steps = SyncedWatch.open(StepsActivity.class);
        tab(steps, 3);
        // Bars 10 and 11 must carry 5 and 7 separately; a merged bar would fail this check.
        assertEquals(List.of(5f, 7f), bars(steps, R.id.bar_char).subList(10, 12));
    }
}
