/*
 * Emits the value, cast to a nullable Notify.Version, as one item; null passes through, other
 * types throw.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class VersionFlatMap {

    suspend operator fun invoke(collector: FlowCollector<Notify.Version?>, it: Any?) =
            collector.emitAll(flowOf(it as Notify.Version?))
}
