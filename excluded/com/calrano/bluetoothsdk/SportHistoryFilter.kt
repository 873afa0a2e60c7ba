/*
 * Keeps only final, valid Notify.SportHistory items from upstream by routing each collect through
 * a new SportHistoryCollector.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SportHistoryFilter(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SportHistoryCollector(collector))
    }
}
