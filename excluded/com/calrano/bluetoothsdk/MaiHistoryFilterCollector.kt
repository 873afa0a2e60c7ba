/*
 * Forwards a value downstream only when it is a Notify.MaiHistory, and drops every other value
 * without emitting anything.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

class MaiHistoryFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is Notify.MaiHistory) {
            downstream.emit(value)
        }
    }
}
