/*
 * Forwards replies whose type is SwitchDial or Failure, so a caller also sees failure replies.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.NotifyType
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchDialFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Everything else, including null, is dropped.
        if (value is Notify.Reply && (value.type == NotifyType.SwitchDial.name || value.type == NotifyType.Failure.name)) {
            collector.emit(value)
        }
    }
}
