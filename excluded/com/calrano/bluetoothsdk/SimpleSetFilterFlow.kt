/*
 * Filters an upstream flow down to replies of one notification type when it is collected.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.NotifyType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SimpleSetFilterFlow(
    private val upstream: Flow<Any?>,
    private val notifyType: NotifyType,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect wraps its collector anew, so collectors share no state.
        upstream.collect(SimpleSetFilterCollector(collector, notifyType))
    }
}
