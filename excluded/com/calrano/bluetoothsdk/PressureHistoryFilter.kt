/*
 * Routes upstream items through a new PressureHistoryCollector on each collect, and only what that
 * collector forwards reaches downstream.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PressureHistoryFilter(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(PressureHistoryCollector(collector))
    }
}
