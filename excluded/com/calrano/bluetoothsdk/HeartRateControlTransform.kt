/*
 * Casts the value to Notify.HeartRate and emits it once downstream.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class HeartRateControlTransform {
    suspend operator fun invoke(
        collector: FlowCollector<Notify.HeartRate>,
        value: Any?
    ) {
        // The cast throws for null or any other type, so values must already be filtered.
        val rate = value as Notify.HeartRate
        collector.emitAll(flowOf(rate))
    }
}
