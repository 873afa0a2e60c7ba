/*
 * Assigns SettingsActivity's four @BindView fields from its layout and clears them again. The
 * one-argument constructor searches the window's decor view, so it needs setContentView to have
 * run. Each lookup throws if the id is missing or the view is not of the expected class.
 */
package com.calrano.runmefit.ui.main.device.settings;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        target.tv_up_hander = Utils.findRequiredViewAsType(source, R.id.tv_up_hander, "field 'tv_up_hander'", TextView.class);
        target.switch_up_hander = Utils.findRequiredViewAsType(source, R.id.switch_up_hander, "field 'switch_up_hander'", Switch.class);
        target.tv_time_format = Utils.findRequiredViewAsType(source, R.id.tv_time_format, "field 'tv_time_format'", TextView.class);
        target.switch_time_format = Utils.findRequiredViewAsType(source, R.id.switch_time_format, "field 'switch_time_format'", Switch.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // unbind works once; this.target is nulled next, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_up_hander = null;
        target.switch_up_hander = null;
        target.tv_time_format = null;
        target.switch_time_format = null;
    }
}
