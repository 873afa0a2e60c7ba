/*
 * Connects AlarmDetailActivity's two time wheels and seven day checkboxes to its fields by view
 * ID, and nulls those fields again when unbound. The single-argument constructor searches the
 * activity window's decor view.
 */
package com.calrano.runmefit.ui.main.device.alarm;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.calrano.runmefit.R;

public class AlarmDetailActivity_ViewBinding implements Unbinder {
  private AlarmDetailActivity target;

  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type makes
    // findRequiredViewAsType throw, with the quoted field name in the message.
    target.wheel_hour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'wheel_hour'", WheelView.class);
    target.wheel_min = Utils.findRequiredViewAsType(source, R.id.wheel_min, "field 'wheel_min'", WheelView.class);
    target.cb_seven = Utils.findRequiredViewAsType(source, R.id.cb_seven, "field 'cb_seven'", CheckBox.class);
    target.cb_six = Utils.findRequiredViewAsType(source, R.id.cb_six, "field 'cb_six'", CheckBox.class);
    target.cb_five = Utils.findRequiredViewAsType(source, R.id.cb_five, "field 'cb_five'", CheckBox.class);
    target.cb_four = Utils.findRequiredViewAsType(source, R.id.cb_four, "field 'cb_four'", CheckBox.class);
    target.cb_three = Utils.findRequiredViewAsType(source, R.id.cb_three, "field 'cb_three'", CheckBox.class);
    target.cb_two = Utils.findRequiredViewAsType(source, R.id.cb_two, "field 'cb_two'", CheckBox.class);
    target.cb_one = Utils.findRequiredViewAsType(source, R.id.cb_one, "field 'cb_one'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AlarmDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail with
    // IllegalStateException rather than run again.
    this.target = null;

    // Dropping these view references leaves the activity holding no views after unbind.
    target.wheel_hour = null;
    target.wheel_min = null;
    target.cb_seven = null;
    target.cb_six = null;
    target.cb_five = null;
    target.cb_four = null;
    target.cb_three = null;
    target.cb_two = null;
    target.cb_one = null;
  }
}
