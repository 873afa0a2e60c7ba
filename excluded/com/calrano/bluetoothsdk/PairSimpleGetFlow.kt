/*
 * Flow that yields only the Notify.Pair items of the wrapped flow; each collect wraps the caller's
 * collector in a PairFilterCollector.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairSimpleGetFlow(private val thisUnsafeTransform: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
            thisUnsafeTransform.collect(PairFilterCollector<Any?>(collector))
}
