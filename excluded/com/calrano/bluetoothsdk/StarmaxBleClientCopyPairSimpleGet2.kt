/*
 * Emits the given value to the collector as a single Notify.Pair; a null or a value of another
 * type makes the cast throw before anything is emitted.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class StarmaxBleClientCopyPairSimpleGet2 {
    suspend operator fun invoke(collector: FlowCollector<Notify.Pair>, value: Any?) {
        collector.emitAll(flowOf(value as Notify.Pair))
    }
}
