package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

// Forwards only dial info notifications to the downstream collector.
class DialInfoDataCollector<T>(private val collector: FlowCollector<Notify.DialInfoData?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null never passes this check, even though the downstream type permits null.
        if (value is Notify.DialInfoData) {
            collector.emit(value)
        }
    }
}
