/*
 * Narrows an untyped upstream value to Notify.TempHistory and re-emits it to the receiving
 * collector.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * 将上游值转换为 Notify.TempHistory 并发出
 */
private class TempHistoryTransform {

    suspend operator fun FlowCollector<Notify.TempHistory>.invoke(value: Any?) {
        // A null value or any other type throws ClassCastException.
        value as Notify.TempHistory
        emitAll(flowOf(value))
    }
}
