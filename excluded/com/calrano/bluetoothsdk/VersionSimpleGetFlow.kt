/*
 * Flow that re-emits only the Notify.Version items of the wrapped flow by collecting it through
 * VersionFilterCollector.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VersionSimpleGetFlow(private val thisUnsafeTransform: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
            thisUnsafeTransform.collect(VersionFilterCollector<Any?>(collector))
}
