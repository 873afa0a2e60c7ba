/*
 * Wraps a downstream collector; null and every other type are dropped without error, and matching
 * values pass through unchanged.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

// Forwards only camera control notifications.
class CameraControlStreamCollector<T>(
    private val thisUnsafeFlow: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Notify.CameraControl) {
            thisUnsafeFlow.emit(value)
        }
    }
}
