package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

class BloodPressureHistoryFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null and other types are dropped, so the downstream collector may never receive a value.
        when (value) {
            // Only the last packet of a history is passed on
            is Notify.BloodPressureHistory -> if (!value.hasNext) collector.emit(value)
        }
    }
}
