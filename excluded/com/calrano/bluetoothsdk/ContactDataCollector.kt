package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

// Forwards only contact data notifications to the downstream collector.
class ContactDataCollector<T>(private val collector: FlowCollector<Notify.ContactData?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null and other notification types are skipped silently rather than raising errors.
        if (value is Notify.ContactData) {
            collector.emit(value)
        }
    }
}
