/*
 * Assigns the fragment's customDateView field from the view with that id under the given root, and
 * unbind sets the field back to null. findRequiredViewAsType throws if the view is missing or has
 * another type.
 */
package com.calrano.runmefit.ui.main.home.femaleHealth.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;
import com.calrano.runmefit.views.calender.CustomDateView;

public class CalenderFragment_ViewBinding implements Unbinder {

    private CalenderFragment target;

    public CalenderFragment_ViewBinding(CalenderFragment target, View source) {
        this.target = target;

        target.customDateView = Utils.findRequiredViewAsType(source, R.id.customDateView, "field 'customDateView'", CustomDateView.class);
    }

    @Override
    public void unbind() {
        CalenderFragment target = this.target;
        // A second unbind is rejected, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customDateView = null;
    }
}
