/*
 * Binds the fragment's four views from the inflated layout and routes clicks on btn_custom and
 * tv_open to DialMindFragment.onClick through debouncing listeners. unbind clears those fields and
 * listeners and may run only once.
 */
package com.calrano.runmefit.ui.main.device.dial;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class DialMindFragment_ViewBinding implements Unbinder {
  private DialMindFragment target;

  private View btnCustomView;
  private View tvOpenView;

  public DialMindFragment_ViewBinding(final DialMindFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the fields must match.
    target.recycler_download = Utils.findRequiredViewAsType(source, R.id.recycler_download, "field 'recycler_download'", RecyclerView.class);
    target.tv_download_tips = Utils.findRequiredViewAsType(source, R.id.tv_download_tips, "field 'tv_download_tips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_custom, "field 'btn_custom' and method 'onClick'");
    target.btn_custom = Utils.castView(view, R.id.btn_custom, "field 'btn_custom'", LinearLayout.class);
    btnCustomView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tv_open' and method 'onClick'");
    target.tv_open = Utils.castView(view, R.id.tv_open, "field 'tv_open'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialMindFragment target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_download = null;
    target.tv_download_tips = null;
    target.btn_custom = null;
    target.tv_open = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment.
    btnCustomView.setOnClickListener(null);
    btnCustomView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}
