/*
 * Connects DeviceFragment to its layout: the constructor looks up each required view, stores it in
 * the fragment's fields, and sends clicks from nine views to the fragment's single onClick(View),
 * which must tell them apart by the view it receives. Every clickable view is also kept in a field
 * here so unbind can later remove its listener. unbind reverses the constructor by clearing the
 * fragment's fields and those listeners, and may run only once per binding.
 */
package com.calrano.runmefit.ui.main.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrano.runmefit.R;

public class DeviceFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here is how a second unbind is detected.
     */
    private DeviceFragment target;

    /**
     * Fields like this one keep each click view so its listener can be detached in unbind, with
     * one field for each view wired to onClick.
     */
    private View view7f0a009a;

    private View view7f0a0355;

    private View view7f0a0061;

    private View view7f0a0091;

    private View view7f0a0097;

    private View view7f0a0093;

    private View view7f0a0099;

    private View view7f0a02e7;

    private View view7f0a0065;

    /**
     * Must run on the UI thread, since it sets listeners on views; source is the root the lookups
     * search, and a required id that is missing or of another type makes the lookup throw instead
     * of leaving a null field.
     */
    @UiThread
    public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
        this.target = target;

        View view;
        target.recycler_settings = Utils.findRequiredViewAsType(source, R.id.recycler_settings, "field 'recycler_settings'", RecyclerView.class);
        target.recycler_disconnect = Utils.findRequiredViewAsType(source, R.id.recycler_disconnect, "field 'recycler_disconnect'", RecyclerView.class);
        // card_no_bind is both assigned to a field and made clickable, so it is looked up once
        // with findRequiredView and then cast, rather than found twice.
        view = Utils.findRequiredView(source, R.id.card_no_bind, "field 'card_no_bind' and method 'onClick'");
        target.card_no_bind = Utils.castView(view, R.id.card_no_bind, "field 'card_no_bind'", CardView.class);
        view7f0a009a = view;
        // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so
        // a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.scroll_connect = Utils.findRequiredViewAsType(source, R.id.scroll_connect, "field 'scroll_connect'", ScrollView.class);
        target.tv_ble_name = Utils.findRequiredViewAsType(source, R.id.tv_ble_name, "field 'tv_ble_name'", TextView.class);
        target.tv_ble_mac = Utils.findRequiredViewAsType(source, R.id.tv_ble_mac, "field 'tv_ble_mac'", TextView.class);
        target.tv_ble_power = Utils.findRequiredViewAsType(source, R.id.tv_ble_power, "field 'tv_ble_power'", TextView.class);
        target.img_power = Utils.findRequiredViewAsType(source, R.id.img_power, "field 'img_power'", ImageView.class);
        target.img_watch = Utils.findRequiredViewAsType(source, R.id.img_watch, "field 'img_watch'", ImageView.class);
        target.ll_preview = Utils.findRequiredViewAsType(source, R.id.ll_preview, "field 'll_preview'", LinearLayout.class);
        // This and the views below are only click targets; the fragment holds no field for them,
        // so each is kept only in this class.
        view = Utils.findRequiredView(source, R.id.tv_unbind_device, "method 'onClick'");
        view7f0a0355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        view7f0a0061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_clock, "method 'onClick'");
        view7f0a0091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_health, "method 'onClick'");
        view7f0a0097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_device_setting, "method 'onClick'");
        view7f0a0093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_msg, "method 'onClick'");
        view7f0a0099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
        view7f0a02e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onClick'");
        view7f0a0065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        DeviceFragment target = this.target;
        // A second call finds target already null and throws at once rather than failing later on
        // a null view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call sees this binding as already released.
        this.target = null;

        // Nulling these fields means the fragment stops holding the old view objects.
        target.recycler_settings = null;
        target.recycler_disconnect = null;
        target.card_no_bind = null;
        target.scroll_connect = null;
        target.tv_ble_name = null;
        target.tv_ble_mac = null;
        target.tv_ble_power = null;
        target.img_power = null;
        target.img_watch = null;
        target.ll_preview = null;

        // Each listener is an anonymous class that refers to the fragment, so removing it from the
        // view drops that reference; the field is nulled afterwards so this binding also lets go
        // of the view.
        view7f0a009a.setOnClickListener(null);
        view7f0a009a = null;
        view7f0a0355.setOnClickListener(null);
        view7f0a0355 = null;
        view7f0a0061.setOnClickListener(null);
        view7f0a0061 = null;
        view7f0a0091.setOnClickListener(null);
        view7f0a0091 = null;
        view7f0a0097.setOnClickListener(null);
        view7f0a0097 = null;
        view7f0a0093.setOnClickListener(null);
        view7f0a0093 = null;
        view7f0a0099.setOnClickListener(null);
        view7f0a0099 = null;
        view7f0a02e7.setOnClickListener(null);
        view7f0a02e7 = null;

        view7f0a0065.setOnClickListener(null);
        view7f0a0065 = null;

    }
}
