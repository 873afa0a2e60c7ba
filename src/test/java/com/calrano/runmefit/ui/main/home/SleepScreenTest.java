/*
 * Syncs the seven nights from SyncedWatch and checks three things: the day view's stage minutes
 * and tip, the week tab's stacked bars and average, and that tapping the newest bar shows today's
 * month/day. The chart is drawn once onto a bitmap before the touch so that it has bar positions
 * for the tap to hit.
 */
package com.calrano.runmefit.ui.main.home;

import static com.calrano.runmefit.ui.main.home.ActivityBarsTest.bars;
import static com.calrano.runmefit.ui.main.home.ActivityBarsTest.tab;
import static com.calrano.runmefit.ui.main.home.ActivityBarsTest.text;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calrano.runmefit.R;
import com.calrano.runmefit.ui.main.home.sleep.SleepNewActivity;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/** The sleep screen from a synced watch: the night's stages and the week's nights. */
@RunWith(RobolectricTestRunner.class)
public class SleepScreenTest {
    private final SyncedWatch synced = new SyncedWatch();

    @After
    public void tearDown() {
        synced.close();
    }

    @Test
    public void sleepShowsTheNightsStagesAndTheWeeksNights() {
        synced.sync();
        SleepNewActivity sleep = SyncedWatch.open(SleepNewActivity.class);
        // Today's night holds 120 minutes of deep sleep and 90 of light sleep. The 10 awake
        // minutes are left out of the 210 minutes counted as sleep.
        assertEquals("120", text(sleep, R.id.tv_sleep_deep_val));
        assertEquals("90", text(sleep, R.id.tv_sleep_shallow_val));
        assertEquals("Too little sleep", text(sleep, R.id.tv_sleep_time_tips)); // 210 minutes asleep
        tab(sleep, 1);
        // Oldest night first, as the axis labels run; each bar stacks deep, light and awake.
        assertEquals(List.of(226f, 225f, 224f, 223f, 222f, 221f, 220f), bars(sleep, R.id.bar_chart));
        // The mean of 220 to 226 is 223 minutes, which is 3 hours 43.
        assertEquals("3", text(sleep, R.id.tv_sleep_avg_hour));
        assertEquals("43", text(sleep, R.id.tv_sleep_avg_min));
        // Tapping the newest bar, as drawn, names its night.
        BarChart chart = sleep.findViewById(R.id.bar_chart);
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        // An ACTION_UP at the chart's right edge lands on the rightmost bar, which is today's
        // night.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, chart.getWidth(), 0, 0));
        Calendar today = SyncedWatch.day(0);
        // Calendar months are 0-based, hence the + 1.
        assertEquals((today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DAY_OF_MONTH), text(sleep, R.id.tv_time));
    }

}
