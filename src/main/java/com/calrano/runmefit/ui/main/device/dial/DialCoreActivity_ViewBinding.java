/*
 * Binds DialCoreActivity's tabLayout field from a root view and clears it on unbind, which throws
 * if called twice.
 */
package com.calrano.runmefit.ui.main.device.dial;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.calrano.runmefit.R;

public class DialCoreActivity_ViewBinding implements Unbinder {
  private DialCoreActivity target;

  public DialCoreActivity_ViewBinding(DialCoreActivity target) {
    // Default root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DialCoreActivity_ViewBinding(DialCoreActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks tabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    DialCoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
