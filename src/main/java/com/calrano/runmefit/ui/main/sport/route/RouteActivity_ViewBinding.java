/*
 * Binds RouteActivity's view fields to the views under a root view and clears them again. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the
 * activity. unbind sets every field back to null so the activity stops holding the view tree. The
 * content view must already be set when binding starts, and unbind may run only once.
 */
package com.calrano.runmefit.ui.main.sport.route;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.calrano.runmefit.R;
import com.calrano.runmefit.views.CircleImageView;
import com.calrano.runmefit.views.MapContainer;

public class RouteActivity_ViewBinding implements Unbinder {
  private RouteActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public RouteActivity_ViewBinding(RouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RouteActivity_ViewBinding(RouteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, so a layout that drops any of these ids fails at bind time.
    target.map_route = Utils.findRequiredViewAsType(source, R.id.map_route, "field 'map_route'", MapView.class);
    target.scroll_route = Utils.findRequiredViewAsType(source, R.id.scroll_route, "field 'scroll_route'", ScrollView.class);
    target.mc_route = Utils.findRequiredViewAsType(source, R.id.mc_route, "field 'mc_route'", MapContainer.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_time = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tv_user_time'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_pace_avg = Utils.findRequiredViewAsType(source, R.id.tv_pace_avg, "field 'tv_pace_avg'", TextView.class);
    target.tv_time_consuming = Utils.findRequiredViewAsType(source, R.id.tv_time_consuming, "field 'tv_time_consuming'", TextView.class);
    // The field tv_calorie is filled from the id tv_calorie_route, so renaming either side needs
    // both changed together.
    target.tv_calorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie_route, "field 'tv_calorie'", TextView.class);
    target.tv_steps_num = Utils.findRequiredViewAsType(source, R.id.tv_steps_num, "field 'tv_steps_num'", TextView.class);
    target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextView.class);
    target.tv_sport_type = Utils.findRequiredViewAsType(source, R.id.tv_sport_type, "field 'tv_sport_type'", TextView.class);
    // Fully qualified because the imported MapView is the AMap one; both map views are bound side
    // by side.
    target.googleMapView = Utils.findRequiredViewAsType(source, R.id.googleMapView, "field 'googleMapView'", com.google.android.gms.maps.MapView.class);
  }

  @Override
  public void unbind() {
    RouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above and throw.
    this.target = null;

    target.map_route = null;
    target.scroll_route = null;
    target.mc_route = null;
    target.img_head = null;
    target.tv_user_name = null;
    target.tv_user_time = null;
    target.tv_distance = null;
    target.tv_pace_avg = null;
    target.tv_time_consuming = null;
    target.tv_calorie = null;
    target.tv_steps_num = null;
    target.tv_frequency = null;
    target.tv_sport_type = null;
    target.googleMapView = null;
  }
}
