/*
 * Casts each value to Notify.SportHistory and re-emits it as a single item; any other value,
 * including null, throws.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal object SportHistoryFlatMapLatest {
    suspend operator fun FlowCollector<Notify.SportHistory>.invoke(value: Any?) {
        emitAll(flowOf(value as Notify.SportHistory))
    }
}
