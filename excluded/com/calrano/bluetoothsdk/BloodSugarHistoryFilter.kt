/*
 * Collecting this flow routes each source value through BloodSugarHistoryFilterCollector on the
 * way to the caller's collector.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BloodSugarHistoryFilter(
    private val source: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(BloodSugarHistoryFilterCollector(collector))
    }
}
