/*
 * Registers a low-importance notification channel as soon as it is constructed and keeps the
 * channel id and notification id it was given.
 */
package com.calrano.runmefit.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The notification channel the listener service's ongoing notification is posted in.
 */
public class BackgroundNotification {
    private final String channelId;
    private final int notificationId;

    public BackgroundNotification(Context context, String channelId, int notificationId) {
        this.channelId = channelId;
        this.notificationId = notificationId;
        // NotificationChannel needs API level 26 or higher; IMPORTANCE_LOW posts without sound.
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(channelId, "Background service", NotificationManager.IMPORTANCE_LOW));
    }
}
