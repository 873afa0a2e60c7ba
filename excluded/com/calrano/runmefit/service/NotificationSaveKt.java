/*
 * Holds three public string constants for the background service: a default notification icon
 * name, a channel name and a notification title.
 */
package com.calrano.runmefit.service;

import jx.l_2;

public final class NotificationSaveKt {
    @l_2
    public static final String kDefaultNotificationIconName = "navigation_empty_icon";
    @l_2
    public static final String kDefaultChannelName = "Runmefit background service";
    @l_2
    public static final String kDefaultNotificationTitle = "Runmefit background service running";
}
