/*
 * Forwards only Notify.BloodOxygenHistory values to the wrapped collector; every other value,
 * including null, is silently dropped.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

class BloodOxygenHistoryFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is Notify.BloodOxygenHistory -> collector.emit(value)
        }
    }
}
