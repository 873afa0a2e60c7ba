package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Re-emits the received value as contact data; a null value fails the cast.
class ContactDataTransform : suspend (FlowCollector<Notify.ContactData?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Notify.ContactData?>, value: Any?) {
        // Any other notification type also throws ClassCastException; each call emits exactly one
        // element.
        collector.emitAll(flowOf(value as Notify.ContactData))
    }
}
