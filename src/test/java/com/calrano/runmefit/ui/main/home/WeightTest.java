/*
 * Adds a weight through the input screen for the 1st of the current month, then checks it on the
 * weight screen's day view and on the Home weight card. It reuses HomeCardsTest.editCards so that
 * a weight card exists at position 3. The date and weight pickers are driven with drag, which
 * fakes one vertical swipe per call.
 */
package com.calrano.runmefit.ui.main.home;

import static com.calrano.runmefit.ui.main.home.ActivityBarsTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calrano.runmefit.R;
import com.calrano.runmefit.ui.main.home.weight.WeightActivity;
import com.calrano.runmefit.ui.main.home.weight.input.WeightInputActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** A weight added for a chosen date shows on the weight screen and the Home weight card. */
@RunWith(RobolectricTestRunner.class)
public class WeightTest {
    private final SyncedWatch synced = new SyncedWatch();

    @After
    public void tearDown() {
        synced.close();
    }

    /** Drags a wheel by a number of items (positive: on to later items). */
    static void drag(Dialog dialog, int wheel, int items) {
        View v = dialog.findViewById(wheel);
        // Positive item counts give a negative y, which is an upward swipe. Each item counts as 20
        // dp × 1.6, converted to pixels by the density, so at density 1 a drag of 2 items ends at
        // y = -64.
        float y = -items * 20 * v.getResources().getDisplayMetrics().density * 1.6f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share one timestamp and x = 10; only the vertical position differs.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void aWeightForTheFirstOfTheMonthShowsOnItsDayAndOnTheHomeCard() {
        synced.sync();
        HomeCardsTest.editCards(synced.main);
        // After editCards, index 3 is the weight card, in the order sleep, stress, METs, weight,
        // temperature.
        View weightCard = HomeCardsTest.cardView(synced.main.get(), 3);
        weightCard.findViewById(R.id.card_item).performClick();
        WeightActivity weight = SyncedWatch.next(synced.main.get(), WeightActivity.class);
        SyncedWatch.click(weight, R.id.tv_input_weight);
        WeightInputActivity input = SyncedWatch.next(weight, WeightInputActivity.class);
        SyncedWatch.click(input, R.id.card_date);
        Dialog date = ShadowDialog.getLatestDialog();
        // Forty items back is more than any month has, so the drag reaches the first day.
        drag(date, R.id.wheel_day, -40); // to the 1st
        date.findViewById(R.id.btn_ok).performClick();
        SyncedWatch.click(input, R.id.card_weight);
        Dialog kilos = ShadowDialog.getLatestDialog();
        drag(kilos, R.id.wheel_first, 2); // 65 -> 67
        // Three items on the second wheel give the .3 in 67.3.
        drag(kilos, R.id.wheel_second, 3);
        kilos.findViewById(R.id.btn_ok).performClick();
        SyncedWatch.click(input, R.id.tv_right);

        WeightActivity again = SyncedWatch.open(WeightActivity.class);
        // A fresh weight screen starts on today, and each tap on previous steps back one day. On
        // the 5th, for example, DAY_OF_MONTH - 1 = 4 taps reach the 1st.
        for (int i = 1; i < Calendar.getInstance().get(Calendar.DAY_OF_MONTH); i++) SyncedWatch.click(again, R.id.iv_previous);
        assertEquals("67.3", text(again, R.id.tv_weight_value));
        ((SmartRefreshLayout) synced.main.get().findViewById(R.id.refresh_home)).autoRefresh();
        SyncedWatch.idle();
        assertEquals("Weight=67.3", HomeCardsTest.cards(synced.main.get()).get(3));
    }
}
