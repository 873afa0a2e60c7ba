/*
 * Assigns UnitFragment's RadioGroup field from the layout by id and sets it to null on unbind.
 * unbind throws IllegalStateException once the binding is already cleared.
 */
package com.calrano.runmefit.ui.guide.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class UnitFragment_ViewBinding implements Unbinder {
  private UnitFragment target;

  public UnitFragment_ViewBinding(UnitFragment target, View source) {
    this.target = target;

    target.rg_unit = Utils.findRequiredViewAsType(source, R.id.rg_unit, "field 'rg_unit'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    UnitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_unit = null;
  }
}
