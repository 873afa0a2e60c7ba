/*
 * Narrows a flow of mixed values to clock data only.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClockDataFlow(private val upstream: Flow<Any?>) : Flow<Notify.ClockData?> {
    /**
     * Each collection wraps the collector in a filter that drops other types and nulls.
     */
    override suspend fun collect(collector: FlowCollector<Notify.ClockData?>) =
        upstream.collect(ClockDataCollector<Notify.ClockData>(collector))
}
