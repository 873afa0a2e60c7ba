/*
 * Holds music-control settings and turns them into a one-item flow of the StarmaxSend request.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.flowOf

internal class MusicControlRequest(
        private val playState: Int,
        private val volPercent: Int,
        private val ratePercent: Int,
        private val musicTitle: String,
        private val lyric: String
) {

    /**
     * musicControl runs when invoke is called, not when the returned flow is collected.
     */
    suspend operator fun invoke(send: StarmaxSend) =
            flowOf(send.musicControl(playState, volPercent, ratePercent, musicTitle, lyric))
}
