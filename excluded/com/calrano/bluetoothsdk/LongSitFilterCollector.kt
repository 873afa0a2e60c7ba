/*
 * Forwards a value downstream only when it is a Notify.LongSit, and drops every other value
 * without emitting anything.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

class LongSitFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is Notify.LongSit) {
            downstream.emit(value)
        }
    }
}
