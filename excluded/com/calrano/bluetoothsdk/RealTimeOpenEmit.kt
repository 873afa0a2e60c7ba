/*
 * Casts an untyped value to Notify.RealTimeOpen and emits it once; other types throw
 * ClassCastException.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<Notify.RealTimeOpen>.emitRealTimeOpen(value: Any) {
    emitAll(flowOf(value as Notify.RealTimeOpen))
}
