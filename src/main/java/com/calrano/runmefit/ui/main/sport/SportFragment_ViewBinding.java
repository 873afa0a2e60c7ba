/*
 * Binds SportFragment's tab layout and both map views to the fragment's layout, and routes the
 * start and target buttons to SportFragment.onClick. Both buttons use DebouncingOnClickListener,
 * so rapid repeated taps are filtered. The button views are kept in fields so that unbind can
 * detach their listeners. unbind also nulls the fragment's view fields, and a second call throws
 * IllegalStateException.
 */
package com.calrano.runmefit.ui.main.sport;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.flyco.tablayout.CommonTabLayout;
import com.calrano.runmefit.R;

public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  private View btnSportStartView;

  private View btnSportTargetView;

  public SportFragment_ViewBinding(final SportFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // Names the Google Maps MapView class in full because the MapView imported in this file is the
    // AMap one.
    target.googleMapView = Utils.findRequiredViewAsType(source, R.id.googleMapView, "field 'googleMapView'", com.google.android.gms.maps.MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_sport_start, "method 'onClick'");
    // Kept so that unbind can remove this listener.
    btnSportStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sport_target, "method 'onClick'");
    // Kept for the same reason as the start button, so its listener can be removed in unbind.
    btnSportTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mapView = null;
    target.googleMapView = null;

    btnSportStartView.setOnClickListener(null);
    btnSportStartView = null;
    btnSportTargetView.setOnClickListener(null);
    btnSportTargetView = null;
  }
}
