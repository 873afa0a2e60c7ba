/*
 * Stores two workouts in different months, opens the workout list, and checks its totals and its
 * month groups, with the newer month first. It then checks that the older month's first workout
 * opens a detail screen showing its distance. The totals are read from views whose ids carry
 * temperature names.
 */
package com.calrano.runmefit.ui.main.home;

import static com.calrano.runmefit.ui.main.home.ActivityBarsTest.text;
import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.SportInfo;
import com.calrano.runmefit.data.dao.utils.SportInfoDaoUtil;
import com.calrano.runmefit.ui.main.home.sportRecord.SportRecordActivity;
import com.calrano.runmefit.ui.main.home.sportRecord.sportDetail.SportDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved workouts listed by month with totals; a record opens its details. */
@RunWith(RobolectricTestRunner.class)
public class SportRecordTest {
    @Test
    public void workoutsListByMonthWithTotalsAndOpenTheirDetails() {
        SportInfoDaoUtil dao = new SportInfoDaoUtil(RuntimeEnvironment.getApplication());
        // As the workout screen saves them: id is the start time.
        dao.insert(new SportInfo(1_000L, 0, 0, 2024, 9, 30, 120, "2.50", "", 3000, 900, 0, 0, 0, "", "", "", ""));
        dao.insert(new SportInfo(2_000L, 1, 0, 2024, 10, 1, 80, "1.25", "", 2000, 600, 0, 0, 0, "", "", "", ""));
        SportRecordActivity records = SyncedWatch.open(SportRecordActivity.class);
        // The distance total is 2.50 + 1.25 = 3.75, and the seventh constructor values give 120 +
        // 80 = 200.
        assertEquals("3.75", text(records, R.id.tv_min_temperature_value));
        assertEquals("200", text(records, R.id.tv_avg_temperature_value));
        ExpandableListView list = records.findViewById(R.id.expand_list_view);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("2024/10", list.getExpandableListAdapter().getGroup(0));
        list.expandGroup(1);
        // Position 2 reaches a workout only because group 1 was expanded just above; the click
        // needs no view.
        list.performItemClick(null, 2, 0); // group 2024/10, group 2024/09, its first workout
        // The detail belongs to the older month's workout, whose distance is 2.50.
        SportDetailActivity detail = SyncedWatch.next(records, SportDetailActivity.class);
        assertEquals("2.50", text(detail, R.id.tv_distance_value));
    }
}
