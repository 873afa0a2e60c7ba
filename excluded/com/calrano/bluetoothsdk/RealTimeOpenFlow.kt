/*
 * Keeps only Notify.RealTimeOpen items from upstream by wrapping each downstream collector in a
 * fresh RealTimeOpenCollector per collect.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RealTimeOpenFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(RealTimeOpenCollector(collector))
    }
}
