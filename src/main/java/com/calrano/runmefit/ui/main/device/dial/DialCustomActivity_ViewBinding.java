/*
 * ButterKnife-style binder that looks up each required view in the given root and assigns it to
 * the activity's fields. It also routes pb_install taps to onClick through a debouncing listener.
 * unbind clears the fields and the listener, and a second call throws.
 */
package com.calrano.runmefit.ui.main.device.dial;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;
import com.calrano.runmefit.views.TextProgressBar;

public class DialCustomActivity_ViewBinding implements Unbinder {
  private DialCustomActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View pbInstallView;

  public DialCustomActivity_ViewBinding(DialCustomActivity target) {
    // Binds against the window's decor view, so views anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public DialCustomActivity_ViewBinding(final DialCustomActivity target, View source) {
    this.target = target;

    target.recycler_custom = Utils.findRequiredViewAsType(source, R.id.recycler_custom, "field 'recycler_custom'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pb_install, "field 'pb_install' and method 'onClick'");
    target.pb_install = Utils.castView(view, R.id.pb_install, "field 'pb_install'", TextProgressBar.class);
    pbInstallView = view;
    // DebouncingOnClickListener drops taps that follow too closely, so fast double taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_square280 = Utils.findRequiredViewAsType(source, R.id.rl_square280, "field 'rl_square280'", RelativeLayout.class);
    target.img_top_square = Utils.findRequiredViewAsType(source, R.id.img_top_square, "field 'img_top_square'", ImageView.class);
    target.rl_rect240 = Utils.findRequiredViewAsType(source, R.id.rl_rect240, "field 'rl_rect240'", RelativeLayout.class);
    target.img_top_square240 = Utils.findRequiredViewAsType(source, R.id.img_top_square240, "field 'img_top_square240'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialCustomActivity target = this.target;
    // A second unbind call fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_custom = null;
    target.pb_install = null;
    target.rl_square280 = null;
    target.img_top_square = null;
    target.rl_rect240 = null;
    target.img_top_square240 = null;

    pbInstallView.setOnClickListener(null);
    pbInstallView = null;
  }
}
