/*
 * Fills CyclingFragment's distance text field from the fragment's root view through ButterKnife
 * and clears it in unbind, which throws if called a second time.
 */
package com.calrano.runmefit.ui.main.sport.cycling;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class CyclingFragment_ViewBinding implements Unbinder {
    private CyclingFragment target;

    public CyclingFragment_ViewBinding(CyclingFragment target, View source) {
        this.target = target;

        // Throws when the view is missing or is not a TextView.
        target.tv_cycling_value = Utils.findRequiredViewAsType(source, R.id.tv_cycling_value, "field 'tv_cycling_value'", TextView.class);
    }

    @Override
    public void unbind() {
        CyclingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cycling_value = null;
    }
}
