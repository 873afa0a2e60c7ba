/*
 * Binds the home screen's views onto HomeFragment fields and routes five clickable views to the
 * fragment's single onClick method. The constructor finds each view under the given root, casts it
 * to its field type, and for clickable ones keeps a private reference so unbind can detach the
 * listener. unbind nulls every fragment field and removes every listener it set; it can run only
 * once per binding.
 */
package com.calrano.runmefit.ui.main.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calrano.runmefit.R;
import com.calrano.runmefit.views.ArcProgress;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Views kept only so unbind can remove the click listeners set on them; btnAddView has no
   * matching fragment field.
   */
  private View tvEditCardView;
  private View btnDistanceView;
  private View btnHeatView;
  private View btnStepsView;
  private View btnAddView;

  /**
   * The source view must contain every id looked up here, since each required lookup throws when a
   * view is missing, naming the field in the message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.refresh_home = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'refresh_home'", SmartRefreshLayout.class);
    target.recycler_home = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'recycler_home'", RecyclerView.class);
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arcProgress, "field 'arcProgress'", ArcProgress.class);

    View view;
    // Looks the view up once, then casts it, so the same instance serves as both the field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_edit_card, "field 'tv_edit_card' and method 'onClick'");
    target.tv_edit_card = Utils.castView(view, R.id.tv_edit_card, "field 'tv_edit_card'", TextView.class);
    tvEditCardView = view;
    // The debouncing listener drops clicks that follow too soon after one it has just passed on,
    // so a double tap reaches onClick once; onClick must tell the buttons apart by the view it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_ble_connect = Utils.findRequiredViewAsType(source, R.id.tv_ble_connect, "field 'tv_ble_connect'", TextView.class);
    target.tv_steps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tv_steps'", TextView.class);
    target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
    target.tv_heat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tv_heat'", TextView.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    target.tv_unit_mile = Utils.findRequiredViewAsType(source, R.id.tv_unit_mile, "field 'tv_unit_mile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_distance, "field 'btn_distance' and method 'onClick'");
    target.btn_distance = Utils.castView(view, R.id.btn_distance, "field 'btn_distance'", LinearLayout.class);
    btnDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_heat, "field 'btn_heat' and method 'onClick'");
    target.btn_heat = Utils.castView(view, R.id.btn_heat, "field 'btn_heat'", LinearLayout.class);
    btnHeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_steps, "field 'btn_steps' and method 'onClick'");
    target.btn_steps = Utils.castView(view, R.id.btn_steps, "field 'btn_steps'", RelativeLayout.class);
    btnStepsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_add is bound for its click only, so no cast or fragment field is needed, just the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind, which would otherwise run the listener removals below on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_home = null;
    target.recycler_home = null;
    target.arcProgress = null;
    target.tv_edit_card = null;
    target.tv_ble_connect = null;
    target.tv_steps = null;
    target.tv_km = null;
    target.tv_heat = null;
    target.tv_target = null;
    target.tv_unit_mile = null;
    target.btn_distance = null;
    target.btn_heat = null;
    target.btn_steps = null;

    // Removing the listeners drops the anonymous classes that hold the final target reference, so
    // the views no longer keep the fragment reachable.
    tvEditCardView.setOnClickListener(null);
    tvEditCardView = null;
    btnDistanceView.setOnClickListener(null);
    btnDistanceView = null;
    btnHeatView.setOnClickListener(null);
    btnHeatView = null;
    btnStepsView.setOnClickListener(null);
    btnStepsView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
