/*
 * Re-emits every value of copy's notifySharedFlow into this collector, suspending while that flow
 * runs.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Any>.writeFlatMapLatest2(
    copy: StarmaxBleClientCopy,
    bytes: ByteArray,
) {
    emitAll(copy.notifySharedFlow)
}
