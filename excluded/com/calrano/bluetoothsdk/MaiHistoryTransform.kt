/*
 * Casts each incoming value to Notify.MaiHistory and emits it downstream as one item; a null or
 * any other type makes the cast throw.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class MaiHistoryTransform : suspend (FlowCollector<Notify.MaiHistory>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Notify.MaiHistory>, value: Any?) {
        return collector.emitAll(flowOf(value as Notify.MaiHistory))
    }
}
