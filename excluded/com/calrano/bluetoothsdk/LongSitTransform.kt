/*
 * Casts each incoming value to Notify.LongSit and emits it downstream as one item; a null or any
 * other type makes the cast throw.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class LongSitTransform : suspend (FlowCollector<Notify.LongSit>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Notify.LongSit>, value: Any?) {
        return collector.emitAll(flowOf(value as Notify.LongSit))
    }
}
