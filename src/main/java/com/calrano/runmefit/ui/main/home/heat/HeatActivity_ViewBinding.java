/*
 * Binds a HeatActivity to its layout by looking up each required view by id under a source view,
 * casting it and storing it in the activity's fields. The previous and next image buttons also get
 * debouncing click listeners that forward to target.onClick. The constructor does the binding, and
 * unbind undoes it by clearing every field and detaching both listeners. The two clickable views
 * are kept in their own fields because unbind needs them to remove the listeners.
 */
package com.calrano.runmefit.ui.main.home.heat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.calrano.runmefit.R;

public class HeatActivity_ViewBinding implements Unbinder {
  private HeatActivity target;

  /**
   * Holds the iv_previous view so unbind can detach its listener after the activity's field has
   * been cleared.
   */
  private View view7f0a0146;

  private View view7f0a0145;

  public HeatActivity_ViewBinding(HeatActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HeatActivity_ViewBinding(final HeatActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The view is fetched untyped first because the same instance is needed both for the typed
    // field and for the listener.
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'iv_previous' and method 'onClick'");
    target.iv_previous = Utils.castView(view, R.id.iv_previous, "field 'iv_previous'", ImageView.class);
    view7f0a0146 = view;
    // Rapid repeat taps are suppressed, and both buttons call the same onClick, which has to tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onClick'");
    target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
    view7f0a0145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bar_char = Utils.findRequiredViewAsType(source, R.id.bar_char, "field 'bar_char'", BarChart.class);
    target.tv_total_heat = Utils.findRequiredViewAsType(source, R.id.tv_total_heat, "field 'tv_total_heat'", TextView.class);
    target.tv_avg_title = Utils.findRequiredViewAsType(source, R.id.tv_avg_title, "field 'tv_avg_title'", TextView.class);
    target.tv_avg_num = Utils.findRequiredViewAsType(source, R.id.tv_avg_num, "field 'tv_avg_num'", TextView.class);
    target.rl_avg_heat = Utils.findRequiredViewAsType(source, R.id.rl_avg_heat, "field 'rl_avg_heat'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HeatActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tv_date = null;
    target.iv_previous = null;
    target.iv_next = null;
    target.bar_char = null;
    target.tv_total_heat = null;
    target.tv_avg_title = null;
    target.tv_avg_num = null;
    target.rl_avg_heat = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    view7f0a0146.setOnClickListener(null);
    view7f0a0146 = null;
    view7f0a0145.setOnClickListener(null);
    view7f0a0145 = null;
  }
}
