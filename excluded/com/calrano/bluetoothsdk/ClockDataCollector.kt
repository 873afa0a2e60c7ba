package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

// Forwards only clock data notifications to the downstream collector.
class ClockDataCollector<T>(private val collector: FlowCollector<Notify.ClockData?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null never passes this check, even though the downstream type permits null.
        if (value is Notify.ClockData) {
            collector.emit(value)
        }
    }
}
