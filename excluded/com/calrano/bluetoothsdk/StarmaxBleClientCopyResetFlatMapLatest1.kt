/*
 * Ignores the received byte array and emits exactly one protobuf NullValue.NULL_VALUE, so
 * collectors get one marker per input with none of its content.
 */
package com.calrano.bluetoothsdk

import com.google.protobuf.NullValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class StarmaxBleClientCopyResetFlatMapLatest1 {
    suspend operator fun invoke(collector: FlowCollector<NullValue>, it: ByteArray) {
        collector.emitAll(flowOf(NullValue.NULL_VALUE))
    }
}
