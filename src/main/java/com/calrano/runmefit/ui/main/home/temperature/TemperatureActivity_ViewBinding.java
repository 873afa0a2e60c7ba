/*
 * Connects TemperatureActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each view by id with findRequiredViewAsType, which fails at once if a view
 * is missing or of another type. It also attaches debounced listeners that forward both arrow
 * buttons to target.onClick. unbind releases everything and may be called only once.
 */
package com.calrano.runmefit.ui.main.home.temperature;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.calrano.runmefit.R;

public class TemperatureActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; it is null after unbinding, which a
   * second unbind call detects.
   */
  private TemperatureActivity target;

  /**
   * Kept only so that unbind can detach the listener installed on this view.
   */
  private View view7f0a0146;

  private View view7f0a0145;

  /**
   * Searches from the window's decor view, so the layout must already be set by setContentView
   * before binding.
   */
  public TemperatureActivity_ViewBinding(TemperatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemperatureActivity_ViewBinding(final TemperatureActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.line_chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'line_chart'", LineChart.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_curr_temperature_value = Utils.findRequiredViewAsType(source, R.id.tv_curr_temperature_value, "field 'tv_curr_temperature_value'", TextView.class);
    target.tv_min_temperature_value = Utils.findRequiredViewAsType(source, R.id.tv_min_temperature_value, "field 'tv_min_temperature_value'", TextView.class);
    target.tv_avg_temperature_value = Utils.findRequiredViewAsType(source, R.id.tv_avg_temperature_value, "field 'tv_avg_temperature_value'", TextView.class);
    target.tv_max_temperature_value = Utils.findRequiredViewAsType(source, R.id.tv_max_temperature_value, "field 'tv_max_temperature_value'", TextView.class);
    target.tv_temp_state = Utils.findRequiredViewAsType(source, R.id.tv_temp_state, "field 'tv_temp_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onClick'");
    view7f0a0146 = view;
    // The listener captures target, so the view keeps the activity reachable until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClick'");
    view7f0a0145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TemperatureActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tv_date = null;
    target.line_chart = null;
    target.tv_time = null;
    target.tv_curr_temperature_value = null;
    target.tv_min_temperature_value = null;
    target.tv_avg_temperature_value = null;
    target.tv_max_temperature_value = null;
    target.tv_temp_state = null;

    // Listeners are removed before the view references are dropped, releasing the activity they
    // captured.
    view7f0a0146.setOnClickListener(null);
    view7f0a0146 = null;
    view7f0a0145.setOnClickListener(null);
    view7f0a0145 = null;
  }
}
