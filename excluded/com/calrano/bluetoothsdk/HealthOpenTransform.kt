/*
 * Casts the value to Notify.HealthOpen and emits it once downstream.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class HealthOpenTransform {
    suspend operator fun invoke(
        collector: FlowCollector<Notify.HealthOpen>,
        value: Any?
    ) {
        // The cast throws for null or any other type, so values must already be filtered.
        val open = value as Notify.HealthOpen
        collector.emitAll(flowOf(open))
    }
}
