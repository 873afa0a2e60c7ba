/*
 * Sits between an upstream flow and its real collector, passing on some values and dropping the
 * rest.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

class StarmaxBleClientCopyRealTimeDataStream1Collector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    // Forwards only real-time data notifications downstream.
    override suspend fun emit(value: Any?) {
        // A null fails this type check, so null values are dropped as well.
        if (value is Notify.RealTimeData) {
            downstream.emit(value)
        }
    }
}
