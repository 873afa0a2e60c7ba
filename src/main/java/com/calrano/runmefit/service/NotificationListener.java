/*
 * Listens to system notifications and relays them inside the app as broadcasts, and also works as
 * a music remote. When the system connects the listener, it registers a MediaControllerListener
 * and broadcasts a marker. Each posted notification then goes through showMsg, which skips a fixed
 * list of music-player packages, reads the title and text, throttles repeated text and broadcasts
 * the result to this app's own package. KeepMsgText, keepTime and repeatCount carry the throttle
 * state from one notification to the next. The play and volume methods do nothing until
 * onListenerConnected has run.
 */
package com.calrano.runmefit.service;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.util.Log;
import android.view.KeyEvent;

import com.calrano.runmefit.service.media.MediaControllerListener;
import com.calrano.runmefit.service.media.MusicControllerListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Notification Listener Service
 *
 */
@SuppressLint("OverrideAbstract")
public final class NotificationListener extends NotificationListenerService {

    @NotNull
    public static final String TAG = "NotificationListener";

    private static final int ONGOING_NOTIFICATION_ID = 75419;

    @NotNull
    private static final String CHANNEL_ID = "runmifit_channel_01";

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * The action and extra keys are mutable statics that the Companion setters can replace. Sender
     * and NotificationReceiver read them on each call, so a change applies to both sides from the
     * next broadcast on.
     */
    private static String NOTIFICATION_INTENT = "notification_event";
    private static String NOTIFICATION_PACKAGE_NAME = "notification_package_name";
    private static String NOTIFICATION_MESSAGE = "notification_message";
    private static String NOTIFICATION_TITLE = "notification_title";
    private BackgroundNotification backgroundNotification;
    /**
     * Text of the last forwarded notification, stored as a String. It is null until the first
     * forward.
     */
    private Object KeepMsgText;
    /**
     * Start of the current 5-second throttle window, first set when the service object is built.
     */
    private long keepTime = System.currentTimeMillis();
    /**
     * Number of consecutive notifications with the same text since keepTime. From 10 on, further
     * ones are dropped.
     */
    private int repeatCount = 0;

    /**
     * Null until onListenerConnected calls registerMusicController, which is why each music method
     * checks it first.
     */
    @Nullable
    private MusicControllerListener musicControllerListener;


    @Nullable
    public final Object getKeepMsgText() {
        return KeepMsgText;
    }

    public final void setKeepMsgText(@Nullable Object object) {
        KeepMsgText = object;
    }

    public final long getKeepTime() {
        return keepTime;
    }

    public final void setKeepTime(long keepTime) {
        this.keepTime = keepTime;
    }

    public final int getRepeatCount() {
        return repeatCount;
    }

