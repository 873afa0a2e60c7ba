/*
 * Assigns SexFragment's RadioGroup field from the layout by id and sets it to null on unbind.
 * unbind throws IllegalStateException once the binding is already cleared.
 */
package com.calrano.runmefit.ui.guide.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class SexFragment_ViewBinding implements Unbinder {
  private SexFragment target;

  public SexFragment_ViewBinding(SexFragment target, View source) {
    this.target = target;

    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_sex = null;
  }
}
