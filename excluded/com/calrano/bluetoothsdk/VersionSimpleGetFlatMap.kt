/*
 * Emits the value cast to non-null Notify.Version as one item; unlike VersionFlatMap, null also
 * fails the cast.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class VersionSimpleGetFlatMap {

    suspend operator fun invoke(collector: FlowCollector<Notify.Version>, it: Any?) =
            collector.emitAll(flowOf((it as Notify.Version)))
}
