/*
 * Passes only Notify.State values on to the downstream collector and silently drops every other
 * value, null included.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

internal class StateFilter(private val downstream: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (
            value is Notify.State
        ) {
            downstream.emit(value)
        }
    }
}
