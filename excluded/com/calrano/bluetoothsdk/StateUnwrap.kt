/*
 * Casts each value to Notify.State and emits it as one item; any other value, null included,
 * throws.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal object StateUnwrap {
    suspend operator fun FlowCollector<Notify.State>.invoke(value: Any?) {
        emitAll(flowOf(value as Notify.State))
    }
}
