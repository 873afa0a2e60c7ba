/*
 * Wires DistanceActivity's annotated fields to the views found by id in a root view, and routes
 * clicks on both arrow images to its onClick through debouncing listeners. unbind reverses this:
 * it nulls every field and detaches both listeners, and fails if called a second time.
 */
package com.calrano.runmefit.ui.main.home.distance;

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

public class DistanceActivity_ViewBinding implements Unbinder {
  private DistanceActivity target;

  /**
   * Kept so unbind can detach the previous arrow's click listener.
   */
  private View view7f0a0146;

  private View view7f0a0145;

  public DistanceActivity_ViewBinding(DistanceActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DistanceActivity_ViewBinding(final DistanceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here at bind time, not later on first use.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // This view is stored both as a field and as a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'iv_previous' and method 'onClick'");
    target.iv_previous = Utils.castView(view, R.id.iv_previous, "field 'iv_previous'", ImageView.class);
    view7f0a0146 = view;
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
    target.tv_total_distances = Utils.findRequiredViewAsType(source, R.id.tv_total_distances, "field 'tv_total_distances'", TextView.class);
    target.tv_avg_title = Utils.findRequiredViewAsType(source, R.id.tv_avg_title, "field 'tv_avg_title'", TextView.class);
    target.tv_avg_num = Utils.findRequiredViewAsType(source, R.id.tv_avg_num, "field 'tv_avg_num'", TextView.class);
    target.rl_avg_distance = Utils.findRequiredViewAsType(source, R.id.rl_avg_distance, "field 'rl_avg_distance'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DistanceActivity target = this.target;
    // `target` set to null marks the bindings as cleared, so a second unbind throws instead of
    // acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tv_date = null;
    target.iv_previous = null;
    target.iv_next = null;
    target.bar_char = null;
    target.tv_total_distances = null;
    target.tv_avg_title = null;
    target.tv_avg_num = null;
    target.rl_avg_distance = null;

    view7f0a0146.setOnClickListener(null);
    view7f0a0146 = null;
    view7f0a0145.setOnClickListener(null);
    view7f0a0145 = null;
  }
}
