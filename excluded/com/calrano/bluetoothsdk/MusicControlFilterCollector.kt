/*
 * Forwards only Notify.MusicControl values to the wrapped collector; every other value, null
 * included, is dropped.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

class MusicControlFilterCollector<T>(private val thisUnsafeFlow: FlowCollector<T?>) : FlowCollector<Any?> {
    override suspend fun emit(it: Any?) =
            if (it is Notify.MusicControl) thisUnsafeFlow.emit(it as T) else Unit
}
