/*
 * Butter Knife binding that fills SportRecordActivity's three view fields by looking up their ids
 * under a root view, and nulls them again on unbind.
 */
package com.calrano.runmefit.ui.main.home.sportRecord;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class SportRecordActivity_ViewBinding implements Unbinder {
    private SportRecordActivity target;

    public SportRecordActivity_ViewBinding(SportRecordActivity target) {
        // With no explicit root, the activity window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SportRecordActivity_ViewBinding(SportRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        target.expand_list_view = Utils.findRequiredViewAsType(source, R.id.expand_list_view, "field 'expand_list_view'", ExpandableListView.class);
        target.tv_min_temperature_value = Utils.findRequiredViewAsType(source, R.id.tv_min_temperature_value, "field 'tv_min_temperature_value'", TextView.class);
        target.tv_avg_temperature_value = Utils.findRequiredViewAsType(source, R.id.tv_avg_temperature_value, "field 'tv_avg_temperature_value'", TextView.class);
    }

    @Override
    public void unbind() {
        SportRecordActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expand_list_view = null;
        target.tv_min_temperature_value = null;
        target.tv_avg_temperature_value = null;
    }
}
