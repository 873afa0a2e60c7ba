/*
 * Wraps an upstream flow; collecting it runs the upstream through
 * StarmaxBleClientCopyPhoneControlStream1Collector, which passes on only the phone-control
 * notifications.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StarmaxBleClientCopyPhoneControlStream1(val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(StarmaxBleClientCopyPhoneControlStream1Collector(collector))
    }
}
