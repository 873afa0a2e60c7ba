/*
 * Rejects null with a NullPointerException carrying the given message, then casts and emits the
 * value once; other types throw ClassCastException.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

import java.util.Objects

suspend fun FlowCollector<Notify.NotDisturb>.emitNotDisturb(value: Any?) {
    val notDisturb: Notify.NotDisturb =
        Objects.requireNonNull(value, "null cannot be cast to non-null type com.calrano.bluetoothsdk.Notify.NotDisturb") as Notify.NotDisturb
    emitAll(flowOf(notDisturb))
}
