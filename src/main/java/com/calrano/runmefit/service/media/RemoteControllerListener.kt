/*
 * Binds an Android RemoteController to the AudioManager at registration. When the active media
 * client reports new metadata, it forwards artist, title and duration through the inherited
 * broadcast. registerController must run first, since it both sets the context that broadcast
 * needs and attaches the listener below. The other client callbacks only log, and the volume and
 * play overrides just defer to the base class.
 */
package com.calrano.runmefit.service.media

import android.content.Context
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.RemoteController
import android.util.Log

/**
 * <pre>
 *     desc   : Music Controller
 * </pre>
 */
class RemoteControllerListener : MusicControllerListener() {

    companion object {
        private const val TAG = "RemoteController"
    }

    /**
     * remote controller
     */
    var remoteController: RemoteController? = null

    /**
     * 注册音乐监听
     */
    override fun registerController(context: Context) {
        super.registerController(context)
        // The earlier controller is kept so a repeated registerController unregisters it before
        // the new one is registered, rather than leaving both attached.
        val previousController = remoteController
        remoteController = RemoteController(context, remoteControllerUpdateListener)
        // Stays false if the AudioManager calls throw NullPointerException or SecurityException.
        // Both are swallowed, and the new controller is then kept but left unconfigured.
        var success = false
        try {
            val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            //noinspection deprecation
            previousController?.let { mAudioManager.unregisterRemoteController(it) }
            //noinspection AccessStaticViaInstance,deprecation
            success = mAudioManager.registerRemoteController(remoteController)
        } catch (e: NullPointerException) {
        } catch (e: SecurityException) {
        }
        if (success) {
            try {
                // The !! holds because the field was assigned just above; this asks for 100 by 100
                // artwork and position synchronization checks.
                remoteController!!.setArtworkConfiguration(100, 100)
                remoteController!!.setSynchronizationMode(RemoteController.POSITION_SYNCHRONIZATION_CHECK)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

        }
    }

    override fun addVol() {
        super.addVol()
    }

    override fun subVol() {
        super.subVol()
    }

    override fun playOrStop(){
        super.playOrStop()
    }

    var remoteControllerUpdateListener: RemoteController.OnClientUpdateListener = object : RemoteController.OnClientUpdateListener {
        // Playback-state and transport callbacks only log, so a pause never reaches a broadcast.
        override fun onClientChange(b: Boolean) { Log.e(TAG, "onClientChange()...") }
        override fun onClientPlaybackStateUpdate(i: Int) { Log.e(TAG, "onClientPlaybackStateUpdate()...") }
        override fun onClientPlaybackStateUpdate(i: Int, l: Long, l2: Long, v: Float) { Log.e(TAG, "onClientPlaybackStateUpdate()...") }
        override fun onClientTransportControlUpdate(i: Int) { Log.e("MusicControllerListener", "onClientTransportControlUpdate()...") }
        override fun onClientMetadataUpdate(metadataEditor: RemoteController.MetadataEditor) {
            // A missing artist or title gives null. A missing
            // duration gives -1, sent as -1.0.
            val artistName: String? =  metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, null) // 作者
            val songName : String? =  metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, null) // 标题
            val duration : Long = metadataEditor.getLong(MediaMetadataRetriever.METADATA_KEY_DURATION, -1); // 总时间
            // Fields the metadata lacks are filled with fixed values: playing is always true,
            // position and volumes are 0, and texts are empty. A duration of 180000 is sent as
            // 180000.0.
            broadcast(artistName, songName, "", "", true,
                duration.toDouble(), 0, "", 0, 0)
        }
    }
}
