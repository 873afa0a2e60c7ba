/*
 * Forwards only replies whose type matches the configured notification type to the wrapped
 * collector.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.NotifyType
import kotlinx.coroutines.flow.FlowCollector

internal class SimpleSetFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val notifyType: NotifyType,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other values, including null, are dropped without error.
        if (value is Notify.Reply && value.type == notifyType.name) collector.emit(value)
    }
}
