/*
 * Connects BirthdayActivity's three wheel fields to views in its layout and releases them again on
 * unbind.
 */
package com.calrano.runmefit.ui.main.mine.personal.birthday;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.calrano.runmefit.R;

public class BirthdayActivity_ViewBinding implements Unbinder {
  private BirthdayActivity target;

  /**
   * Uses the window's decor view as the root, so the whole window is searched.
   */
  public BirthdayActivity_ViewBinding(BirthdayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if the id is missing or the view is not a WheelView, and the quoted field
   * name goes into that error.
   */
  public BirthdayActivity_ViewBinding(BirthdayActivity target, View source) {
    this.target = target;

    target.whv_year = Utils.findRequiredViewAsType(source, R.id.whv_year, "field 'whv_year'", WheelView.class);
    target.whv_month = Utils.findRequiredViewAsType(source, R.id.whv_month, "field 'whv_month'", WheelView.class);
    target.whv_day = Utils.findRequiredViewAsType(source, R.id.whv_day, "field 'whv_day'", WheelView.class);
  }

  /**
   * Clears target before the fields, so a second unbind finds null and throws.
   */
  @Override
  public void unbind() {
    BirthdayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whv_year = null;
    target.whv_month = null;
    target.whv_day = null;
  }
}
