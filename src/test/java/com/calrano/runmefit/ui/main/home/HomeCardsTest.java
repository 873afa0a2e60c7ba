/*
 * Drives the Edit cards screen as a user would, then checks the Home card list it leaves behind,
 * both when Home resumes and when MainActivity is rebuilt from scratch. editCards, layout,
 * cardView and cards are static so WeightTest can reuse them. editCards needs a synced
 * MainActivity controller and leaves Home resumed, with heart rate removed and weight and
 * temperature added. RecyclerViews get no layout pass on their own here, so layout forces one
 * before any child is read.
 */
package com.calrano.runmefit.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.runmefit.R;
import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.ui.main.MainActivity;
import com.calrano.runmefit.ui.main.home.editCard.EditCardActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Edit cards: the Home screen shows the chosen cards after coming back and after a restart. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    private final SyncedWatch synced = new SyncedWatch();

    @After
    public void tearDown() {
        synced.close();
    }

    /** Removes the heart-rate card and adds the weight and temperature cards, as a user taps them. */
    static void editCards(ActivityController<MainActivity> main) {
        SyncedWatch.click(main.get(), R.id.tv_edit_card);
        // Main is paused and stopped as it would be beneath the edit screen, and it is restarted
        // at the end so Home shows the saved choice.
        main.pause().stop();
        ActivityController<EditCardActivity> edit = Robolectric.buildActivity(EditCardActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        RecyclerView added = edit.get().findViewById(R.id.recycler_add), more = edit.get().findViewById(R.id.recycler_def);
        assertTrue(added.getChildAt(0).findViewById(R.id.tv_name).getWidth() > 0); // the name shows beside Remove
        added.getChildAt(0).findViewById(R.id.btn_del).performClick(); // heart rate
        // The add list is laid out before each tap, because its rows exist only after a layout and
        // the lists change after every tap.
        layout(more);
        more.getChildAt(1).findViewById(R.id.btn_add).performClick(); // weight, after sport
        layout(more);
        more.getChildAt(3).findViewById(R.id.btn_add).performClick(); // temperature, after sport, blood pressure, oxygen
        edit.pause().stop().destroy();
        main.restart().start().resume();
        SyncedWatch.idle();
    }

    static void layout(View v) {
        // Exact 1000 × 3000 pixel specs give the RecyclerView room to lay out its rows, so
        // getChildAt can find them.
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 3000);
    }

    static View cardView(Activity main, int i) {
        RecyclerView home = main.findViewById(R.id.recycler_home);
        layout(home);
        // getChildAt returns null when fewer than i + 1 cards were laid out.
        return home.getChildAt(i);
    }

    /** Each Home card as "name=data". */
    static List<String> cards(Activity main) {
        RecyclerView home = main.findViewById(R.id.recycler_home);
        layout(home);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < home.getChildCount(); i++) {
            View card = home.getChildAt(i);
            // Both views are cast to TextView, so every card layout must hold tv_name and tv_data.
            cards.add(((TextView) card.findViewById(R.id.tv_name)).getText() + "=" + ((TextView) card.findViewById(R.id.tv_data)).getText());
        }
        return cards;
    }

    @Test
    public void chosenCardsShowAfterComingBackAndAfterARestartWithTheTemperatureUnit() {
        synced.sync();
        editCards(synced.main);
        // The unit is written straight into preferences, and the refresh below then reloads the
        // cards while it is set.
        new SpfUtils(synced.context, "unit").put("com.other", 1); // Fahrenheit, as the system settings screen saves it
        ((SmartRefreshLayout) synced.main.get().findViewById(R.id.refresh_home)).autoRefresh();
        SyncedWatch.idle();
        // The newest temperature synced is 36.5 °C.
        List<String> shown = List.of("Sleep=3", "Stress=44", "METs=10", "Weight=", "Temperature=97.7°F");
        assertEquals(shown, cards(synced.main.get()));
        synced.main.pause().stop().destroy();
        // A new MainActivity has no state from the old one, so it must rebuild the same list from
        // what was stored.
        synced.main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(shown, cards(synced.main.get()));
    }
}
