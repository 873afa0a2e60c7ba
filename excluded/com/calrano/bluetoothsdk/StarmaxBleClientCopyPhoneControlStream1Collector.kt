/*
 * Sits between an upstream flow and its real collector, passing on some values and dropping the
 * rest.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

class StarmaxBleClientCopyPhoneControlStream1Collector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    // Forwards only phone-control notifications downstream.
    override suspend fun emit(value: Any?) {
        // A null fails this type check, so null values are dropped as well.
        if (value is Notify.PhoneControl) {
            downstream.emit(value)
        }
    }
}
