/*
 * Lets only Notify.Power values through to downstream; null and other types are ignored without
 * error.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

class PowerFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Notify.Power) {
            @Suppress("UNCHECKED_CAST")
            downstream.emit(value as T)
        }
    }
}
