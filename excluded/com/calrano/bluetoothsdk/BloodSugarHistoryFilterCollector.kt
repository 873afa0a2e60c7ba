/*
 * Passes each Notify.BloodSugarHistory value to the wrapped collector; null and every other value
 * are dropped without error.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

class BloodSugarHistoryFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is Notify.BloodSugarHistory -> collector.emit(value)
        }
    }
}
