/*
 * Forwards only Notify.MetHistory values downstream, silently dropping null and everything else;
 * the cast to T is unchecked.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

class MetHistoryFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Notify.MetHistory) {
            @Suppress("UNCHECKED_CAST")
            downstream.emit(value as T)
        }
    }
}
