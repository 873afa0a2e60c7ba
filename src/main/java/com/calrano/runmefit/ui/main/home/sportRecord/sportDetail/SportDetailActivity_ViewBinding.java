/*
 * Butter Knife binding for SportDetailActivity. It looks up the thirteen TextViews the detail
 * screen writes into and assigns them to the activity's fields by id. unbind sets every one of
 * those fields back to null, and it may be called only once per binding.
 */
package com.calrano.runmefit.ui.main.home.sportRecord.sportDetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class SportDetailActivity_ViewBinding implements Unbinder {
    private SportDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must be inflated
     * before this constructor runs.
     */
    public SportDetailActivity_ViewBinding(SportDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id or a view of another type makes construction
     * fail before getIntent can write into these fields.
     */
    public SportDetailActivity_ViewBinding(SportDetailActivity target, View source) {
        this.target = target;

        // The string argument names the field in the failure message so a broken layout can be
        // traced to the right view.
        target.tv_sport_type = Utils.findRequiredViewAsType(source, R.id.tv_sport_type, "field 'tv_sport_type'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_distance_value = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tv_distance_value'", TextView.class);
        target.tv_sport_time_v = Utils.findRequiredViewAsType(source, R.id.tv_sport_time_v, "field 'tv_sport_time_v'", TextView.class);
        target.tv_sport_reliang_value = Utils.findRequiredViewAsType(source, R.id.tv_sport_reliang_value, "field 'tv_sport_reliang_value'", TextView.class);
        target.tv_sport_avg_speed_value = Utils.findRequiredViewAsType(source, R.id.tv_sport_avg_speed_value, "field 'tv_sport_avg_speed_value'", TextView.class);
        target.tv_sport_speed_of_hours_value = Utils.findRequiredViewAsType(source, R.id.tv_sport_speed_of_hours_value, "field 'tv_sport_speed_of_hours_value'", TextView.class);
        target.tv_sport_avg_buping_value = Utils.findRequiredViewAsType(source, R.id.tv_sport_avg_buping_value, "field 'tv_sport_avg_buping_value'", TextView.class);
        target.tv_sport_avg_bufu_value = Utils.findRequiredViewAsType(source, R.id.tv_sport_avg_bufu_value, "field 'tv_sport_avg_bufu_value'", TextView.class);
        target.tv_sport_total_count_value = Utils.findRequiredViewAsType(source, R.id.tv_sport_total_count_value, "field 'tv_sport_total_count_value'", TextView.class);
        target.tv_sport_heart_value = Utils.findRequiredViewAsType(source, R.id.tv_sport_heart_value, "field 'tv_sport_heart_value'", TextView.class);
        target.tv_sport_distance_up_count_value = Utils.findRequiredViewAsType(source, R.id.tv_sport_distance_up_count_value, "field 'tv_sport_distance_up_count_value'", TextView.class);
        target.tv_sport_distance_down_count_value = Utils.findRequiredViewAsType(source, R.id.tv_sport_distance_down_count_value, "field 'tv_sport_distance_down_count_value'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets target be cleared on the binding before the activity's fields are
        // reset.
        SportDetailActivity target = this.target;
        // A null target means unbind already ran, so a repeated call is rejected with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, and any later write into them, such as
        // from getIntent, would throw NullPointerException.
        target.tv_sport_type = null;
        target.tv_date = null;
        target.tv_distance_value = null;
        target.tv_sport_time_v = null;
        target.tv_sport_reliang_value = null;
        target.tv_sport_avg_speed_value = null;
        target.tv_sport_speed_of_hours_value = null;
        target.tv_sport_avg_buping_value = null;
        target.tv_sport_avg_bufu_value = null;
        target.tv_sport_total_count_value = null;
        target.tv_sport_heart_value = null;
        target.tv_sport_distance_up_count_value = null;
        target.tv_sport_distance_down_count_value = null;
    }
}
