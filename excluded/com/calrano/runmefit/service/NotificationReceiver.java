/*
 * Turns each broadcast from NotificationListener into one of two actions. The connection marker
 * makes systemPlugin bind its music service. Any other broadcast becomes a map of package name,
 * title and message, tagged with the event name "event_msg_notify" and passed to
 * eventSink.success.
 */
package com.calrano.runmefit.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calrano.runmefit.plugins.SystemPlugin;

import gs.l0_2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jo.g_2;

import jx.l_2;

/**
 * Notification listener service receiver.
 */
public final class NotificationReceiver extends BroadcastReceiver {
    private final SystemPlugin systemPlugin;
    private final g_2.b_2 eventSink;

    public NotificationReceiver(@l_2 SystemPlugin systemPlugin,@l_2 g_2.b_2 eventSink) {
        super();
        l0_2.p(systemPlugin, "systemPlugin");
        l0_2.p(eventSink, "eventSink");
        this.systemPlugin = systemPlugin;
        this.eventSink = eventSink;
    }


    @Override
    public void onReceive(@l_2 Context context, @l_2 Intent intent) {
        l0_2.p(context, "context");
        l0_2.p(intent, "intent");
        // The extra keys are read from NotificationListener's static fields on each call. They
        // match the keys used to build the broadcast unless a Companion setter ran in between.
        String packageName = intent.getStringExtra(NotificationListener.Companion.getNOTIFICATION_PACKAGE_NAME());
        if (l0_2.g(packageName,"notification_listener_is_open")) {
            systemPlugin.bindMusicService(true);
        } else {
            String title = intent.getStringExtra(NotificationListener.Companion.getNOTIFICATION_TITLE());
            String message = intent.getStringExtra(NotificationListener.Companion.getNOTIFICATION_MESSAGE());
            // An absent extra arrives as null, and HashMap stores null values as they are.
            Map<String, Object> values = new HashMap();
            values.put("packageName", packageName);
            values.put("title", title);
            values.put("message", message);
            Log.e("NotificationReceiver", "NOTIFICATION_INTENT showMsg packageName = " + packageName + ",title=" + title);
            sendToFlutterStream("event_msg_notify", values);
        }
    }

    private void sendToFlutterStream(@l_2 String eventName,@l_2 Map<String, ?> values) {
        // LinkedHashMap keeps "event" as the first entry, but a key named "event" in values would
        // replace it.
        Map eventWithParams= new LinkedHashMap();
        eventWithParams.put("event", eventName);
        eventWithParams.putAll(values);
        eventSink.success(eventWithParams);
    }
}
