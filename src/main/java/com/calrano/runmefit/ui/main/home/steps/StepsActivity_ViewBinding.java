/*
 * Connects StepsActivity's fields to views found by id under a source view, and routes clicks on
 * the previous and next arrows to its onClick; unbind reverses this.
 */
package com.calrano.runmefit.ui.main.home.steps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.calrano.runmefit.R;

public class StepsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks that the bindings have been cleared.
     */
    private StepsActivity target;
    private View ivPreviousView;
    private View ivNextView;

    public StepsActivity_ViewBinding(StepsActivity target) {
        // The one-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public StepsActivity_ViewBinding(final StepsActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent or the view has another type, the lookup fails with the quoted
        // description in its message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_previous, "field 'iv_previous' and method 'onClick'");
        target.iv_previous = Utils.castView(view, R.id.iv_previous, "field 'iv_previous'", ImageView.class);
        // The raw view is kept so unbind can detach its listener.
        ivPreviousView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onClick'");
        target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
        ivNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.bar_char = Utils.findRequiredViewAsType(source, R.id.bar_char, "field 'bar_char'", BarChart.class);
        target.tv_total_steps = Utils.findRequiredViewAsType(source, R.id.tv_total_steps, "field 'tv_total_steps'", TextView.class);
    }

    @Override
    public void unbind() {
        StepsActivity target = this.target;
        // A second unbind throws here instead of failing on already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.tv_date = null;
        target.iv_previous = null;
        target.iv_next = null;
        target.bar_char = null;
        target.tv_total_steps = null;

        // Removing the listeners drops the views' references back to the activity.
        ivPreviousView.setOnClickListener(null);
        ivPreviousView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
    }
}
