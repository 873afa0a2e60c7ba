/*
 * Finds AlarmActivity's alarm list and tips text in a view tree and stores them in its fields,
 * then nulls those fields again on unbind.
 */
package com.calrano.runmefit.ui.main.device.alarm;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class AlarmActivity_ViewBinding implements Unbinder {
  private AlarmActivity target;

  public AlarmActivity_ViewBinding(AlarmActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmActivity_ViewBinding(AlarmActivity target, View source) {
    this.target = target;

    target.recycler_alarm = Utils.findRequiredViewAsType(source, R.id.recycler_alarm, "field 'recycler_alarm'", RecyclerView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmActivity target = this.target;
    // Because the first unbind clears target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_alarm = null;
    target.tv_tips = null;
  }
}
