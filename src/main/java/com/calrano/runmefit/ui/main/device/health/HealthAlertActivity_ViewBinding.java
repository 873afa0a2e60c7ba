/*
 * Connects the health-alert screen's fields to views in its layout and sends clicks on six buttons
 * to its onClick. The constructor looks up each view by id, casts it to the field's type and
 * stores it in the activity. For each clickable view it also keeps the view here, so that unbind
 * can take the listener off again. unbind may run once, and after it the activity's view fields
 * are null.
 */
package com.calrano.runmefit.ui.main.device.health;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

/**
 * Binds the HealthAlertActivity views and click handlers named by its @BindView and @OnClick
 * annotations.
 */
public class HealthAlertActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private HealthAlertActivity target;

  /**
   * Views holding click listeners, kept only so unbind can remove them; the first three are also
   * activity fields, the _mrd buttons are not.
   */
  private View btnIntervalView;
  private View btnSitStartTimeView;
  private View btnSitEndTimeView;
  private View btnIntervalMrdView;
  private View btnDrinkStartMrdView;
  private View btnDrinkEndMrdView;

  /**
   * Binds against the activity's decor view, so every id is searched in the whole window.
   */
  public HealthAlertActivity_ViewBinding(HealthAlertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthAlertActivity_ViewBinding(final HealthAlertActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is absent or the view has another type;
    // the quoted text names the field in that message.
    target.switch_long_sit = Utils.findRequiredViewAsType(source, R.id.switch_long_sit, "field 'switch_long_sit'", Switch.class);
    target.ll_hidden_long = Utils.findRequiredViewAsType(source, R.id.ll_hidden_long, "field 'll_hidden_long'", LinearLayout.class);
    target.tv_interval_long = Utils.findRequiredViewAsType(source, R.id.tv_interval_long, "field 'tv_interval_long'", TextView.class);
    target.tv_sit_start_time = Utils.findRequiredViewAsType(source, R.id.tv_sit_start_time, "field 'tv_sit_start_time'", TextView.class);
    target.tv_sit_end_time = Utils.findRequiredViewAsType(source, R.id.tv_sit_end_time, "field 'tv_sit_end_time'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.btn_interval, "field 'btn_interval' and method 'onClick'");
    target.btn_interval = Utils.castView(view, R.id.btn_interval, "field 'btn_interval'", RelativeLayout.class);
    btnIntervalView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sit_title = Utils.findRequiredViewAsType(source, R.id.tv_sit_title, "field 'tv_sit_title'", TextView.class);
    target.switch_drink = Utils.findRequiredViewAsType(source, R.id.switch_drink, "field 'switch_drink'", Switch.class);
    target.ll_hidden_drink = Utils.findRequiredViewAsType(source, R.id.ll_hidden_drink, "field 'll_hidden_drink'", LinearLayout.class);
    target.recycler_drink = Utils.findRequiredViewAsType(source, R.id.recycler_drink, "field 'recycler_drink'", RecyclerView.class);
    target.switch_heart = Utils.findRequiredViewAsType(source, R.id.switch_heart, "field 'switch_heart'", Switch.class);
    target.ll_hidden_heart = Utils.findRequiredViewAsType(source, R.id.ll_hidden_heart, "field 'll_hidden_heart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sit_start_time, "field 'btn_sit_start_time' and method 'onClick'");
    target.btn_sit_start_time = Utils.castView(view, R.id.btn_sit_start_time, "field 'btn_sit_start_time'", RelativeLayout.class);
    btnSitStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sit_end_time, "field 'btn_sit_end_time' and method 'onClick'");
    target.btn_sit_end_time = Utils.castView(view, R.id.btn_sit_end_time, "field 'btn_sit_end_time'", RelativeLayout.class);
    btnSitEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_drink_title = Utils.findRequiredViewAsType(source, R.id.tv_drink_title, "field 'tv_drink_title'", TextView.class);
    target.card_drink_mrd = Utils.findRequiredViewAsType(source, R.id.card_drink_mrd, "field 'card_drink_mrd'", CardView.class);
    target.tv_interval_drink_mrd = Utils.findRequiredViewAsType(source, R.id.tv_interval_drink_mrd, "field 'tv_interval_drink_mrd'", TextView.class);
    target.switch_drink_mrd = Utils.findRequiredViewAsType(source, R.id.switch_drink_mrd, "field 'switch_drink_mrd'", Switch.class);
    target.ll_hidden_drink_mrd = Utils.findRequiredViewAsType(source, R.id.ll_hidden_drink_mrd, "field 'll_hidden_drink_mrd'", LinearLayout.class);
    target.tv_drink_start_mrd = Utils.findRequiredViewAsType(source, R.id.tv_drink_start_mrd, "field 'tv_drink_start_mrd'", TextView.class);
    target.tv_drink_end_mrd = Utils.findRequiredViewAsType(source, R.id.tv_drink_end_mrd, "field 'tv_drink_end_mrd'", TextView.class);
    target.tv_drink_title_mrd = Utils.findRequiredViewAsType(source, R.id.tv_drink_title_mrd, "field 'tv_drink_title_mrd'", TextView.class);
    target.card_drink = Utils.findRequiredViewAsType(source, R.id.card_drink, "field 'card_drink'", CardView.class);
    // The _mrd buttons have no field in the activity, so it can reach them only through the view
    // passed to onClick.
    view = Utils.findRequiredView(source, R.id.btn_interval_mrd, "method 'onClick'");
    btnIntervalMrdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_drink_start_mrd, "method 'onClick'");
    btnDrinkStartMrdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_drink_end_mrd, "method 'onClick'");
    btnDrinkEndMrdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind fail fast with
    // IllegalStateException instead of clearing twice.
    HealthAlertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not used after unbinding.
    target.switch_long_sit = null;
    target.ll_hidden_long = null;
    target.tv_interval_long = null;
    target.tv_sit_start_time = null;
    target.tv_sit_end_time = null;
    target.btn_interval = null;
    target.tv_sit_title = null;
    target.switch_drink = null;
    target.ll_hidden_drink = null;
    target.recycler_drink = null;
    target.switch_heart = null;
    target.ll_hidden_heart = null;
    target.btn_sit_start_time = null;
    target.btn_sit_end_time = null;
    target.tv_drink_title = null;
    target.card_drink_mrd = null;
    target.tv_interval_drink_mrd = null;
    target.switch_drink_mrd = null;
    target.ll_hidden_drink_mrd = null;
    target.tv_drink_start_mrd = null;
    target.tv_drink_end_mrd = null;
    target.tv_drink_title_mrd = null;
    target.card_drink = null;

    // Each anonymous listener captures target, so removing it ends the view's hold on the
    // activity.
    btnIntervalView.setOnClickListener(null);
    btnIntervalView = null;
    btnSitStartTimeView.setOnClickListener(null);
    btnSitStartTimeView = null;
    btnSitEndTimeView.setOnClickListener(null);
    btnSitEndTimeView = null;
    btnIntervalMrdView.setOnClickListener(null);
    btnIntervalMrdView = null;
    btnDrinkStartMrdView.setOnClickListener(null);
    btnDrinkStartMrdView = null;
    btnDrinkEndMrdView.setOnClickListener(null);
    btnDrinkEndMrdView = null;
  }
}
