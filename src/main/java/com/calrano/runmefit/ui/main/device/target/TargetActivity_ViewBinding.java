/*
 * Assigns TargetActivity's three label fields and wires its three goal cards to onClick, which
 * switches on the clicked view's id. The card views are kept in fields so unbind can detach their
 * listeners. Each lookup throws if the id is missing or has the wrong type. The one-argument
 * constructor searches the window's decor view and needs setContentView to have run.
 */
package com.calrano.runmefit.ui.main.device.target;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class TargetActivity_ViewBinding implements Unbinder {
    private TargetActivity target;

    /**
     * These are held only so unbind can remove the click listeners.
     */
    private View cardStepsView;
    private View cardCalorieView;
    private View cardDistanceView;

    public TargetActivity_ViewBinding(TargetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TargetActivity_ViewBinding(TargetActivity target, View source) {
        this.target = target;

        target.tv_steps_num = Utils.findRequiredViewAsType(source, R.id.tv_steps_num, "field 'tv_steps_num'", TextView.class);
        target.tv_calorie_num = Utils.findRequiredViewAsType(source, R.id.tv_calorie_num, "field 'tv_calorie_num'", TextView.class);
        target.tv_distance_num = Utils.findRequiredViewAsType(source, R.id.tv_distance_num, "field 'tv_distance_num'", TextView.class);
        // One local variable is reused for each card and stored in its field before the listener
        // is attached.
        View view;
        view = Utils.findRequiredView(source, R.id.card_steps, "method 'onClick'");
        cardStepsView = view;
        // ButterKnife's debouncing listener ignores a further click that comes right after one is
        // handled, so a quick double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_calorie, "method 'onClick'");
        cardCalorieView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_distance, "method 'onClick'");
        cardDistanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TargetActivity target = this.target;
        // unbind works once; the target is nulled next, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_steps_num = null;
        target.tv_calorie_num = null;
        target.tv_distance_num = null;

        // Removing the listeners drops the anonymous classes, which hold the activity they
        // captured.
        cardStepsView.setOnClickListener(null);
        cardStepsView = null;
        cardCalorieView.setOnClickListener(null);
        cardCalorieView = null;
        cardDistanceView.setOnClickListener(null);
        cardDistanceView = null;
    }
}
