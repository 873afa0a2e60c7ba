/*
 * Passes only Notify.Pair values to the wrapped collector and silently drops all others, including
 * null.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector

class PairFilterCollector<T>(private val thisUnsafeFlow: FlowCollector<T?>) : FlowCollector<Any?> {
    override suspend fun emit(it: Any?) =
            if (it is Notify.Pair) thisUnsafeFlow.emit(it as T) else Unit
}
