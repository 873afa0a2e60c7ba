/*
 * Casts each incoming value to Notify.HeartRateHistory and emits it downstream as one item; a null
 * or any other type makes the cast throw.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class HeartRateHistoryTransform :
    suspend (FlowCollector<Notify.HeartRateHistory>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Notify.HeartRateHistory>, value: Any?) {
        return collector.emitAll(flowOf(value as Notify.HeartRateHistory))
    }
}
