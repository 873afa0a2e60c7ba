/*
 * Covers requests the connected watch sends to the phone. A find-phone request starts a ringtone
 * player and a second request stops it. Music keys reach the active media session's transport
 * controls and volume. A hang-up request ends the call through `TelecomManager`. Three custom
 * shadows record those calls in static fields, which `@Before` resets. `@Before` also clears
 * `MrdBleManager`'s cached instance, inserts a user and connects the watch, and `@After` drops the
 * link.
 */
package com.calrano.runmefit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.provider.Settings;
import android.telecom.TelecomManager;

import com.calrano.runmefit.SdkManages.Watches;
import com.calrano.runmefit.SdkManages.Mrd.MrdBleManager;
import com.calrano.runmefit.app.App;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.data.dao.utils.UserInfoDaoUtil;
import com.clj.fastble.BleManager;
import com.lorretra.sdk_mrd2019.read.MrdReadEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.PlaybackInfoBuilder;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import standin.Gts1Watch;

/** What a connected GTS1 asks of the phone: find it, press its music keys, hang up a call. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WatchAsksPhoneTest.Transport.class, WatchAsksPhoneTest.Controller.class, WatchAsksPhoneTest.Telecom.class})
public class WatchAsksPhoneTest {
    /** Robolectric's media session and telecom shadows don't keep these calls; these do. */
    @Implements(MediaController.TransportControls.class)
    public static class Transport {
        /**
         * The name of the last transport call, or null if none was made since the reset.
         */
        static String last;

        @Implementation
        protected void play() {
            last = "play";
        }

        @Implementation
        protected void pause() {
            last = "pause";
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        /**
         * The last value passed to `setVolumeTo`.
         */
        static int volume;

        @Implementation
        protected void setVolumeTo(int value, int flags) {
            volume = value;
        }
    }

    @Implements(TelecomManager.class)
    public static class Telecom extends ShadowTelecomManager {
        /**
         * Counts `endCall` calls. Returning true reports the call as ended.
         */
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final Gts1Watch watch = new Gts1Watch("GTS1", "AA:BB:CC:DD:EE:04");

    @Before
    public void watchConnects() {
        // These static fields outlive each test instance, so they are cleared before every test.
        Transport.last = null;
        Controller.volume = 0;
        Telecom.ended = 0;
        // the manager keeps the App it first met; each test has a new one
        ReflectionHelpers.setStaticField(MrdBleManager.class, "mrdBleManager", null);
        // A saved user must exist before the watch connects, as in the other watch tests.
        new UserInfoDaoUtil(app).insert(new UserInfo(1L, 1, 30, 175, 75, 8000, 5, 300, 1994, 6, 1, "65", "Runner", "Keep moving", null, null));
        Watches.connectMrd(watch);
    }

    @After
    public void watchLeaves() {
        // Drops the FastBle link and takes the watch out of range, so the next test connects
        // afresh.
        BleManager.getInstance().disconnect(app.commonBleDevice);
        watch.leaveRange();
    }

    @Test
    public void findPhoneRingsUntilStopped() {
        // Gives every data source a 60000 ms duration, so any player the app creates can be
        // prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each player created. The last one is taken as the ringing player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Sets a ringtone URI and a non-zero ring volume for the find-phone ring to use.
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, "content://media/internal/audio/media/1");
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);

        watch.findPhone(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        watch.findPhone(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }

    @Test
    public void musicKeysReachTheMediaSession() {
        // The session starts paused at volume 7 of 15. Start-or-pause should therefore call play,
        // and one volume step should set 7 + 1 = 8.
        MediaController player = new MediaSession(app, "player").getController();
        shadowOf(player).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1).build());
        shadowOf(player).setPlaybackInfo(PlaybackInfoBuilder.newBuilder().setMaxVolume(15).setCurrentVolume(7).build());
        NotificationListener service = Robolectric.buildService(NotificationListener.class).create().get();
        // Registers the controller with the service's session manager before
        // `onListenerConnected`, so the listener can find an active session.
        shadowOf((MediaSessionManager) service.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(player);
        service.onListenerConnected();
        // Hands the music binder straight to the app's connection, as a completed `bindService`
        // would.
        app.mConnection.onServiceConnected(new ComponentName(app, NotificationListener.class), service.getMusicBinder());

        watch.pressMusicKey(MrdReadEnum.Start_Or_Pause);
        watch.pressMusicKey(MrdReadEnum.Volume_Increase);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("play", Transport.last);
        assertEquals(8, Controller.volume);
    }

    @Test
    public void hangUpEndsTheCall() {
        // One hang-up request should lead to exactly one `endCall`.
        watch.hangUpCall();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Telecom.ended);
    }
}
