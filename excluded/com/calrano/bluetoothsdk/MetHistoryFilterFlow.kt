/*
 * Each collect starts a fresh collection of source, wrapping the caller's collector so only
 * MetHistory values reach it.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MetHistoryFilterFlow(private val source: Flow<Any>) : Flow<Notify.MetHistory> {
    override suspend fun collect(collector: FlowCollector<Notify.MetHistory>) {
        source.collect(MetHistoryFilterCollector(collector))
    }
}
