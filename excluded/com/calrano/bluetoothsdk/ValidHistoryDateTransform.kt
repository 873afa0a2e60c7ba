/*
 * Narrows an untyped value to Notify.ValidHistoryDate and emits it once to the receiving
 * collector.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

private class ValidHistoryDateTransform {

    suspend operator fun FlowCollector<Notify.ValidHistoryDate>.invoke(value: Any?) {
        // A null value or any other type throws ClassCastException.
        value as Notify.ValidHistoryDate
        emitAll(flowOf(value))
    }
}
