/*
 * Links SystemSetingActivity's two switch fields to views in its layout and clears them again. The
 * one-argument constructor looks the views up under the window's decor view, so the content view
 * must already be set. unbind nulls the fields, and a second call throws IllegalStateException.
 */
package com.calrano.runmefit.ui.main.mine.system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;
import com.calrano.runmefit.views.switchView.SwitchView;

public class SystemSetingActivity_ViewBinding implements Unbinder {
  private SystemSetingActivity target;

  public SystemSetingActivity_ViewBinding(SystemSetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSetingActivity_ViewBinding(SystemSetingActivity target, View source) {
    this.target = target;

    target.sw_unit = Utils.findRequiredViewAsType(source, R.id.sw_unit, "field 'sw_unit'", SwitchView.class);
    target.sw_temp = Utils.findRequiredViewAsType(source, R.id.sw_temp, "field 'sw_temp'", SwitchView.class);
  }

  @Override
  public void unbind() {
    SystemSetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sw_unit = null;
    target.sw_temp = null;
  }
}
