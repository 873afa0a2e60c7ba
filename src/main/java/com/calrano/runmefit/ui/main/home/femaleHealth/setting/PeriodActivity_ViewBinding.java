/*
 * Connects PeriodActivity's view fields and its click handler to the layout. The one-argument
 * constructor searches from the window's decor view. The two-argument constructor looks up each
 * required view by id and assigns it to the matching field. For tv_date, tv_continued, tv_interval
 * and btn_action, it also keeps the view and installs a DebouncingOnClickListener that passes the
 * click to target.onClick. unbind throws if called twice. Otherwise it nulls the fields and
 * removes the listeners, so the views stop referencing the activity.
 */
package com.calrano.runmefit.ui.main.home.femaleHealth.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class PeriodActivity_ViewBinding implements Unbinder {

    private PeriodActivity target;

    /**
     * These view references are kept separately so unbind can still detach each listener after the
     * target's fields are set to null.
     */
    private View tvDateView;

    private View tvContinuedView;

    private View tvIntervalView;

    private View btnActionView;

    public PeriodActivity_ViewBinding(PeriodActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public PeriodActivity_ViewBinding(PeriodActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched as a plain View and then cast, because the same instance also
        // receives the click listener. The error text names both the field and the method in case
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        tvDateView = view;
        // The debouncing listener drops a click that comes right after the previous one, so a
        // quick double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continued, "field 'tv_continued' and method 'onClick'");
        target.tv_continued = Utils.castView(view, R.id.tv_continued, "field 'tv_continued'", TextView.class);
        tvContinuedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_interval, "field 'tv_interval' and method 'onClick'");
        target.tv_interval = Utils.castView(view, R.id.tv_interval, "field 'tv_interval'", TextView.class);
        tvIntervalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.ll_first_time = Utils.findRequiredViewAsType(source, R.id.ll_first_time, "field 'll_first_time'", LinearLayout.class);
        // btn_action is bound only for its click and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.btn_action, "method 'onClick'");
        btnActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PeriodActivity target = this.target;
        // Guards against a second unbind, because target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_date = null;
        target.tv_continued = null;
        target.tv_interval = null;
        target.tv_tips = null;
        target.ll_first_time = null;

        // Each listener captures target, so clearing them releases the activity from its views.
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        tvContinuedView.setOnClickListener(null);
        tvContinuedView = null;
        tvIntervalView.setOnClickListener(null);
        tvIntervalView = null;
        btnActionView.setOnClickListener(null);
        btnActionView = null;
    }
}
