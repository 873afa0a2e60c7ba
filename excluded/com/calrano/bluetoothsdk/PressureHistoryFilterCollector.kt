/*
 * Unlike the other filters, input is typed T, so emitted PressureHistory values need no cast
 * before forwarding.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

class PressureHistoryFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is Notify.PressureHistory) {
            downstream.emit(value)
        }
    }
}
