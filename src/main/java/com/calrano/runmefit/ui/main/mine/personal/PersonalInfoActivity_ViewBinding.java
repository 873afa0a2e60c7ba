/*
 * Connects PersonalInfoActivity to its layout. The constructor looks up each view by id inside the
 * given root, fills the activity's view fields, and gives each of the seven clickable rows a
 * listener that forwards to the activity's onClick. The clickable views are also kept in their own
 * fields so unbind can detach those listeners and clear every reference. Binding must come after
 * setContentView, because the one-argument constructor searches the window's decor view, and
 * unbind may be called only once.
 */
package com.calrano.runmefit.ui.main.mine.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;
import com.calrano.runmefit.views.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the bindings are already released.
     */
    private PersonalInfoActivity target;

    /**
     * Each clickable view is held only so unbind can remove its click listener.
     */
    private View view7f0a0071;
    private View view7f0a007d;
    private View view7f0a0084;
    private View view7f0a0064;
    private View view7f0a0073;
    private View view7f0a008c;
    private View view7f0a007b;

    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        // Uses the window's decor view as the root, so every id must already be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        // Fails with the quoted description when the id is missing or of the wrong type, so a
        // layout change points straight at the broken field.
        target.tv_nike_name = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tv_nike_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
        target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
        View view;
        // btn_head is both a field and a click target, so it is found once, cast for the field,
        // and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_head, "field 'btn_head' and method 'onClick'");
        target.btn_head = Utils.castView(view, R.id.btn_head, "field 'btn_head'", CircleImageView.class);
        view7f0a0071 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
        // dialogs or pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_motto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'tv_motto'", TextView.class);
        // The remaining rows have no field in the activity; they are looked up only to receive the
        // shared onClick.
        view = Utils.findRequiredView(source, R.id.btn_nickname, "method 'onClick'");
        view7f0a007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sex, "method 'onClick'");
        view7f0a0084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_birthday, "method 'onClick'");
        view7f0a0064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_height, "method 'onClick'");
        view7f0a0073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_weight, "method 'onClick'");
        view7f0a008c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_motto, "method 'onClick'");
        view7f0a007b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInfoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the views are released, so any later unbind fails at the
        // check above.
        this.target = null;

        target.tv_nike_name = null;
        target.tv_sex = null;
        target.tv_birthday = null;
        target.tv_height = null;
        target.tv_weight = null;
        target.btn_head = null;
        target.tv_motto = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the released activity.
        view7f0a0071.setOnClickListener(null);
        view7f0a0071 = null;
        view7f0a007d.setOnClickListener(null);
        view7f0a007d = null;
        view7f0a0084.setOnClickListener(null);
        view7f0a0084 = null;
        view7f0a0064.setOnClickListener(null);
        view7f0a0064 = null;
        view7f0a0073.setOnClickListener(null);
        view7f0a0073 = null;
        view7f0a008c.setOnClickListener(null);
        view7f0a008c = null;
        view7f0a007b.setOnClickListener(null);
        view7f0a007b = null;
    }
}
