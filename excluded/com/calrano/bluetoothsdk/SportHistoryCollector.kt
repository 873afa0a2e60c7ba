/*
 * Forwards a Notify.SportHistory only when it is valid and has no further page (hasNext false);
 * other values are dropped.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

internal class SportHistoryCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is Notify.SportHistory && !value.hasNext && !value.notValid) {
            collector.emit(value)
        }
    }
}
