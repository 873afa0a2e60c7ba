/*
 * Binds SexActivity's rg_sex field to its RadioGroup and clears it again on unbind.
 */
package com.calrano.runmefit.ui.main.mine.personal.sex;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class SexActivity_ViewBinding implements Unbinder {
  private SexActivity target;

  /**
   * Looks the view up under the window's decor view.
   */
  public SexActivity_ViewBinding(SexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SexActivity_ViewBinding(SexActivity target, View source) {
    this.target = target;

    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
  }

  /**
   * Setting target to null first makes a repeated unbind throw IllegalStateException.
   */
  @Override
  public void unbind() {
    SexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_sex = null;
  }
}
