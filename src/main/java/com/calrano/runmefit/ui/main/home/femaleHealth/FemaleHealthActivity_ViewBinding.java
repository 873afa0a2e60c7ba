/*
 * Connects FemaleHealthActivity's view fields and click handlers to the views of its layout. The
 * constructor finds each required view under the source root, casts it into the matching activity
 * field, and on clickable views installs a debouncing listener. That listener forwards the tapped
 * view to onClick, onMenalgiaClick, onFlowClick or onMoodClick. Every view that gets a listener is
 * also kept in a private field so unbind can detach it. unbind may run only once: it nulls the
 * activity fields, removes every listener and drops the kept views.
 */
package com.calrano.runmefit.ui.main.home.femaleHealth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.base_library.views.ScaleImageView;
import com.calrano.runmefit.R;

public class FemaleHealthActivity_ViewBinding implements Unbinder {
  private FemaleHealthActivity target;

  /**
   * These handles exist only so unbind can remove the click listeners. The symptom, sexual,
   * menalgia, flow and mood rows have no activity field, so without these handles they could not
   * be reached.
   */
  private View btnNextView;
  private View btnPreviousView;
  private View switchPeriodView;
  private View rlSymptomView;
  private View rlSexualView;
  /**
   * Five handles each for menalgia, flow and mood, numbered in binding order: from the none or
   * very-happy end of each scale to the severe, much or very-unhappy end.
   */
  private View ivMenalgia1View;
  private View ivMenalgia2View;
  private View ivMenalgia3View;
  private View ivMenalgia4View;
  private View ivMenalgia5View;
  private View ivFlow1View;
  private View ivFlow2View;
  private View ivFlow3View;
  private View ivFlow4View;
  private View ivFlow5View;
  private View ivMood1View;
  private View ivMood2View;
  private View ivMood3View;
  private View ivMood4View;
  private View ivMood5View;

