/*
 * Binds WeightActivity's wheelView field to the wheelview id and clears it again on unbind.
 */
package com.calrano.runmefit.ui.main.mine.personal.weight;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.calrano.runmefit.R;

public class WeightActivity_ViewBinding implements Unbinder {
  private WeightActivity target;

  /**
   * Looks the view up under the window's decor view.
   */
  public WeightActivity_ViewBinding(WeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeightActivity_ViewBinding(WeightActivity target, View source) {
    this.target = target;

    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelView'", WheelView.class);
  }

  /**
   * Nulls target first, so calling unbind twice throws IllegalStateException.
   */
  @Override
  public void unbind() {
    WeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;
  }
}
