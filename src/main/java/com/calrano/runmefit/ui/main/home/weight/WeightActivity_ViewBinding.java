/*
 * Connects the activity's layout to its fields. The two-argument constructor looks up each
 * required view by id, assigns it to the matching activity field, and sets click listeners on the
 * previous, next and input-weight views that forward to WeightActivity.onClick. The one-argument
 * constructor searches from the window's decor view. unbind reverses this: it clears the
 * activity's view fields and removes the listeners, and a second call throws IllegalStateException
 * because target is already null.
 */
package com.calrano.runmefit.ui.main.home.weight;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.calrano.runmefit.R;

public class WeightActivity_ViewBinding implements Unbinder {
    private WeightActivity target;

    /**
     * The clicked views are held so that unbind can detach their listeners.
     */
    private View view7f0a0146;
    private View view7f0a0145;
    private View view7f0a02ca;

    public WeightActivity_ViewBinding(WeightActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WeightActivity_ViewBinding(final WeightActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws if the id is not under source or has another
        // type; the quoted text names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.line_chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'line_chart'", LineChart.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.rl_day_val = Utils.findRequiredViewAsType(source, R.id.rl_day_val, "field 'rl_day_val'", RelativeLayout.class);
        target.tv_weight_value = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tv_weight_value'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onClick'");
        view7f0a0146 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling onClick; all three
        // views share that one handler, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClick'");
        view7f0a0145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_input_weight, "method 'onClick'");
        view7f0a02ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WeightActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind call reaches the exception
        // above.
        this.target = null;

        target.tabLayout = null;
        target.tv_date = null;
        target.line_chart = null;
        target.tv_time = null;
        target.rl_day_val = null;
        target.tv_weight_value = null;

        view7f0a0146.setOnClickListener(null);
        view7f0a0146 = null;
        view7f0a0145.setOnClickListener(null);
        view7f0a0145 = null;
        view7f0a02ca.setOnClickListener(null);
        view7f0a02ca = null;
    }
}
