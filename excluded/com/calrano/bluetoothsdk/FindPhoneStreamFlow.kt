/*
 * Filters an upstream flow down to Notify.Find values: each collect call subscribes to the wrapped
 * flow again and routes every value through a new FindPhoneStreamCollector.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FindPhoneStreamFlow(
    private val thisUnsafeTransformInlined: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>): Unit =
        thisUnsafeTransformInlined.collect(FindPhoneStreamCollector<Any?>(collector))
}
