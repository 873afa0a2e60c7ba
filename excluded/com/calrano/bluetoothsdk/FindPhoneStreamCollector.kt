/*
 * Wraps a downstream collector and passes Notify.Find values on unchanged; null and every other
 * type are dropped without error.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

// Forwards only find-phone notifications.
class FindPhoneStreamCollector<T>(
    private val thisUnsafeFlow: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Notify.Find) {
            thisUnsafeFlow.emit(value)
        }
    }
}
