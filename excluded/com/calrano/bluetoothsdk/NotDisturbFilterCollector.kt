/*
 * Drops null and any value that is not Notify.NotDisturb; matches go downstream with an unchecked
 * cast to T.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

class NotDisturbFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Notify.NotDisturb) {
            @Suppress("UNCHECKED_CAST")
            downstream.emit(value as T)
        }
    }
}
