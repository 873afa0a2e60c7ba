/*
 * Connects the blood-pressure screen's two charts, tab bar, value and unit labels and average row
 * to its fields, and sends taps on the previous and next arrows to its onClick. Views are found by
 * id under the given root and checked against each field's type. The arrow views are kept here
 * only so that unbind can remove their listeners. unbind clears every field and throws if it is
 * called a second time.
 */
package com.calrano.runmefit.ui.main.home.bloodPressure;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.calrano.runmefit.R;

/**
 * Binds the BloodPressureActivity views and click handlers named by its @BindView and @OnClick
 * annotations.
 */
public class BloodPressureActivity_ViewBinding implements Unbinder {
  private BloodPressureActivity target;

  private View ivPreviousView;
  private View ivNextView;

  /**
   * Passes the activity's decor view, the root of its whole window, as the search root.
   */
  public BloodPressureActivity_ViewBinding(BloodPressureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressureActivity_ViewBinding(final BloodPressureActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException, with the quoted text
    // naming the field.
    target.line_chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'line_chart'", LineChart.class);
    target.bar_chart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'bar_chart'", BarChart.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.tv_blood_pressure_value = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_value, "field 'tv_blood_pressure_value'", TextView.class);
    target.tv_blood_pressure_unit = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_unit, "field 'tv_blood_pressure_unit'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_avg_blood_pressure = Utils.findRequiredViewAsType(source, R.id.rl_avg_blood_pressure, "field 'rl_avg_blood_pressure'", RelativeLayout.class);
    target.tv_bp_range_value = Utils.findRequiredViewAsType(source, R.id.tv_bp_range_value, "field 'tv_bp_range_value'", TextView.class);
    target.tv_bp_avg_value = Utils.findRequiredViewAsType(source, R.id.tv_bp_avg_value, "field 'tv_bp_avg_value'", TextView.class);
    // The arrows are bound for clicks only, so the activity holds no reference to them.
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onClick'");
    ivPreviousView = view;
    // Clicks that arrive before the previous one has been handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClick'");
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BloodPressureActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line_chart = null;
    target.bar_chart = null;
    target.tabLayout = null;
    target.tv_blood_pressure_value = null;
    target.tv_blood_pressure_unit = null;
    target.tv_date = null;
    target.tv_time = null;
    target.rl_avg_blood_pressure = null;
    target.tv_bp_range_value = null;
    target.tv_bp_avg_value = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity.
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
