/*
 * Binds HeightActivity's wheelView field to the wheelview id and clears it again on unbind.
 */
package com.calrano.runmefit.ui.main.mine.personal.height;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.calrano.runmefit.R;

public class HeightActivity_ViewBinding implements Unbinder {
  private HeightActivity target;

  /**
   * Looks the view up under the window's decor view.
   */
  public HeightActivity_ViewBinding(HeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeightActivity_ViewBinding(HeightActivity target, View source) {
    this.target = target;

    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelView'", WheelView.class);
  }

  /**
   * Nulls target first, so calling unbind twice throws IllegalStateException.
   */
  @Override
  public void unbind() {
    HeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;
  }
}
