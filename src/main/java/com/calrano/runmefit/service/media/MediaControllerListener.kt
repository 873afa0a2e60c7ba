/*
 * Follows the device's active media session and republishes its track, playback and volume state
 * through the inherited broadcast, while also letting callers drive that session's play/pause and
 * volume. registerController asks MediaSessionManager for the sessions visible to
 * NotificationListener and listens for later changes to that list. Each change picks the first
 * controller, attaches one shared callback and sends an immediate state snapshot. Playback events
 * start or stop a one-second timer that keeps re-broadcasting progress while playing.
 * mediaController is the shared state read by the callback, the timer and the control methods, so
 * it is only as current as the last non-empty session list.
 */
package com.calrano.runmefit.service.media

import android.annotation.TargetApi
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import com.calrano.runmefit.service.NotificationListener
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class MediaControllerListener : MusicControllerListener() {
    companion object {
        private const val TAG = "MediaControllerListener"
    }

    /**
     * The controller currently followed; replaced by the first entry each time a non-empty session
     * list arrives, and null until then.
     */
    var mediaController: MediaController? = null
    /**
     * Created once and then reused, so the same instance can be unregistered from controllers in
     * later session lists.
     */
    private var mediaControllerCallback: MediaController.Callback? = null
    /**
     * Kept so that a repeated registerController call removes the earlier listener before adding a
     * new one, instead of stacking duplicates.
     */
    private var sessionListener: (MediaSessionManager.OnActiveSessionsChangedListener)? = null
    private var playTimer: Timer? = null // 定时更新播放进度
    /**
     * Builds one snapshot from metadata, playback state and playback info; when mIsPlaying is null
     * the playing flag is read from the playback state, otherwise the caller's value wins. Nothing
     * is broadcast when the controller or its metadata is null.
     */
    @TargetApi(21)
    internal fun broadcastControllerState(mediaController: MediaController?, mIsPlaying: Boolean?) {
        val mediaMetaData = mediaController?.metadata
        val mPlaybackState = mediaController?.playbackState
        val mPlaybackInfo = mediaController?.playbackInfo
        mediaMetaData?.let {
            var artistName: String? = null
            // Each field is read in its own try, so a failing key leaves only that field null
            // while the rest still fill in.
            try {
                artistName = it.getString(MediaMetadata.METADATA_KEY_ARTIST)
                if (artistName == null) {
                    artistName = it.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST)
                }
            } catch (e: Exception) {
            }

            var trackName: String? = null
            try {
                trackName = it.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE)
                if (trackName == null) {
                    trackName = it.getString(MediaMetadata.METADATA_KEY_TITLE)
                }
            } catch (e: Exception) {
            }

            var albumName: String? = null
            try {
                albumName = it.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE)
                if (albumName == null) {
                    albumName = it.getString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION)
                }
            } catch (e: Exception) {
            }

            try {
                val albumArt = it.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
                if (albumArt == null) {
                    it.getBitmap(MediaMetadata.METADATA_KEY_ART);
                }
            } catch (e: Exception) {
            }

            // Stays 0.0 when the duration lookup throws; a zero duration then keeps trackTime at
            // -1 below.
            var trackMaxTime: Double = 0.0
            try {
                trackMaxTime =
                    it.getLong(MediaMetadata.METADATA_KEY_DURATION).toDouble() //播放总时长,单位ms
            } catch (e: RuntimeException) {
            }


            /**
             * getPosition()
             * 获得当前的音频播放位置，以毫秒为单位。
             * (音频实际播放的绝对位置,以毫秒为单位。
             * 该地址可以从实时，PlaybackState通过计算
             *  playbackstate.playback_position_unknown（如果实际曾捕捉到的位置值的更新不明时而
             *  将返回。getLastPositionUpdateTime(long)要了解何时位置变化。)
             */
            var trackTime: Long = -1 //播放进度,音频实际播放的绝对位置,以毫秒为单位
            // Position is sent only for tracks with a known duration; for example, a source
            // reporting duration 0 sends trackTime -1.
            if (trackMaxTime != 0.0 && mPlaybackState != null) {
                trackTime = mPlaybackState.position
            }

            val isPlaying = when(mIsPlaying) {
                null -> {
                    mPlaybackState != null && mPlaybackState.state == PlaybackState.STATE_PLAYING
                }
                else -> {
                    mIsPlaying
                }
            }
            var song_name = trackName
            // Metadata was non-null, which can only happen when mediaController was non-null, so
            // this assertion holds here.
            val app_name = mediaController!!.packageName
            when (app_name) {
                "com.aimp.player" -> {
                    // Position for this player is always reported as unknown (-1).
                    trackTime = -1L
                }
                "com.kugou.android" -> { //酷狗
                    // The title becomes the second hyphen-separated piece of the artist text, so
                    // "A-B" gives "B" and "A-B-C" also gives "B".
                    if (artistName != null && artistName.contains("-")) {
                        song_name = artistName.split("-")[1]
                    }
                }
            }
            // Both values are null when the controller has no playback info.
            val currentVolume = mPlaybackInfo?.currentVolume
            val maxVolume = mPlaybackInfo?.maxVolume
            broadcast(artistName, song_name, albumName, "", isPlaying, trackMaxTime, trackTime, app_name, currentVolume, maxVolume)
        }
    }

    /**
     * Only the first controller in the list is followed; an empty list leaves the previous
     * controller and callback in place. A null list throws NullPointerException, which
     * registerController catches on its own call.
     */
    private fun registerActiveSessionCallback(context: Context, pControllers: List<MediaController>?) {
        if (pControllers!!.isNotEmpty()) {
            mediaController = pControllers[0]
            //移除之前注册的回调
            if (mediaControllerCallback != null) {
                for (controller in pControllers) {
                    controller.unregisterCallback(mediaControllerCallback!!)
                }
            } else {
                mediaControllerCallback = object : MediaController.Callback() {
                    override fun onPlaybackStateChanged(state: PlaybackState?) {
                        super.onPlaybackStateChanged(state)
                        if (state == null) {
                            return
                        }
                        val isPlaying = state.state == PlaybackState.STATE_PLAYING
                        // Any state other than STATE_PLAYING, such as paused, buffering or
                        // stopped, cancels notifications 0 and 8 and stops the progress timer.
                        if (!isPlaying) {
                            val notifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            notifyManager.cancel(0)
                            notifyManager.cancel(8)
                            stopTimer()
                        } else {
                            startTimer()
                        }
                        // Passes this event's own playing flag so the snapshot matches the event
                        // rather than a re-read of the controller.
                        broadcastControllerState(mediaController, isPlaying)
                    }

                    override fun onMetadataChanged(metadata: MediaMetadata?) {
                        super.onMetadataChanged(metadata)
                        if (metadata == null) {
                            return
                        }
                        broadcastControllerState(mediaController, null)
                    }

                    override fun onQueueTitleChanged(title: CharSequence?) {
                        super.onQueueTitleChanged(title)
                        Log.e(TAG, "onQueueTitleChanged")
                    }

                    override fun onExtrasChanged(extras: Bundle?) {
                        super.onExtrasChanged(extras)
                        Log.e(TAG, "onExtrasChanged")
                    }

                    override fun onSessionEvent(event: String, extras: Bundle?) {
                        super.onSessionEvent(event, extras)
                        Log.e(TAG, event)
                    }

                    // Volume changes re-broadcast so the sent currentVolume and maxVolume stay
                    // current.
                    override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) {
                        super.onAudioInfoChanged(info)
                        Log.e(TAG, "onAudioInfoChanged")
                        broadcastControllerState(mediaController, null)
                    }
                }
            }

            // Registers first and then broadcasts at once, so the receiver has state without
            // waiting for the first change event.
            mediaController!!.registerCallback(mediaControllerCallback!!)
            broadcastControllerState(mediaController, null)
        }
    }

    //启动定时器定时同步播放信息
    internal fun startTimer() {
        // Stops any existing timer first so that repeated playing events never leave two timers
        // running.
        stopTimer()
        playTimer = Timer()
        // Fires immediately and then every 1000 ms on the Timer's own thread, so
        // broadcastControllerState also runs off the main thread.
        playTimer!!.schedule(object : TimerTask() {
            override fun run() {
                broadcastControllerState(mediaController, null)
            }
        }, Date(), 1000)
    }

    //停止定时器
    internal fun stopTimer() {
        if (playTimer != null) {
            playTimer!!.cancel()
        }
        // A cancelled Timer cannot be rescheduled, so the reference is dropped and startTimer
        // always creates a new one.
        playTimer = null
    }

    override fun registerController(context: Context) {
        super.registerController(context)
        try {
            val mediaSessionManager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
            // Active sessions are listed for this notification listener component; a
            // SecurityException from missing access is caught and printed below.
            val controlName = ComponentName(context.applicationContext, NotificationListener::class.java)
            if (sessionListener != null) {
                mediaSessionManager.removeOnActiveSessionsChangedListener(sessionListener!!)
            }
            sessionListener = MediaSessionManager.OnActiveSessionsChangedListener { list ->
                registerActiveSessionCallback(context, list)
            }
            mediaSessionManager.addOnActiveSessionsChangedListener(sessionListener!!, controlName)
            // The current list is handled directly because the change listener only fires on later
            // changes.
            val controllers = mediaSessionManager.getActiveSessions(controlName)
            registerActiveSessionCallback(context, controllers)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    //音量调试
    override fun addVol() {
        val currentVol = mediaController?.playbackInfo?.currentVolume ?: 0
        val maxVol = mediaController?.playbackInfo?.maxVolume ?: 0
        Log.e(TAG, "currentVol:$currentVol,maxVol:$maxVol")
        Log.e(TAG, mediaController?.playbackInfo.toString())
        Log.e(TAG, mediaController?.flags.toString())
        // A zero maximum means the controller or its playback info was missing, so the volume is
        // left unchanged.
        if (maxVol > 0) {
            // Steps up by a fifteenth of the maximum, rounded up. With max 15 and current 7 the
            // result is 8, and with max 10 and current 3 it is 3.67, which becomes 4.
            val nCurrentVolume = Math.max(0, Math.ceil(currentVol + maxVol / 15.0).toInt())
            // Flags 0 request no volume UI or sound.
            mediaController?.setVolumeTo(nCurrentVolume, 0)
        }
    }

    override fun playOrStop() {
        Log.e(TAG, mediaController?.packageName.toString())
        //酷狗通过媒体按键切换播放状态
        if (mediaController?.packageName == "com.kugou.android") {
            val downEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
            val upEvent = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
            var am = mContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            am?.dispatchMediaKeyEvent(downEvent)
            am = mContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            am?.dispatchMediaKeyEvent(upEvent)
        } else {
            // Any state other than STATE_PLAYING, including a missing controller or state, leads
            // to play().
            val pause =
                mediaController?.playbackState?.state == PlaybackState.STATE_PLAYING
            if (pause) {
                mediaController?.transportControls?.pause()
                Log.e(TAG, "pause()...")
            } else {
                mediaController?.transportControls?.play()
                Log.e(TAG, "play()...")
            }
        }
    }

    override fun subVol() {
        val currentVol = mediaController?.playbackInfo?.currentVolume ?: 0
        val maxVol = mediaController?.playbackInfo?.maxVolume ?: 0
        Log.e(TAG, "currentVol:$currentVol,maxVol:$maxVol")
        if (maxVol > 0) {
            // Steps down by a fifteenth of the maximum, truncated and floored at 0: max 15 with
            // current 7 gives 6, and max 10 with current 3 gives 2.33, which becomes 2.
            val nCurrentVolume = Math.max(0, (currentVol - maxVol / 15.0).toInt())
            mediaController?.setVolumeTo(nCurrentVolume, 0)
        }
    }
}
