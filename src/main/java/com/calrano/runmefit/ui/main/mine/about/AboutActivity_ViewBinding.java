/*
 * Connects AboutActivity's four TextView fields and its onClick handler to views in the activity's
 * layout, and later detaches them. The one-argument constructor searches the window's decor view.
 * Both link views get a DebouncingOnClickListener that forwards to target.onClick, and the found
 * views are kept so that unbind can remove those listeners. unbind may run only once per binding.
 */
package com.calrano.runmefit.ui.main.mine.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f0a0082;

  private View view7f0a0062;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails here rather than later with a null field.
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_privacy, "field 'btn_privacy' and method 'onClick'");
    target.btn_privacy = Utils.castView(view, R.id.btn_privacy, "field 'btn_privacy'", TextView.class);
    view7f0a0082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agreement, "field 'btn_agreement' and method 'onClick'");
    target.btn_agreement = Utils.castView(view, R.id.btn_agreement, "field 'btn_agreement'", TextView.class);
    view7f0a0062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Setting target to null right after this check makes any later unbind call reach it and
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_name = null;
    target.tv_app_version = null;
    target.btn_privacy = null;
    target.btn_agreement = null;

    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
    view7f0a0062.setOnClickListener(null);
    view7f0a0062 = null;
  }
}
