/*
 * Packs one track's state (artist, title, lyrics, playing flag, duration, position, player and
 * volume) into a broadcast Intent under the shared keys below and sends it through the registered
 * context. Subclasses call registerController first and then broadcast whenever they learn new
 * track data.
 */
package com.calrano.runmefit.service.media

import android.content.Context
import android.content.Intent

/**
 * <pre>
 *     desc   : Music Controller
 * </pre>
 */
open class MusicControllerListener {

    companion object {
        private const val TAG = "Media3Listener"
        
        /**
         * Action of every broadcast sent by broadcast(); receivers must filter on the same value,
         * and as a var, reassigning it changes the action of later broadcasts.
         */
        var MUSIC_INTENT =  "music_event"
        
        var MUSIC_ARTIST = "music_artist"
        var MUSIC_TITLE = "music_title"
        var MUSIC_SUBTITLE = "music_subtitle"
        var MUSIC_LRC = "music_lrc"
        var MUSIC_PLAYING = "music_playing"

        var MUSIC_DURATION = "music_duration"
        var MUSIC_POSITION = "music_position"
        var MUSIC_PLAYER = "music_player"

        var MUSIC_CURRENT_VOL = "music_current_vol"
        var MUSIC_MAX_VOL = "music_max_vol"
    }

    /**
     * Stays null until registerController runs, so earlier broadcast calls send nothing.
     */
    var mContext: Context?=null


    open fun registerController(context: Context) {
        mContext = context
    }


    /**
     * Sends the current track state as a broadcast, if a context is registered.
     */
    fun broadcast(artist: String?, title: String?, subtitle: String?, lrc: String?,
                          playing: Boolean, duration: Double, position: Long, player: String?, currentVol: Int?, maxVol: Int?) {
        val intent = Intent(MUSIC_INTENT)
        intent.putExtra(MUSIC_ARTIST, artist)
        intent.putExtra(MUSIC_TITLE, title)
        intent.putExtra(MUSIC_SUBTITLE, subtitle)
        intent.putExtra(MUSIC_LRC, lrc)
        intent.putExtra(MUSIC_PLAYING, playing)
        // Duration goes out as a Double and position as a Long, so receivers must read them with
        // getDoubleExtra and getLongExtra under these keys.
        intent.putExtra(MUSIC_DURATION, duration)
        intent.putExtra(MUSIC_POSITION, position)
        intent.putExtra(MUSIC_PLAYER, player)
        intent.putExtra(MUSIC_CURRENT_VOL, currentVol)
        intent.putExtra(MUSIC_MAX_VOL, maxVol)
        mContext?.sendBroadcast(intent)
    }

    open fun playOrStop() {

    }

    open fun addVol(){
        
    }

    open fun subVol(){
        
    }

    open fun setVol(volumePercent: Double) {

    }
}
