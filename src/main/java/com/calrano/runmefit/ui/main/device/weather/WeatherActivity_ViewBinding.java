/*
 * Binds the weather screen's label and switch onto the activity's fields and clears them again.
 * Binding must happen after the layout is set, since each lookup fails when its view id is absent.
 */
package com.calrano.runmefit.ui.main.device.weather;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  /**
   * Uses the window's decor view as the root, so the search covers the whole activity layout.
   */
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.switch_weather = Utils.findRequiredViewAsType(source, R.id.switch_weather, "field 'switch_weather'", Switch.class);
  }

  @Override
  public void unbind() {
    WeatherActivity target = this.target;
    // A second unbind throws, because target was cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_weather = null;
    target.switch_weather = null;
  }
}
