package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Re-emits the received value as clock data; a null value fails the cast.
class ClockDataTransform : suspend (FlowCollector<Notify.ClockData?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Notify.ClockData?>, value: Any?) {
        // Any other notification type also throws ClassCastException; each call emits exactly one
        // element.
        collector.emitAll(flowOf(value as Notify.ClockData))
    }
}
