/*
 * Passes only Notify.HealthOpen values on to the wrapped collector and silently drops all others.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

internal class HealthOpenFilter(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Notify.HealthOpen) {
            downstream.emit(value)
        }
    }
}
