/*
 * Narrows a flow of mixed values to contact data only.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactDataFlow(private val upstream: Flow<Any?>) : Flow<Notify.ContactData?> {
    /**
     * Each collection wraps the collector in a filter that drops other types and nulls.
     */
    override suspend fun collect(collector: FlowCollector<Notify.ContactData?>) =
        upstream.collect(ContactDataCollector<Notify.ContactData>(collector))
}
