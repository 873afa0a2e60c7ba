/*
 * Fills OutDoorFragment's distance text field from the fragment's root view through ButterKnife
 * and nulls it in unbind, which throws on a second call.
 */
package com.calrano.runmefit.ui.main.sport.outdoor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class OutDoorFragment_ViewBinding implements Unbinder {
    private OutDoorFragment target;

    public OutDoorFragment_ViewBinding(OutDoorFragment target, View source) {
        this.target = target;

        // Throws when the view is missing or is not a TextView.
        target.tv_run_value = Utils.findRequiredViewAsType(source, R.id.tv_run_value, "field 'tv_run_value'", TextView.class);
    }

    @Override
    public void unbind() {
        OutDoorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_run_value = null;
    }
}
