/*
 * Runs the female-health flow under native graphics, so the calendar can be drawn to a bitmap and
 * read back by colour. cell locates a day's square from the month's first weekday and the view's
 * width. marks samples each square's pixels, and row compares option backgrounds by drawable
 * constant state. The first test sets the period up through PeriodActivity's dialogs, checks the
 * drawn month against a 30-day cycle, records today, reopens the screen and checks Home. The
 * second test drives CustomDateView directly across month changes.
 */
package com.calrano.runmefit.ui.main.home;

import static com.calrano.runmefit.ui.main.home.ActivityBarsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.entity.CardState;
import com.calrano.runmefit.data.spf.SpfCardManager;
import com.calrano.runmefit.ui.main.home.femaleHealth.FemaleHealthActivity;
import com.calrano.runmefit.ui.main.home.femaleHealth.setting.PeriodActivity;
import com.calrano.runmefit.views.calender.CustomDateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Female health: set the period up, see it on the calendar, record today, find it again and on Home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FemaleHealthTest {
    private final SyncedWatch synced = new SyncedWatch();
    /**
     * Captured when the test object is built and used both for the expected marks and for the tap
     * position.
     */
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    @After
    public void tearDown() {
        synced.close();
    }

    /** Where a day of the shown month sits on the calendar. */
    private float[] cell(CustomDateView v, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Zero-based grid index: for a month starting on a Wednesday (DAY_OF_WEEK 4), day 10 gives
        // 3 + 9 = 12, which is column 5, row 1.
        int i = c.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // The width is divided as an integer before becoming a float, so w is a whole number of
        // pixels.
        float w = (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 7;
        // Returns the centre x, the centre y and the side length; rows start one cell height w
        // below the top of the view.
        return new float[]{v.getPaddingLeft() + (i % 7 + 0.5f) * w, w + (i / 7 + 0.5f) * w, w};
    }

    /** The month as drawn: P for a red (period) circle, F for a green (fertile) one, . for none. */
    private String marks(CustomDateView v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        StringBuilder s = new StringBuilder();
        for (int d = 1; d <= Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            float[] c = cell(v, d);
            int red = 0, green = 0;
            for (int x = (int) (c[0] - c[2] / 2); x < c[0] + c[2] / 2; x++)
                for (int y = (int) (c[1] - c[2] / 2); y < c[1] + c[2] / 2; y++) {
                    // In an ARGB pixel, red sits in bits 16 to 23 and green in bits 8 to 15.
                    int p = b.getPixel(x, y), r = (p >> 16) & 0xff, g = (p >> 8) & 0xff;
                    if (r - g > 50) red++;
                    if (g - r > 50) green++;
                }
            // Red is tested first, so a square with more than 20 strongly red and more than 20
            // strongly green pixels counts as P.
            s.append(red > 20 ? 'P' : green > 20 ? 'F' : '.');
        }
        return s.toString();
    }

    /** 's' for each option of a row (children 1..5) that shows the given selected image. */
    private static String row(FemaleHealthActivity a, int row, int selected) {
        ViewGroup g = a.findViewById(row);
        StringBuilder s = new StringBuilder();
        // Child 0 is skipped. Drawables inflated from the same resource share a constant state,
        // which is what makes the comparison work.
        for (int i = 1; i < g.getChildCount(); i++)
            s.append(g.getChildAt(i).getBackground().getConstantState() == a.getDrawable(selected).getConstantState() ? 's' : 'n');
        return s.toString();
    }

    private static Dialog dialog(FemaleHealthActivity a, int id) {
        SyncedWatch.click(a, id);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    @Config(qualifiers = "w411dp")
    public void aPeriodSetUpShowsOnTheCalendarAndTodaysRecordsStayAndShowOnHome() {
        SpfCardManager cards = SpfCardManager.getInstance(synced.context);
        List<CardState> states = cards.getCardStates();
        states.get(9).setSelect(true); // the female health card, chosen as on the edit-cards screen
        cards.saveCardStates(states);
        synced.sync(); // the guide's user is female (sex 1)
        HomeCardsTest.cardView(synced.main.get(), 4).findViewById(R.id.card_item).performClick();
        // The female-health screen is built from the intent the Home card started.
        ActivityController<FemaleHealthActivity> female = Robolectric.buildActivity(FemaleHealthActivity.class,
                shadowOf(synced.main.get()).getNextStartedActivity()).setup();
        SyncedWatch.idle();

        // No start yet: the period settings open first. Today as start, 5 days, every 30 days.
        Intent toPeriod = shadowOf(female.get()).getNextStartedActivity();
        assertEquals(PeriodActivity.class.getName(), toPeriod.getComponent().getClassName());
        PeriodActivity period = Robolectric.buildActivity(PeriodActivity.class, toPeriod).setup().get();
        SyncedWatch.click(period, R.id.tv_date);
        // The date dialog is confirmed without changes, so the start is today.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        SyncedWatch.click(period, R.id.tv_continued);
        Dialog d = ShadowDialog.getLatestDialog();
        WeightTest.drag(d, R.id.wheel_minute, -1); // 6 -> 5
        d.findViewById(R.id.btn_ok).performClick();
        SyncedWatch.click(period, R.id.tv_interval);
        d = ShadowDialog.getLatestDialog();
        WeightTest.drag(d, R.id.wheel_minute, 2); // 28 -> 30
        d.findViewById(R.id.btn_ok).performClick();
        SyncedWatch.click(period, R.id.btn_action);
        // Only the result code is passed back to the female screen; the data is null.
        shadowOf(female.get()).receiveResult(toPeriod, shadowOf(period).getResultCode(), null);
        SyncedWatch.idle();

        CustomDateView calendar = female.get().findViewById(R.id.customDateView);
        assertTrue(female.get().findViewById(R.id.fl_female).getHeight() >= calendar.getHeight()); // every week row shows whole
        StringBuilder expected = new StringBuilder();
        for (int day = 1; day <= Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            // floorMod keeps days before today positive. With today the 10th, day 8 gives 28 ('.')
            // and day 22 gives 12 ('F'); diffs 0 to 4 are the five period days.
            int diff = Math.floorMod(day - today, 30);
            expected.append(diff < 5 ? 'P' : diff >= 11 && diff <= 20 ? 'F' : '.');
        }
        assertEquals(expected.toString(), marks(calendar));

        // Pick today and record it.
        float[] c = cell(calendar, today);
        long t = SystemClock.uptimeMillis();
        // A single down event selects today's cell.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        SyncedWatch.click(female.get(), R.id.rl_menalgia_moderate);
        SyncedWatch.click(female.get(), R.id.rl_flow_normal);
        SyncedWatch.click(female.get(), R.id.rl_mood_usual);
        d = dialog(female.get(), R.id.rl_symptom);
        d.findViewById(R.id.cb_symptom2).performClick();
        d.findViewById(R.id.cb_symptom4).performClick();
        d.findViewById(R.id.btn_ok).performClick();
        d = dialog(female.get(), R.id.rl_sexual);
        d.findViewById(R.id.cb_sexual3).performClick();
        d.findViewById(R.id.btn_ok).performClick();
        // Fully destroys the screen so that the checks below read only what was stored.
        female.pause().stop().destroy();

        FemaleHealthActivity again = SyncedWatch.open(FemaleHealthActivity.class);
        assertTrue(((Switch) again.findViewById(R.id.switch_period)).isChecked());
        // Moderate marks the first four of the five options, and the normal-flow choice does the
        // same.
        assertEquals("ssssn", row(again, R.id.rl_menalgia, R.drawable.ic_menalgia_check_s));
        assertEquals("ssssn", row(again, R.id.rl_flow, R.drawable.ic_flow_check_s));
        assertEquals("nnsnn", row(again, R.id.rl_mood, R.drawable.ic_mood_usual_s));
        // Each symptom name is followed by a space, including the last one.
        assertEquals("Headache Bloating ", text(again, R.id.tv_symptom));
        assertEquals("Unprotected", text(again, R.id.tv_sexual));

        ((SmartRefreshLayout) synced.main.get().findViewById(R.id.refresh_home)).autoRefresh();
        SyncedWatch.idle();
        assertEquals("Female health=Period", HomeCardsTest.cards(synced.main.get()).get(4));
    }

    @Test
    public void theCalendarShownForAnotherMonthKeepsOnlyWhatThatMonthHas() {
        CustomDateView v = new CustomDateView(synced.context);
        List<Calendar> checked = new ArrayList<>();
        // Collects every day the view reports as checked.
        v.setOnCheckedListener(checked::add);
        v.setCurrentDate(System.currentTimeMillis());
        Calendar month = Calendar.getInstance();
        month.set(2015, Calendar.MAY, 1); // 31 days from a Friday: six rows
        v.setCurrentDate(month.getTimeInMillis());
        assertNull(ReflectionHelpers.getField(v, "mTodayPoint")); // today is not in May 2015
        // Exactly 700 px wide with an unspecified height, so the view chooses the height of its
        // rows itself.
        v.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 700, v.getMeasuredHeight());
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 650, 0)); // the 31st, sixth row
        assertEquals(31, checked.get(0).get(Calendar.DAY_OF_MONTH));
        month.set(2015, Calendar.FEBRUARY, 1); // 28 days from a Sunday: four rows
        v.setCurrentDate(month.getTimeInMillis());
        assertTrue(v.isLayoutRequested()); // for its new height
        v.setPeriodDates(List.of(), List.of()); // no row six to report
        // Only the tap on the 31st was reported.
        assertEquals(1, checked.size());
    }
}
