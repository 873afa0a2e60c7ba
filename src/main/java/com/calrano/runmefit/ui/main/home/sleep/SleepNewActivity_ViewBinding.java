/*
 * Connects SleepNewActivity's layout views to its fields and sends previous and next button taps
 * to its onClick. The field set matches SleepActivity's binding except that sleep_view_new, a
 * SleepChartViewNew, is bound instead of sleep_view. The constructor finds and casts each view
 * under one root and keeps both buttons. unbind, valid only once, clears the target, nulls each
 * field and removes both listeners.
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
import com.calrano.runmefit.views.sleepChart.SleepChartViewNew;

public class SleepNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null first so a later unbind call can be detected.
   */
  private SleepNewActivity target;

  /**
   * Neither button is a target field, so these two references are the only way unbind can reach
   * them.
   */
  private View viewIvPrevious;

  private View viewIvNext;

  /**
   * Takes the decor view as root, so the activity's layout must already be set or the required
   * lookups fail.
   */
  public SleepNewActivity_ViewBinding(SleepNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target must be final because the listeners created below capture it.
   */
  public SleepNewActivity_ViewBinding(final SleepNewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or an incompatible view type makes the lookup throw IllegalStateException with
    // the quoted field name. Binding stops at the first failure, so the fields after it stay
    // unset.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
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
    // Bound after the shared fields, so it is only checked once all the lookups above have
    // succeeded.
    target.sleep_view_new = Utils.findRequiredViewAsType(source, R.id.sleep_view_new, "field 'sleep_view_new'", SleepChartViewNew.class);
    // Both buttons reuse one local view variable; each is also stored in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onClick'");
    viewIvPrevious = view;
    // Rapid repeat taps are dropped by the debouncing listener. The handler gets the tapped view
    // so a single onClick can serve both buttons.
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
    SleepNewActivity target = this.target;
    // Throws on a second call, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity keeps no references to the layout's views.
    target.tabLayout = null;
    target.tv_date = null;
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
    // Cleared along with the other fields so the custom chart view is released too.
    target.sleep_view_new = null;

    // Detaching the listeners frees the buttons from the listeners that captured the target,
    // before the button references are dropped.
    viewIvPrevious.setOnClickListener(null);
    viewIvPrevious = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
  }
}
