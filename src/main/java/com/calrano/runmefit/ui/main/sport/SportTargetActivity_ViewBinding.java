/*
 * Connects SportTargetActivity's layout to its fields and its click handler through ButterKnife.
 * The constructor looks up three text views and three cards in the given root view. It stores the
 * text views in the activity and keeps the cards so their listeners can be removed later. All
 * three cards forward taps to the single target.onClick, which must tell them apart by the view it
 * receives. unbind undoes this once, and a second call throws.
 */
package com.calrano.runmefit.ui.main.sport;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class SportTargetActivity_ViewBinding implements Unbinder {
    private SportTargetActivity target;

    private View view7f090071;
    private View view7f090070;
    private View view7f090072;

    /**
     * Searches the window's decor view, so the activity's content view must already be set when
     * this runs.
     */
    public SportTargetActivity_ViewBinding(SportTargetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SportTargetActivity_ViewBinding(final SportTargetActivity target, View source) {
        this.target = target;

        View view;
        target.tv_calorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tv_calorie'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // findRequiredView throws if the layout has no view with this id, so a missing card fails
        // here rather than later as a null. The debouncing listener collapses rapid repeated taps
        // into one onClick call.
        view = Utils.findRequiredView(source, R.id.card_distance, "method 'onClick'");
        view7f090071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_calorie, "method 'onClick'");
        view7f090070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_time, "method 'onClick'");
        view7f090072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SportTargetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the binding as released, which is what makes a repeated unbind
        // throw above.
        this.target = null;

        target.tv_calorie = null;
        target.tv_distance = null;
        target.tv_time = null;

        // Each listener is removed before its card reference is dropped, so the views no longer
        // hold anonymous listeners that capture the activity.
        view7f090071.setOnClickListener(null);
        view7f090071 = null;
        view7f090070.setOnClickListener(null);
        view7f090070 = null;
        view7f090072.setOnClickListener(null);
        view7f090072 = null;
    }
}
