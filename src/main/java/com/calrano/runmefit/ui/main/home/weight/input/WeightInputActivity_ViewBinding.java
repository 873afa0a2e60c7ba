/*
 * Binds WeightInputActivity's two text views and routes clicks on the date and weight cards to its
 * onClick. It keeps the card views in fields so unbind can detach their listeners. The
 * one-argument constructor binds against the activity window's decor view. unbind clears the
 * activity's fields and the listeners, and may run once; a second call throws
 * IllegalStateException.
 */
package com.calrano.runmefit.ui.main.home.weight.input;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class WeightInputActivity_ViewBinding implements Unbinder {
  private WeightInputActivity target;

  private View view7f0a0092;

  private View view7f0a009d;

  public WeightInputActivity_ViewBinding(WeightInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeightInputActivity_ViewBinding(final WeightInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout change fails here instead of later.
    target.tv_date_val = Utils.findRequiredViewAsType(source, R.id.tv_date_val, "field 'tv_date_val'", TextView.class);
    target.tv_weight_val = Utils.findRequiredViewAsType(source, R.id.tv_weight_val, "field 'tv_weight_val'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_date, "method 'onClick'");
    view7f0a0092 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_weight, "method 'onClick'");
    view7f0a009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeightInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the check above.
    this.target = null;

    target.tv_date_val = null;
    target.tv_weight_val = null;

    view7f0a0092.setOnClickListener(null);
    view7f0a0092 = null;
    view7f0a009d.setOnClickListener(null);
    view7f0a009d = null;
  }
}
