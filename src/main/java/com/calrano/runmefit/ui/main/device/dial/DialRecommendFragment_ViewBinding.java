/*
 * Looks up the fragment's three views in the inflated layout by id and assigns them, then nulls
 * them again on unbind. findRequiredViewAsType fails if a view is absent or has another type.
 */
package com.calrano.runmefit.ui.main.device.dial;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calrano.runmefit.R;

public class DialRecommendFragment_ViewBinding implements Unbinder {
  private DialRecommendFragment target;

  public DialRecommendFragment_ViewBinding(DialRecommendFragment target, View source) {
    this.target = target;

    target.recycler_lately = Utils.findRequiredViewAsType(source, R.id.recycler_lately, "field 'recycler_lately'", RecyclerView.class);
    target.recycler_all = Utils.findRequiredViewAsType(source, R.id.recycler_all, "field 'recycler_all'", RecyclerView.class);
    target.refresh_dial = Utils.findRequiredViewAsType(source, R.id.refresh_dial, "field 'refresh_dial'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DialRecommendFragment target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_lately = null;
    target.recycler_all = null;
    target.refresh_dial = null;
  }
}