  public FemaleHealthActivity_ViewBinding(FemaleHealthActivity target) {
    // The decor view is the search root, so the layout must already be in the window; otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public FemaleHealthActivity_ViewBinding(final FemaleHealthActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup. Each listener captures only the final target, not
    // view, so reassigning view later does not change what a listener calls.
    View view;
    // findRequiredView throws IllegalStateException, naming the field and the method, if btn_next
    // is absent. castView then checks that the view really is a ScaleImageView.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", ScaleImageView.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap produces one onClick call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btn_previous' and method 'onClick'");
    // Previous and next both pass the clicked view to the same onClick, so that one handler can
    // tell the buttons apart by view.
    target.btn_previous = Utils.castView(view, R.id.btn_previous, "field 'btn_previous'", ScaleImageView.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Fields with no handler need only the type-checked lookup, which also fails if the id is
    // missing or has the wrong class.
    target.tv_month_title = Utils.findRequiredViewAsType(source, R.id.tv_month_title, "field 'tv_month_title'", TextView.class);
    target.fl_female = Utils.findRequiredViewAsType(source, R.id.fl_female, "field 'fl_female'", FrameLayout.class);
    target.ll_settings = Utils.findRequiredViewAsType(source, R.id.ll_settings, "field 'll_settings'", LinearLayout.class);
    target.ll_period = Utils.findRequiredViewAsType(source, R.id.ll_period, "field 'll_period'", LinearLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_period, "field 'switch_period' and method 'onClick'");
    // The Switch gets a click listener, not a checked-change listener. onClick runs for user taps,
    // but a setChecked call from code does not reach it.
    target.switch_period = Utils.castView(view, R.id.switch_period, "field 'switch_period'", Switch.class);
    switchPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_menalgia = Utils.findRequiredViewAsType(source, R.id.rl_menalgia, "field 'rl_menalgia'", RelativeLayout.class);
    target.rl_flow = Utils.findRequiredViewAsType(source, R.id.rl_flow, "field 'rl_flow'", RelativeLayout.class);
    target.rl_mood = Utils.findRequiredViewAsType(source, R.id.rl_mood, "field 'rl_mood'", RelativeLayout.class);
    target.tv_symptom = Utils.findRequiredViewAsType(source, R.id.tv_symptom, "field 'tv_symptom'", TextView.class);
    target.tv_sexual = Utils.findRequiredViewAsType(source, R.id.tv_sexual, "field 'tv_sexual'", TextView.class);
    // Rows bound only for their click get no activity field, just the kept handle that unbind
    // uses.
    view = Utils.findRequiredView(source, R.id.rl_symptom, "method 'onClick'");
    rlSymptomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sexual, "method 'onClick'");
    rlSexualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // All five menalgia icons share onMenalgiaClick, which receives the tapped view and must pick
    // the level from its index in the parent.
    view = Utils.findRequiredView(source, R.id.rl_menalgia_none, "method 'onMenalgiaClick'");
    ivMenalgia1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenalgiaClick(clicked);
      }
    });
    // Each of the five menalgia levels calls the same handler with its own view.
    view = Utils.findRequiredView(source, R.id.rl_menalgia_halo, "method 'onMenalgiaClick'");
    ivMenalgia2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenalgiaClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menalgia_mild, "method 'onMenalgiaClick'");
    ivMenalgia3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenalgiaClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menalgia_moderate, "method 'onMenalgiaClick'");
    ivMenalgia4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenalgiaClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menalgia_severe, "method 'onMenalgiaClick'");
    ivMenalgia5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenalgiaClick(clicked);
      }
    });
    // The flow group follows the same pattern with onFlowClick: five views in scale order, one
    // shared handler that receives the tapped view.
    view = Utils.findRequiredView(source, R.id.rl_flow_none, "method 'onFlowClick'");
    ivFlow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFlowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flow_spotting, "method 'onFlowClick'");
    ivFlow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFlowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flow_slight_spotting, "method 'onFlowClick'");
    ivFlow3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFlowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flow_normal, "method 'onFlowClick'");
    ivFlow4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFlowClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flow_much, "method 'onFlowClick'");
    ivFlow5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFlowClick(clicked);
      }
    });
    // The mood group uses onMoodClick, running from very happy down to very unhappy.
    view = Utils.findRequiredView(source, R.id.rl_mood_very_happy, "method 'onMoodClick'");
    ivMood1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoodClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mood_happy, "method 'onMoodClick'");
    ivMood2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoodClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mood_usual, "method 'onMoodClick'");
    ivMood3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoodClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mood_unhappy, "method 'onMoodClick'");
    ivMood4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoodClick(clicked);
      }
    });
    // The last binding; with the earlier ones, every handle used in unbind is now non-null, so
    // unbind can call setOnClickListener on each without a null check.
    view = Utils.findRequiredView(source, R.id.rl_mood_very_unhappy, "method 'onMoodClick'");
    ivMood5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoodClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local so the fields can still be cleared on it after this.target
    // is nulled.
    FemaleHealthActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields means later code in the activity sees null rather than a view from
    // the old layout.
    target.btn_next = null;
    target.btn_previous = null;
    target.tv_month_title = null;
    target.fl_female = null;
    target.ll_settings = null;
    target.ll_period = null;
    target.tv_tips = null;
    target.switch_period = null;
    target.rl_menalgia = null;
    target.rl_flow = null;
    target.rl_mood = null;
    target.tv_symptom = null;
    target.tv_sexual = null;

    // Each listener is removed before its handle is dropped. Each listener holds the activity
    // through target, so leaving it attached would keep the activity reachable from the view.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    switchPeriodView.setOnClickListener(null);
    switchPeriodView = null;
    rlSymptomView.setOnClickListener(null);
    rlSymptomView = null;
    rlSexualView.setOnClickListener(null);
    rlSexualView = null;
    // The same two steps repeat for all fifteen scale views: five menalgia, five flow and five
    // mood.
    ivMenalgia1View.setOnClickListener(null);
    ivMenalgia1View = null;
    ivMenalgia2View.setOnClickListener(null);
    ivMenalgia2View = null;
    ivMenalgia3View.setOnClickListener(null);
    ivMenalgia3View = null;
    ivMenalgia4View.setOnClickListener(null);
    ivMenalgia4View = null;
    ivMenalgia5View.setOnClickListener(null);
    ivMenalgia5View = null;
    ivFlow1View.setOnClickListener(null);
    ivFlow1View = null;
    ivFlow2View.setOnClickListener(null);
    ivFlow2View = null;
    ivFlow3View.setOnClickListener(null);
    ivFlow3View = null;
    ivFlow4View.setOnClickListener(null);
    ivFlow4View = null;
    ivFlow5View.setOnClickListener(null);
    ivFlow5View = null;
    ivMood1View.setOnClickListener(null);
    ivMood1View = null;
    ivMood2View.setOnClickListener(null);
    ivMood2View = null;
    ivMood3View.setOnClickListener(null);
    ivMood3View = null;
    ivMood4View.setOnClickListener(null);
    ivMood4View = null;
    ivMood5View.setOnClickListener(null);
    ivMood5View = null;
  }
}
