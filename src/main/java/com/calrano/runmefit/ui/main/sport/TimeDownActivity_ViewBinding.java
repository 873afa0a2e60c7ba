/*
 * Fills TimeDownActivity's countdown image field from its layout through ButterKnife and clears it
 * again in unbind, which may run only once per binding.
 */
package com.calrano.runmefit.ui.main.sport;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class TimeDownActivity_ViewBinding implements Unbinder {
    private TimeDownActivity target;

    public TimeDownActivity_ViewBinding(TimeDownActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimeDownActivity_ViewBinding(TimeDownActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or that view is not an ImageView.
        target.img_time_down = Utils.findRequiredViewAsType(source, R.id.img_time_down, "field 'img_time_down'", ImageView.class);
    }

    @Override
    public void unbind() {
        TimeDownActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_time_down = null;
    }
}