    public final void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }


    /**
     * onBind returns this for the RC control action, and its getService gives the bound caller
     * this service instance.
     */
    @NotNull
    private final IBinder musicBinder = new RCBinder();

    /**
     * Set by onBind only for intents without the RC action, but cleared by every onUnbind.
     */
    private boolean isBind;

    @NotNull
    public final IBinder getMusicBinder() {
        return musicBinder;
    }

    /**
     * Each call builds a new controller, so every reconnection replaces the previous instance.
     */
    private final void registerMusicController() {
        MusicControllerListener musicControllerListener = new MediaControllerListener();
        this.musicControllerListener = musicControllerListener;
        Intrinsics.checkNotNull(musicControllerListener);
        musicControllerListener.registerController(this);
    }


    public final class RCBinder extends Binder {
        @NotNull
        public final NotificationListener getService() {
            return NotificationListener.this;
        }

        public RCBinder() {
        }
    }

    /**
     * Does nothing until a controller is registered. addVol, subVol and setVol follow the same
     * rule.
     */
    public final void musicPlayOrStop() {
        MusicControllerListener musicControllerListener = this.musicControllerListener;
        if (musicControllerListener != null) {
            musicControllerListener.playOrStop();
        }
    }

    public final void addVol() {
        MusicControllerListener musicControllerListener = this.musicControllerListener;
        if (musicControllerListener != null) {
            musicControllerListener.addVol();
        }
    }

    public final void subVol() {
        MusicControllerListener musicControllerListener = this.musicControllerListener;
        if (musicControllerListener != null) {
            musicControllerListener.subVol();
        }
    }

    /** Sends a media key (such as previous or next) to the app that is playing. */
    public final void sendMusicKeyEvent(int keyCode) {
        // Works without a registered controller. Sending ACTION_DOWN then ACTION_UP with the same
        // keyCode makes one complete press rather than a held key.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public final void setVol(double volumePercent) {
        MusicControllerListener musicControllerListener = this.musicControllerListener;
        if (musicControllerListener != null) {
            musicControllerListener.setVol(volumePercent);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.backgroundNotification = new BackgroundNotification(applicationContext, CHANNEL_ID, ONGOING_NOTIFICATION_ID);
    }

    public final boolean isBind() {
        return this.isBind;
    }

    public final void setBind(boolean isBind) {
        this.isBind = isBind;
    }

    @Override
    @Nullable
    public IBinder onBind(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The RC action is checked first and returns the music binder without touching isBind.
        // Every other intent gets the binder from super.
        if (Intrinsics.areEqual(intent.getAction(), "com.calrano.runmefit.BIND_RC_CONTROL_SERVICE")) {
            return this.musicBinder;
        }
        this.isBind = true;
        return super.onBind(intent);
    }


    @Override
    public boolean onUnbind(@Nullable Intent intent) {
        this.isBind = false;
        return super.onUnbind(intent);
    }


    @Override
    public void onListenerConnected() {
        Log.e(TAG, "消息通知服务已连接");
        super.onListenerConnected();
        // The controller is registered before the marker goes out. So when NotificationReceiver
        // reacts by binding the music service, the play and volume calls already have a
        // controller.
        registerMusicController();
        Intent fastRunIntent=new Intent(NOTIFICATION_INTENT);
        fastRunIntent.setPackage(getPackageName());
        // The marker travels in the package-name extra, which NotificationReceiver checks before
        // treating the broadcast as a notification.
        fastRunIntent.putExtra(NOTIFICATION_PACKAGE_NAME,"notification_listener_is_open");
        sendBroadcast(fastRunIntent);
    }


    @Override
    public void onListenerDisconnected() {
        Log.e(TAG, "消息通知服务已断开连接，正在向系统请求重连");
        // Asks the system to rebind before the base disconnect handling runs. Below API 24
        // requestService only logs.
        requestService();
        super.onListenerDisconnected();
    }


    @Override
    public void onNotificationPosted(@Nullable StatusBarNotification sbn, @Nullable RankingMap rankingMap) {
        // Both overloads log and drop a null notification, and otherwise hand it to showMsg.
        if (sbn != null) {
            Log.e(TAG, "sbn: StatusBarNotification?, rankingMap: RankingMap?");
            Log.e(TAG, "***** Notification posted mane = " + sbn.getPackageName());
            showMsg(sbn);
        } else {
            Log.e(TAG, "sbn is null");
        }
    }

    @Override
    public void onNotificationPosted(@Nullable StatusBarNotification sbn) {
        if (sbn != null) {
            Log.e(TAG, "sbn: StatusBarNotification?");
            Log.e(TAG, "***** Notification posted mane = " + sbn.getPackageName());
            showMsg(sbn);
        } else {
            Log.e(TAG, "sbn is null");
        }
    }


    @Override
    public void onNotificationRemoved(@Nullable StatusBarNotification sbn) {
        Log.e(TAG, "Notification removed");
    }

    private void showMsg(StatusBarNotification sbn) {
        String pk = sbn.getPackageName();
        Bundle extras = sbn.getNotification().extras;
        if (extras == null) {
            Log.e(TAG, "is null ...." + pk);
            return;
        }
        // Notifications from music players are not forwarded
        if (CollectionsKt.listOf(new String[]{
                "com.spotify.music",
                "com.apple.android.music",
                "com.google.android.music",
                "com.amazon.mp3",
                "deezer.android.app",
                "com.soundcloud.android",
                "com.aspiro.tidal",
                "com.pandora.android",
                "com.google.android.apps.youtube.music",
                "fm.xiami.main",
                "com.kugou.android",
                "cn.kuwo.player",
                "com.tencent.qqmusic",
                "com.netease.cloudmusic",
                "com.gwsoft.mymobile",
                "com.ting.mp3.android",
                "com.yinyuetai.app",
                "com.iting",
                "com.yy.music",
                "com.miui.player"
        }).contains(pk)) {
            // Matches the package name exactly, so only these listed packages are skipped.
            return;
        }

        // These are the standard Notification extras for title and text. Either may be absent, in
        // which case it becomes an empty string below.
        CharSequence title = extras.getCharSequence("android.title");
        CharSequence msgText = extras.getCharSequence("android.text");
        CharSequence newTitle = title == null ? "" : title;
        CharSequence newMsgText = msgText == null ? "" : msgText;

        // This check only picks which line is logged; both branches go on to the same throttle and
        // broadcast.
        if (msgText instanceof SpannableString) {
            SpannableString removeDuplicated = (SpannableString) msgText;
            Log.e(TAG, "is SpannableString ...." + removeDuplicated.subSequence(0, removeDuplicated.length()));
        } else {
            Log.e(TAG, "showMsg packageName = " + pk + ",title=" + newTitle + ",msgText=" + newMsgText);
        }

        Log.e(TAG, "NOTIFICATION_INTENT showMsg packageName = " + pk + ",title=" + newTitle + ",msgText=" + newMsgText);

        // Compared as a String so spans do not affect equality. The same text bumps the count;
        // different text restarts the timer and resets the count.
        if (Intrinsics.areEqual(newMsgText.toString(), KeepMsgText)) {
            // The package is not compared, so the same text from two apps counts as a repeat. Two
            // notifications without text also match, as empty strings.
            this.repeatCount++;
        } else {
            this.repeatCount = 0;
            this.keepTime = System.currentTimeMillis();
        }

        // The window runs from the first sighting of a text, not the latest one. Only a gap above
        // 5000 ms resets it; exactly 5000 does not.
        if (System.currentTimeMillis() - this.keepTime > 5000) {
            this.repeatCount = 0;
            this.keepTime = System.currentTimeMillis();
        }

        // Traced for one text: at 0 s it arrives with count 0 and is sent. Repeats 1 to 9 inside
        // the window are sent, and the 10th repeat is dropped. A copy at 6 s raises the count to
        // 11, is then reset by the window check and is sent, so at most ten copies go out per
        // window.
        if (this.repeatCount >= 10) {
            return;
        }

        this.KeepMsgText = newMsgText.toString();

        Intent fastRunIntent = new Intent(NOTIFICATION_INTENT);
        // Restricts delivery to receivers in this app's package.
        fastRunIntent.setPackage(getPackageName());
        fastRunIntent.putExtra(NOTIFICATION_PACKAGE_NAME, pk);
        // Title and text are converted to String because NotificationReceiver reads them with
        // getStringExtra.
        fastRunIntent.putExtra(NOTIFICATION_TITLE, newTitle.toString());
        fastRunIntent.putExtra(NOTIFICATION_MESSAGE, newMsgText.toString());
        sendBroadcast(fastRunIntent);
    }


    private void requestService() {
        int sdkInt = Build.VERSION.SDK_INT;
        Log.e(TAG, "requestRebind" + sdkInt);
        // requestRebind exists from API 24 on; on older versions only the log lines run.
        if (sdkInt >= 24) {
            requestRebind(new ComponentName(this, NotificationListener.class));
            Log.e(TAG, "requestRebind");
        }
    }


    /**
     * The msg argument is only null-checked; each call just asks for a rebind.
     */
    public final void onForground(@NotNull String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        requestService();
    }


    /**
     * Gives static-style access to the constants and to the mutable action and extra keys. Each
     * setter rejects null.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final String getCHANNEL_ID() {
            return NotificationListener.CHANNEL_ID;
        }

        public final int getONGOING_NOTIFICATION_ID() {
            return NotificationListener.ONGOING_NOTIFICATION_ID;
        }

        @NotNull
        public final String getNOTIFICATION_INTENT() {
            return NotificationListener.NOTIFICATION_INTENT;
        }

        public final void setNOTIFICATION_INTENT(@NotNull String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            NotificationListener.NOTIFICATION_INTENT = value;
        }

        @NotNull
        public final String getNOTIFICATION_PACKAGE_NAME() {
            return NotificationListener.NOTIFICATION_PACKAGE_NAME;
        }

        public final void setNOTIFICATION_PACKAGE_NAME(@NotNull String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            NotificationListener.NOTIFICATION_PACKAGE_NAME = value;
        }

        @NotNull
        public final String getNOTIFICATION_MESSAGE() {
            return NotificationListener.NOTIFICATION_MESSAGE;
        }

        public final void setNOTIFICATION_MESSAGE(@NotNull String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            NotificationListener.NOTIFICATION_MESSAGE = value;
        }

        @NotNull
        public final String getNOTIFICATION_TITLE() {
            return NotificationListener.NOTIFICATION_TITLE;
        }

        public final void setNOTIFICATION_TITLE(@NotNull String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            NotificationListener.NOTIFICATION_TITLE = value;
        }

        private Companion() {
        }
    }
}
