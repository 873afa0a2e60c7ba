/*
 * Connects the blood-oxygen screen's chart, tab bar and value labels to its fields and sends
 * clicks on the previous and next arrows to its onClick. The constructor finds each view by id
 * under the given root and checks its type. It keeps the two arrow views so that unbind can detach
 * their listeners. unbind nulls every field and may run only once.
 */
package com.calrano.runmefit.ui.main.home.bloodOxygen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.calrano.runmefit.R;

/**
 * Binds the BloodOxygenActivity views and click handlers named by its @BindView and @OnClick
 * annotations.
 */
public class BloodOxygenActivity_ViewBinding implements Unbinder {
  private BloodOxygenActivity target;

  private View ivPreviousView;
  private View ivNextView;

  /**
   * Uses the window's decor view as root, so ids are found anywhere in the activity's layout.
   */
  public BloodOxygenActivity_ViewBinding(BloodOxygenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodOxygenActivity_ViewBinding(final BloodOxygenActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if the id is missing from the layout or
    // the view is not of the given class.
    target.bar_chart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'bar_chart'", BarChart.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_blood_oxygen_value = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen_value, "field 'tv_blood_oxygen_value'", TextView.class);
    target.tv_min_blood_oxygen_value = Utils.findRequiredViewAsType(source, R.id.tv_min_blood_oxygen_value, "field 'tv_min_blood_oxygen_value'", TextView.class);
    target.tv_avg_blood_oxygen_value = Utils.findRequiredViewAsType(source, R.id.tv_avg_blood_oxygen_value, "field 'tv_avg_blood_oxygen_value'", TextView.class);
    target.tv_max_blood_oxygen_value = Utils.findRequiredViewAsType(source, R.id.tv_max_blood_oxygen_value, "field 'tv_max_blood_oxygen_value'", TextView.class);
    target.ll_blood_oxygen_percentage = Utils.findRequiredViewAsType(source, R.id.ll_blood_oxygen_percentage, "field 'll_blood_oxygen_percentage'", LinearLayout.class);
    // The arrows have no field in the activity; it reaches them only through the View passed to
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onClick'");
    ivPreviousView = view;
    // Debouncing drops further clicks until the current one has been handled, so a quick double
    // tap reaches onClick once.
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
    BloodOxygenActivity target = this.target;
    // A second call fails here, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_chart = null;
    target.tabLayout = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_blood_oxygen_value = null;
    target.tv_min_blood_oxygen_value = null;
    target.tv_avg_blood_oxygen_value = null;
    target.tv_max_blood_oxygen_value = null;
    target.ll_blood_oxygen_percentage = null;

    // Detaching the listeners ends the views' hold on the activity through the anonymous classes
    // that capture target.
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
