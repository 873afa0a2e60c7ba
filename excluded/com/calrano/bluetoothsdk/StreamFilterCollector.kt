/*
 * Forwards every non-null value to the wrapped collector and drops nulls.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

internal class StreamFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value?.let { collector.emit(it) }
    }
}
