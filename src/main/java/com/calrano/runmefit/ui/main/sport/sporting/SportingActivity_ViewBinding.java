/*
 * Binds SportingActivity's views and its click handlers. The constructor finds each required view
 * under the root, stores it on the activity, and attaches debounced listeners to the pause, play
 * and change buttons. All three listeners call the single target.onClick, so that method has to
 * tell the buttons apart by the clicked view. The clickable views are also kept here so unbind can
 * detach their listeners after nulling the activity's fields; unbind works once and throws on a
 * second call.
 */
package com.calrano.runmefit.ui.main.sport.sporting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.calrano.runmefit.R;
import com.calrano.runmefit.views.CustomChronometer;
import com.calrano.runmefit.views.LongClickBackGroundView;

public class SportingActivity_ViewBinding implements Unbinder {
  private SportingActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the activity's own btn_pause field
   * is nulled separately.
   */
  private View btnPauseView;

  private View btnPlayView;

  private View btnChangeView;

  public SportingActivity_ViewBinding(SportingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportingActivity_ViewBinding(SportingActivity target, View source) {
    this.target = target;

    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", RelativeLayout.class);
    // The field tv_title is bound from the id tv_title_sporting, not from an id named tv_title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title_sporting, "field 'tv_title'", TextView.class);
    target.bg_long_click = Utils.findRequiredViewAsType(source, R.id.bg_long_click, "field 'bg_long_click'", LongClickBackGroundView.class);
    target.btn_stop = Utils.findRequiredViewAsType(source, R.id.btn_stop, "field 'btn_stop'", RelativeLayout.class);
    View view;
    // Looked up first as a plain View so one lookup serves both the field cast and the listener;
    // the description names both uses, so the error for a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btn_pause' and method 'onClick'");
    target.btn_pause = Utils.castView(view, R.id.btn_pause, "field 'btn_pause'", RelativeLayout.class);
    btnPauseView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onClick'");
    target.btn_play = Utils.castView(view, R.id.btn_play, "field 'btn_play'", RelativeLayout.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_map = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'll_map'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", CustomChronometer.class);
    target.chr_interval = Utils.findRequiredViewAsType(source, R.id.chr_interval, "field 'chr_interval'", CustomChronometer.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time_map = Utils.findRequiredViewAsType(source, R.id.tv_time_map, "field 'tv_time_map'", TextView.class);
    target.tv_mileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tv_mileage'", TextView.class);
    target.tv_calorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tv_calorie'", TextView.class);
    target.tv_pace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'tv_pace'", TextView.class);
    target.tv_mileage_map = Utils.findRequiredViewAsType(source, R.id.tv_mileage_map, "field 'tv_mileage_map'", TextView.class);
    target.googleMapView = Utils.findRequiredViewAsType(source, R.id.googleMapView, "field 'googleMapView'", com.google.android.gms.maps.MapView.class);
    // btn_change has no field on the activity; only its listener is bound, so after this point the
    // view is reachable only through btnChangeView.
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onClick'");
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SportingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_operation = null;
    target.tv_title = null;
    target.bg_long_click = null;
    target.btn_stop = null;
    target.btn_pause = null;
    target.btn_play = null;
    target.ll_map = null;
    target.mapView = null;
    target.chronometer = null;
    target.chr_interval = null;
    target.tv_time = null;
    target.tv_time_map = null;
    target.tv_mileage = null;
    target.tv_calorie = null;
    target.tv_pace = null;
    target.tv_mileage_map = null;
    target.googleMapView = null;

    // The anonymous listeners refer to the activity, so they are removed here to stop the views
    // from keeping it reachable.
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
