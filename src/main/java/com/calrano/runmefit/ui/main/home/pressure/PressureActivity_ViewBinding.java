/*
 * Connects PressureActivity's layout views to its fields and sends taps on the previous and next
 * buttons to its onClick, then undoes all of that in unbind. The constructor finds each view by id
 * under a root view and casts it to the field's type. It keeps the two button views so unbind can
 * detach their listeners later. unbind may run once after construction: it drops the target, nulls
 * every bound field and removes both listeners.
 */
package com.calrano.runmefit.ui.main.home.pressure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.calrano.runmefit.R;

public class PressureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private PressureActivity target;

  /**
   * The previous button has no field on the target, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View viewIvPrevious;

  private View viewIvNext;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set; before that, the first required lookup fails.
   */
  public PressureActivity_ViewBinding(PressureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listeners below capture it.
   */
  public PressureActivity_ViewBinding(final PressureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent under source or the view has another type. A layout change that drops or retypes one
    // of these views therefore fails here at bind time, not later as a null or a bad cast.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.line_chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'line_chart'", LineChart.class);
    target.bar_chart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'bar_chart'", BarChart.class);
    target.pie_chart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pie_chart'", PieChart.class);
    target.tv_pressure_value = Utils.findRequiredViewAsType(source, R.id.tv_pressure_value, "field 'tv_pressure_value'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_right_text_tip = Utils.findRequiredViewAsType(source, R.id.tv_right_text_tip, "field 'tv_right_text_tip'", TextView.class);
    target.tv_avg_value = Utils.findRequiredViewAsType(source, R.id.tv_avg_value, "field 'tv_avg_value'", TextView.class);
    target.tv_avg_tips = Utils.findRequiredViewAsType(source, R.id.tv_avg_tips, "field 'tv_avg_tips'", TextView.class);
    target.tv_min_to_max_value = Utils.findRequiredViewAsType(source, R.id.tv_min_to_max_value, "field 'tv_min_to_max_value'", TextView.class);
    target.tv_percent_secondary = Utils.findRequiredViewAsType(source, R.id.tv_percent_secondary, "field 'tv_percent_secondary'", TextView.class);
    target.tv_percent_height = Utils.findRequiredViewAsType(source, R.id.tv_percent_height, "field 'tv_percent_height'", TextView.class);
    target.tv_percent_normal = Utils.findRequiredViewAsType(source, R.id.tv_percent_normal, "field 'tv_percent_normal'", TextView.class);
    target.tv_percent_low = Utils.findRequiredViewAsType(source, R.id.tv_percent_low, "field 'tv_percent_low'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_left_text_tip = Utils.findRequiredViewAsType(source, R.id.tv_left_text_tip, "field 'tv_left_text_tip'", TextView.class);
    target.tv_current_day_pressure = Utils.findRequiredViewAsType(source, R.id.tv_current_day_pressure, "field 'tv_current_day_pressure'", TextView.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rl_min_to_max = Utils.findRequiredViewAsType(source, R.id.rl_min_to_max, "field 'rl_min_to_max'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onClick'");
    viewIvPrevious = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed. Both buttons call the same onClick with the tapped view, so the target tells
    // previous from next by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClick'");
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PressureActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the target from holding views after unbind.
    target.tabLayout = null;
    target.tv_date = null;
    target.line_chart = null;
    target.bar_chart = null;
    target.pie_chart = null;
    target.tv_pressure_value = null;
    target.tv_time = null;
    target.tv_right_text_tip = null;
    target.tv_avg_value = null;
    target.tv_avg_tips = null;
    target.tv_min_to_max_value = null;
    target.tv_percent_secondary = null;
    target.tv_percent_height = null;
    target.tv_percent_normal = null;
    target.tv_percent_low = null;
    target.ll_time = null;
    target.tv_left_text_tip = null;
    target.tv_current_day_pressure = null;
    target.line = null;
    target.rl_min_to_max = null;

    // Removing the listeners cuts each button's link to its listener, which still captures the
    // target.
    viewIvPrevious.setOnClickListener(null);
    viewIvPrevious = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
  }
}
