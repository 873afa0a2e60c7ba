/*
 * Connects BirthdayFragment's three WheelView fields to views in an inflated layout and
 * disconnects them again. The constructor looks up each view by id and type in source. unbind sets
 * the fields back to null. Because unbind clears target first, a second call throws
 * IllegalStateException.
 */
package com.calrano.runmefit.ui.guide.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.calrano.runmefit.R;

public class BirthdayFragment_ViewBinding implements Unbinder {
  private BirthdayFragment target;

  public BirthdayFragment_ViewBinding(BirthdayFragment target, View source) {
    this.target = target;

    target.wheel_year = Utils.findRequiredViewAsType(source, R.id.whv_year, "field 'wheel_year'", WheelView.class);
    target.wheel_moth = Utils.findRequiredViewAsType(source, R.id.whv_month, "field 'wheel_moth'", WheelView.class);
    target.wheel_day = Utils.findRequiredViewAsType(source, R.id.whv_day, "field 'wheel_day'", WheelView.class);
  }

  @Override
  public void unbind() {
    BirthdayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheel_year = null;
    target.wheel_moth = null;
    target.wheel_day = null;
  }
}
