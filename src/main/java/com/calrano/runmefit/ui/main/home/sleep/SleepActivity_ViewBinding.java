/*
 * Connects SleepActivity's layout views, including its custom sleep chart, to the activity's
 * fields and sends previous and next button taps to its onClick. The constructor looks up and
 * type-checks every view under one root and remembers the two buttons. unbind, allowed once,
 * reverses that: it clears the target reference, nulls each bound field and detaches both
 * listeners so no view keeps the activity reachable.
 */
package com.calrano.runmefit.ui.main.home.sleep;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.calrano.runmefit.R;
import com.calrano.runmefit.views.sleepChart.SleepChartView;

public class SleepActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its being null is how a repeated unbind is
   * detected.
   */
  private SleepActivity target;

  /**
   * Held only for unbind, since neither button is stored on the target.
   */
  private View viewIvPrevious;

  private View viewIvNext;

  /**
   * Looks views up from the window's decor view, which holds the content only after the activity
   * has set its layout; called earlier, the first required lookup throws.
   */
  public SleepActivity_ViewBinding(SleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Declared final so the anonymous click listeners can capture the target.
   */
  public SleepActivity_ViewBinding(final SleepActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted field name if the id is missing
    // under source or the view cannot be cast to the requested class. The first such failure stops
    // binding, leaving later fields unset.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The cast to SleepChartView fails at bind time if the layout puts a different view type under
    // this id.
    target.sleep_view = Utils.findRequiredViewAsType(source, R.id.sleep_view, "field 'sleep_view'", SleepChartView.class);
    target.bar_chart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'bar_chart'", BarChart.class);
    target.pie_chart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pie_chart'", PieChart.class);
    target.tv_sleep_state = Utils.findRequiredViewAsType(source, R.id.tv_sleep_state, "field 'tv_sleep_state'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_avg_time = Utils.findRequiredViewAsType(source, R.id.ll_avg_time, "field 'll_avg_time'", LinearLayout.class);
    target.tv_sleep_shallow_val = Utils.findRequiredViewAsType(source, R.id.tv_sleep_shallow_val, "field 'tv_sleep_shallow_val'", TextView.class);
    target.tv_sleep_deep_val = Utils.findRequiredViewAsType(source, R.id.tv_sleep_deep_val, "field 'tv_sleep_deep_val'", TextView.class);
    target.tv_sleep_eye_val = Utils.findRequiredViewAsType(source, R.id.tv_sleep_eye_val, "field 'tv_sleep_eye_val'", TextView.class);
    target.tv_sleep_time_total = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time_total, "field 'tv_sleep_time_total'", TextView.class);
    target.tv_sleep_time_tips = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time_tips, "field 'tv_sleep_time_tips'", TextView.class);
    target.tv_speed_deep_sleep = Utils.findRequiredViewAsType(source, R.id.tv_speed_deep_sleep, "field 'tv_speed_deep_sleep'", TextView.class);
    target.tv_speed_deep_sleep_tips = Utils.findRequiredViewAsType(source, R.id.tv_speed_deep_sleep_tips, "field 'tv_speed_deep_sleep_tips'", TextView.class);
    target.tv_shallow_sleep_tips = Utils.findRequiredViewAsType(source, R.id.tv_shallow_sleep_tips, "field 'tv_shallow_sleep_tips'", TextView.class);
    target.tv_shallow_sleep_title = Utils.findRequiredViewAsType(source, R.id.tv_shallow_sleep_title, "field 'tv_shallow_sleep_title'", TextView.class);
    target.tv_speed_eyes_title = Utils.findRequiredViewAsType(source, R.id.tv_speed_eyes_title, "field 'tv_speed_eyes_title'", TextView.class);
    target.tv_speed_eyes_tips = Utils.findRequiredViewAsType(source, R.id.tv_speed_eyes_tips, "field 'tv_speed_eyes_tips'", TextView.class);
    target.ll_sleep_percentage = Utils.findRequiredViewAsType(source, R.id.ll_sleep_percentage, "field 'll_sleep_percentage'", LinearLayout.class);
    target.tv_sleep_avg_hour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_avg_hour, "field 'tv_sleep_avg_hour'", TextView.class);
    target.tv_sleep_avg_min = Utils.findRequiredViewAsType(source, R.id.tv_sleep_avg_min, "field 'tv_sleep_avg_min'", TextView.class);
    // The local view variable is reused for both buttons; the field copy is what survives for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onClick'");
    viewIvPrevious = view;
    // The debouncing listener ignores a tap that arrives while a previous tap is still pending.
    // onClick receives the tapped view, which is how the shared handler separates previous from
    // next.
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
    SleepActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the activity outlives its
    // layout.
    target.tabLayout = null;
    target.tv_date = null;
    target.sleep_view = null;
    target.bar_chart = null;
    target.pie_chart = null;
    target.tv_sleep_state = null;
    target.tv_time = null;
    target.ll_avg_time = null;
    target.tv_sleep_shallow_val = null;
    target.tv_sleep_deep_val = null;
    target.tv_sleep_eye_val = null;
    target.tv_sleep_time_total = null;
    target.tv_sleep_time_tips = null;
    target.tv_speed_deep_sleep = null;
    target.tv_speed_deep_sleep_tips = null;
    target.tv_shallow_sleep_tips = null;
    target.tv_shallow_sleep_title = null;
    target.tv_speed_eyes_title = null;
    target.tv_speed_eyes_tips = null;
    target.ll_sleep_percentage = null;
    target.tv_sleep_avg_hour = null;
    target.tv_sleep_avg_min = null;

    // Each listener captures the target, so it must be detached before the button references are
    // dropped.
    viewIvPrevious.setOnClickListener(null);
    viewIvPrevious = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
  }
}
