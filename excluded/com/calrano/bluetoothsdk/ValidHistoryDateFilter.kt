/*
 * Passes on only Notify.ValidHistoryDate values from an untyped stream. Collection is lazy and
 * runs in the collector's coroutine.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ValidHistoryDateFilter(private val upstream: Flow<Any?>) : Flow<Any?> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            if (value is Notify.ValidHistoryDate) {
                collector.emit(value)
            }
        }
    }
}
