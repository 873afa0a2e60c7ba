package com.calrano.bluetoothsdk

import com.google.protobuf.NullValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// The incoming bytes are ignored; a single NULL_VALUE is emitted instead.
suspend inline fun FlowCollector<Any?>.findDeviceFlatMapLatest(
    bytes: ByteArray,
) {
    val findDeviceStreamFlow =
        flowOf(NullValue.NULL_VALUE)
    // Exactly one element reaches the collector per call, even when bytes is empty.
    emitAll(findDeviceStreamFlow)
}
