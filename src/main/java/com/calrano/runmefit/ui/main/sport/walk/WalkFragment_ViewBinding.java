/*
 * Binds WalkFragment's tv_walk_value view from the given root view and nulls it again on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.calrano.runmefit.ui.main.sport.walk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class WalkFragment_ViewBinding implements Unbinder {
  private WalkFragment target;

  public WalkFragment_ViewBinding(WalkFragment target, View source) {
    this.target = target;

    target.tv_walk_value = Utils.findRequiredViewAsType(source, R.id.tv_walk_value, "field 'tv_walk_value'", TextView.class);
  }

  @Override
  public void unbind() {
    WalkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_walk_value = null;
  }
}
