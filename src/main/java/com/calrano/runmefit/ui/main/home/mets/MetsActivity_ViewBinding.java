/*
 * Connects MetsActivity's four @BindView fields to the views with matching ids under a source
 * view, which defaults to the window's decor view. A missing or wrongly typed view makes
 * construction throw. No listeners are attached, so unbind only nulls the fields. It throws
 * IllegalStateException on a second call because target is cleared first.
 */
package com.calrano.runmefit.ui.main.home.mets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.calrano.runmefit.R;

public class MetsActivity_ViewBinding implements Unbinder {
  private MetsActivity target;

  public MetsActivity_ViewBinding(MetsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MetsActivity_ViewBinding(MetsActivity target, View source) {
    this.target = target;

    target.tv_avg_met = Utils.findRequiredViewAsType(source, R.id.tv_avg_met, "field 'tv_avg_met'", TextView.class);
    target.tv_today_met = Utils.findRequiredViewAsType(source, R.id.tv_today_met, "field 'tv_today_met'", TextView.class);
    target.bar_char = Utils.findRequiredViewAsType(source, R.id.bar_char, "field 'bar_char'", BarChart.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    MetsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_avg_met = null;
    target.tv_today_met = null;
    target.bar_char = null;
    target.tv_date = null;
  }
}
