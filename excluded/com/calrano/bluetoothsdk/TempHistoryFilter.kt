/*
 * Filters an untyped notification stream lazily. Nothing runs until the flow is collected, and the
 * upstream is collected in the caller's coroutine.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只保留没有后续包的 Notify.TempHistory 事件
 */
internal class TempHistoryFilter(private val upstream: Flow<Any?>): Flow<Any?> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            if (value is Notify.TempHistory && !value.hasNext) {
                // Nulls and other types are skipped without error.
                collector.emit(value)
            }
        }
    }
}
