package com.calrano.bluetoothsdk

import com.google.protobuf.NullValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits exactly one NULL_VALUE per reply, whatever bytes arrive, even null ones.
 */
class MusicControlFlatMap {

    // The reply bytes are ignored; only completion is signalled.
    suspend operator fun invoke(collector: FlowCollector<NullValue>, it: ByteArray?) =
            collector.emitAll(flowOf(NullValue.NULL_VALUE))
}
