package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Re-emits the received value as dial info data; a null value fails the cast.
class DialInfoDataTransform : suspend (FlowCollector<Notify.DialInfoData?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Notify.DialInfoData?>, value: Any?) {
        // Any other notification type also throws ClassCastException; each call emits exactly one
        // element.
        collector.emitAll(flowOf(value as Notify.DialInfoData))
    }
}
