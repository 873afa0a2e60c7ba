/*
 * Collecting this flow collects source through a NotDisturb filter, so the caller sees only
 * NotDisturb items, in source order.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotDisturbFilterFlow(private val source: Flow<Any>) : Flow<Notify.NotDisturb> {
    override suspend fun collect(collector: FlowCollector<Notify.NotDisturb>) {
        source.collect(NotDisturbFilterCollector(collector))
    }
}
