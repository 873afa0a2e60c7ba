/*
 * Passes on only Notify.UserInfo values from an untyped stream, collecting the upstream lazily in
 * the collector's coroutine.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserInfoFilter(private val upstream: Flow<Any?>) : Flow<Any?> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            if (value is Notify.UserInfo) {
                collector.emit(value)
            }
        }
    }
}
