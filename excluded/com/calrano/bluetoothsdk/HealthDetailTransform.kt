/*
 * Casts the value to Notify.HealthDetail and emits it once downstream.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class HealthDetailTransform {
    suspend operator fun invoke(
        collector: FlowCollector<Notify.HealthDetail>,
        value: Any?
    ) {
        // The cast throws for null or any other type, so values must already be filtered.
        val detail = value as Notify.HealthDetail
        collector.emitAll(flowOf(detail))
    }
}
