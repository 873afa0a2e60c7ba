/*
 * Binds EditCardActivity's two RecyclerView fields to views found by id under a root view, the
 * window decor view by default, and unbind clears them again.
 */
package com.calrano.runmefit.ui.main.home.editCard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class EditCardActivity_ViewBinding implements Unbinder {
  private EditCardActivity target;

  public EditCardActivity_ViewBinding(EditCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditCardActivity_ViewBinding(EditCardActivity target, View source) {
    this.target = target;

    target.recycler_add = Utils.findRequiredViewAsType(source, R.id.recycler_add, "field 'recycler_add'", RecyclerView.class);
    // The lookup throws if the id is missing or the view is not a RecyclerView; recycler_un_add is
    // bound to R.id.recycler_def.
    target.recycler_un_add = Utils.findRequiredViewAsType(source, R.id.recycler_def, "field 'recycler_un_add'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditCardActivity target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_add = null;
    target.recycler_un_add = null;
  }
}
