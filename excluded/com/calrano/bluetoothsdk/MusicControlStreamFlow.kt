/*
 * Flow that re-emits only the Notify.MusicControl items of the wrapped flow, filtering through
 * MusicControlFilterCollector on each collect.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MusicControlStreamFlow(private val thisUnsafeTransform: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
            thisUnsafeTransform.collect(MusicControlFilterCollector<Any?>(collector))
}
