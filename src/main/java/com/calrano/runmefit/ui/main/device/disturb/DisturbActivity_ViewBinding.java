/*
 * Fills DisturbActivity's seven view fields from a root view and routes clicks on the two time
 * buttons to its onClick. It keeps both buttons so unbind can detach their listeners. unbind
 * clears every field and listener and may run only once.
 */
package com.calrano.runmefit.ui.main.device.disturb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class DisturbActivity_ViewBinding implements Unbinder {
  private DisturbActivity target;

  private View viewStartTime;

  private View viewEndTime;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView has set the
   * layout.
   */
  public DisturbActivity_ViewBinding(DisturbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisturbActivity_ViewBinding(final DisturbActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.tv_disturb_all = Utils.findRequiredViewAsType(source, R.id.tv_disturb_all, "field 'tv_disturb_all'", TextView.class);
    target.switch_disturb_all = Utils.findRequiredViewAsType(source, R.id.switch_disturb_all, "field 'switch_disturb_all'", Switch.class);
    target.tv_disturb_timing = Utils.findRequiredViewAsType(source, R.id.tv_disturb_timing, "field 'tv_disturb_timing'", TextView.class);
    target.switch_disturb_timing = Utils.findRequiredViewAsType(source, R.id.switch_disturb_timing, "field 'switch_disturb_timing'", Switch.class);
    target.ll_hidden_timing = Utils.findRequiredViewAsType(source, R.id.ll_hidden_timing, "field 'll_hidden_timing'", LinearLayout.class);
    target.tv_disturb_start_time = Utils.findRequiredViewAsType(source, R.id.tv_disturb_start_time, "field 'tv_disturb_start_time'", TextView.class);
    target.tv_disturb_end_time = Utils.findRequiredViewAsType(source, R.id.tv_disturb_end_time, "field 'tv_disturb_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_disturb_start_time, "method 'onClick'");
    viewStartTime = view;
    // The debouncing listener drops clicks that follow the previous one too closely, so a quick
    // double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disturb_end_time, "method 'onClick'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DisturbActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_disturb_all = null;
    target.switch_disturb_all = null;
    target.tv_disturb_timing = null;
    target.switch_disturb_timing = null;
    target.ll_hidden_timing = null;
    target.tv_disturb_start_time = null;
    target.tv_disturb_end_time = null;

    // Removing the listeners stops the buttons from holding the activity after unbind.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
  }
}
