/*
 * Casts the value and emits it once; null or any other type throws.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun FlowCollector<Notify.MetHistory>.emitMetHistory(value: Any?) {
    emitAll(flowOf(value as Notify.MetHistory))
}
