/*
 * Forwards only Notify.SosData values to the wrapped collector and silently drops every other
 * value.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

internal class SosCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is Notify.SosData) {
            collector.emit(value)
        }
    }
}
