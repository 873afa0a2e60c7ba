/*
 * Wraps an upstream flow so each collector receives only Notify.HeartRate items, via
 * HeartRateControlFilter.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HeartRateControlFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(HeartRateControlFilter(collector))
    }
}
