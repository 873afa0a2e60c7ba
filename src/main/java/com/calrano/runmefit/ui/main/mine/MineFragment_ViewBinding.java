/*
 * Binds MineFragment's four display views and routes clicks on seven menu rows to its single
 * onClick. Each clickable view is kept in a field so unbind can remove its listener afterwards.
 * The caller supplies the source view, which must contain all eleven ids. unbind nulls the
 * fragment's view fields and the listeners, and may run only once.
 */
package com.calrano.runmefit.ui.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;
import com.calrano.runmefit.views.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view7f0a02f4;

  private View view7f0a0280;

  private View view7f0a0344;

  private View view7f0a02c9;

  private View view7f0a02c2;

  private View view7f0a027f;

  private View view7f0a0133;

  /**
   * Each findRequired call throws if its id is missing from source, so binding fails as a whole
   * instead of leaving a field null.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The four display fields are assigned directly on the fragment, which is why they cannot be
    // private there.
    target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.tv_motto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'tv_motto'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal, "method 'onClick'");
    view7f0a02f4 = view;
    // Every listener forwards to the same onClick, which tells the rows apart by view id;
    // debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_info, "method 'onClick'");
    view7f0a0280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_setting, "method 'onClick'");
    view7f0a0344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    view7f0a02c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    view7f0a02c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    view7f0a027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Registered last although listed second in the annotation; order does not matter because each
    // id has its own view and field.
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onClick'");
    view7f0a0133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of silently passing, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that belong to the released
    // layout.
    target.img_header = null;
    target.img_head = null;
    target.tv_motto = null;
    target.tv_user_name = null;

    // Removing each listener drops the anonymous listener objects, which hold the fragment through
    // target.
    view7f0a02f4.setOnClickListener(null);
    view7f0a02f4 = null;
    view7f0a0280.setOnClickListener(null);
    view7f0a0280 = null;
    view7f0a0344.setOnClickListener(null);
    view7f0a0344 = null;
    view7f0a02c9.setOnClickListener(null);
    view7f0a02c9 = null;
    view7f0a02c2.setOnClickListener(null);
    view7f0a02c2 = null;
    view7f0a027f.setOnClickListener(null);
    view7f0a027f = null;
    view7f0a0133.setOnClickListener(null);
    view7f0a0133 = null;
  }
}
