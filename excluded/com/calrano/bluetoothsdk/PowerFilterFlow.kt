/*
 * Every collect re-collects the source and filters it, passing just Power items to the given
 * collector.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PowerFilterFlow(private val source: Flow<Any>) : Flow<Notify.Power> {
    override suspend fun collect(collector: FlowCollector<Notify.Power>) {
        source.collect(PowerFilterCollector(collector))
    }
}
