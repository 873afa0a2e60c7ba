/*
 * Casts a value to Notify.MusicControl and emits it once; other values throw.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.flowOf

class MusicControlStreamMap {

    suspend operator fun invoke(it: Any?) = flowOf((it as Notify.MusicControl))
}
