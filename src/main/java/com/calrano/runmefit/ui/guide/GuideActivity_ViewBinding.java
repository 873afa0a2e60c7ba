/*
 * Connects GuideActivity's btn_back and btn_next fields to their views and routes clicks on both
 * to GuideActivity.onClick, which tells them apart by view id. The views are kept in fields so
 * unbind can remove the click listeners as well as clearing the activity's references.
 */
package com.calrano.runmefit.ui.guide;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View btnBackView;
    private View btnNextView;

    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // findRequiredView fails if the id is missing, and castView checks that the view is a
        // Button before it is assigned.
        View btnBackView = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClick'");
        target.btn_back = Utils.castView(btnBackView, R.id.btn_back, "field 'btn_back'", Button.class);
        this.btnBackView = btnBackView;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap is
        // delivered to onClick only once.
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View btnNextView = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = Utils.castView(btnNextView, R.id.btn_next, "field 'btn_next'", Button.class);
        this.btnNextView = btnNextView;
        btnNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // Unbinding twice throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_back = null;
        target.btn_next = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
