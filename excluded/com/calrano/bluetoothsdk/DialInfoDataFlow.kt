/*
 * Narrows a flow of mixed values to dial info data only.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DialInfoDataFlow(private val upstream: Flow<Any?>) : Flow<Notify.DialInfoData?> {
    /**
     * Each collection wraps the collector in a filter that drops other types and null values.
     */
    override suspend fun collect(collector: FlowCollector<Notify.DialInfoData?>) =
        upstream.collect(DialInfoDataCollector<Notify.DialInfoData>(collector))
}
