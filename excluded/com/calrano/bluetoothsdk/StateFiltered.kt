/*
 * Wraps an upstream flow so each collection feeds its values through a new StateFilter, leaving
 * only Notify.State values.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StateFiltered(private val upstream: Flow<Any?>) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(StateFilter(collector))
    }
}
