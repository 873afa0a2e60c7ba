package com.calrano.bluetoothsdk

import com.google.protobuf.NullValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// The incoming bytes are ignored; a single NULL_VALUE is emitted instead.
suspend inline fun FlowCollector<Any?>.closeFlatMapLatest(
    bytes: ByteArray,
) {
    val closeStreamFlow =
        flowOf(NullValue.NULL_VALUE)
    // Emits exactly one NULL_VALUE per call, whatever the byte array holds.
    emitAll(closeStreamFlow)
}
