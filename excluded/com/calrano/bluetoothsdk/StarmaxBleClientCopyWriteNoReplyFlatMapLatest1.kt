/*
 * Forwards every value of the flow that transform builds from value into this collector,
 * suspending meanwhile.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun <Upstream : Any> FlowCollector<Any?>.writeNoReplyFlatMapLatest1(
    value: Upstream,
    transform: suspend (value: Upstream) -> Flow<Any?>,
) {
    emitAll(transform(value))
}
