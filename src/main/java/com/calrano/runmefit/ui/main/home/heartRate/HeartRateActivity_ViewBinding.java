/*
 * Binds HeartRateActivity's tab, chart and text views from a root view into its fields, and routes
 * clicks on the previous and next buttons to its onClick. The constructor does all the binding.
 * unbind undoes it exactly once, clearing the fields and listeners so that the views no longer
 * reference the activity.
 */
package com.calrano.runmefit.ui.main.home.heartRate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.calrano.runmefit.R;

public class HeartRateActivity_ViewBinding implements Unbinder {
  private HeartRateActivity target;

  /**
   * Holds the iv_previous view so unbind can remove its listener; view7f0a0145 does the same for
   * iv_next.
   */
  private View view7f0a0146;

  private View view7f0a0145;

  public HeartRateActivity_ViewBinding(HeartRateActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public HeartRateActivity_ViewBinding(final HeartRateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another class, and the message
    // names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.line_chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'line_chart'", LineChart.class);
    target.bar_char = Utils.findRequiredViewAsType(source, R.id.bar_char, "field 'bar_char'", BarChart.class);
    target.tv_heart_value = Utils.findRequiredViewAsType(source, R.id.tv_heart_value, "field 'tv_heart_value'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_max_heart_value = Utils.findRequiredViewAsType(source, R.id.tv_max_heart_value, "field 'tv_max_heart_value'", TextView.class);
    target.tv_min_heart_value = Utils.findRequiredViewAsType(source, R.id.tv_min_heart_value, "field 'tv_min_heart_value'", TextView.class);
    target.tv_avg_heart_value = Utils.findRequiredViewAsType(source, R.id.tv_avg_heart_value, "field 'tv_avg_heart_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onClick'");
    view7f0a0146 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the first one has been
    // processed.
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
  }

  @Override
  public void unbind() {
    HeartRateActivity target = this.target;
    // A second unbind fails here, because target is cleared before anything else is done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tv_date = null;
    target.line_chart = null;
    target.bar_char = null;
    target.tv_heart_value = null;
    target.tv_time = null;
    target.tv_max_heart_value = null;
    target.tv_min_heart_value = null;
    target.tv_avg_heart_value = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    view7f0a0146.setOnClickListener(null);
    view7f0a0146 = null;
    view7f0a0145.setOnClickListener(null);
    view7f0a0145 = null;
  }
}
