/*
 * Narrows an upstream flow to SwitchDial and Failure replies by wrapping each collector in
 * SwitchDialFilterCollector.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchDialFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SwitchDialFilterCollector(collector))
    }
}
