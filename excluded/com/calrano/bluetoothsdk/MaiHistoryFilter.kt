/*
 * Wraps an upstream flow so that collecting it passes on only Notify.MaiHistory values, through
 * MaiHistoryFilterCollector.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaiHistoryFilter(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(MaiHistoryFilterCollector(collector))
    }
}
