/*
 * Two paths from the phone's notifications. Without notification access, `MainActivity` shows a
 * dialog whose OK button opens the notification-listener settings. With access, the app binds
 * `NotificationListener` as its `mRCService`, and a posted notification reaches the watch only
 * when the "message_main" switch and that package's switch in the "message" preferences are both
 * on. The watch keeps the last app-push text it received under `Cmd.appPush`, which the assertions
 * read. After each test the link and the watch are taken away so later tests start unconnected.
 */
package com.calrano.runmefit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.calrano.base_library.utils.SpfUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.SdkManages.Watches;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.calrano.runmefit.ui.main.MainActivity;
import com.clj.fastble.BleManager;
import com.lorretra.sdk_mrd2019.send.MrdSend.Cmd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Gts1Watch;

/** A notification posted on the phone reaches the connected watch when its switches are on. */
@RunWith(RobolectricTestRunner.class)
public class NotificationForwardTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * The name and MAC are what the app sees when it scans for or connects to this watch.
     */
    private final Gts1Watch watch = new Gts1Watch("GTS1", "AA:BB:CC:DD:EE:02");

    @After
    public void watchLeaves() {
        // Drops the FastBle link held by the app, then takes the watch out of range.
        BleManager.getInstance().disconnect(app.commonBleDevice);
        watch.leaveRange();
    }

    @Test
    public void withoutAccessTheDialogLeadsToTheSetting() {
        // Inserts a saved user first, so `MainActivity` opens as it would after the guide.
        new UserInfoDaoUtil(app).insert(new UserInfo(1L, 1, 30, 175, 75, 8000, 5, 300, 1994, 6, 1, "65", "Runner", "Keep moving", null, null));
        // an empty setting, not a missing one: androidx keeps the last list it read
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        // `setup()` runs create, start and resume. With the listener list empty, the access dialog
        // appears during those steps.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void postedNotificationReachesTheWatch() {
        new UserInfoDaoUtil(app).insert(new UserInfo(1L, 1, 30, 175, 75, 8000, 5, 300, 1994, 6, 1, "65", "Runner", "Keep moving", null, null));
        // Connects the watch before the activity starts, so pushes have somewhere to go.
        Watches.connectMrd(watch);

        ComponentName listener = new ComponentName(app, NotificationListener.class);
        // Listing the listener's flattened component name marks notification access as granted, so
        // no access dialog blocks the flow.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        NotificationListener service = Robolectric.buildService(NotificationListener.class).create().get();
        // Makes a `bindService` call for this action and package connect to this service instance
        // and receive its music binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.calrano.runmefit.BIND_RC_CONTROL_SERVICE").setPackage(app.getPackageName()), listener, service.getMusicBinder());
        Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the queued bind callbacks. Only after this does `app.mRCService` point at the
        // service and the listener show up as started.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(service, app.mRCService);
        assertEquals(listener, shadowOf(app).getNextStartedService().getComponent());

        SpfUtils spf = new SpfUtils(app, "message");
        // The main switch and one package's switch are on. The other package has no switch stored,
        // so its notification sends nothing.
        spf.put("message_main", true);
        spf.put("com.tencent.mm", true);
        post(service, "com.whatsapp", "Off", "switch off");
        assertNull(watch.settings.get(Cmd.appPush));
        post(service, "com.tencent.mm", "Lunch", "At noon?");
        String sent = watch.settings.get(Cmd.appPush);
        assertTrue(sent, sent.contains("Lunch") && sent.contains("At noon?"));
        // A burst of one text is cut off, but the next new text still goes out.
        for (int i = 0; i < 11; i++) post(service, "com.tencent.mm", "Lunch", "At noon?");
        post(service, "com.tencent.mm", "Tea", "At four?");
        sent = watch.settings.get(Cmd.appPush);
        assertTrue(sent, sent.contains("At four?"));
        // With the main switch off, the next notification must leave the last pushed text
        // unchanged.
        spf.put("message_main", false);
        post(service, "com.tencent.mm", "Dinner", "At six?");
        assertEquals(sent, watch.settings.get(Cmd.appPush));
    }

    /**
     * Registers the notification as active for the package with id 1, then passes the last entry
     * of `getActiveNotifications()` to `onNotificationPosted`. Idling the main looper lets queued
     * sends reach the watch before the caller checks it.
     */
    private void post(NotificationListener service, String pkg, String title, String text) {
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText(text)
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        shadowOf(service).addActiveNotification(pkg, 1, n);
        service.onNotificationPosted(service.getActiveNotifications()[service.getActiveNotifications().length - 1]);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
