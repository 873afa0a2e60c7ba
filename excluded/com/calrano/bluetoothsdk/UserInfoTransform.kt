/*
 * Narrows an untyped value to Notify.UserInfo and emits it once to the receiving collector.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

private class UserInfoTransform {

    suspend operator fun FlowCollector<Notify.UserInfo>.invoke(value: Any?) {
        // A null value or any other type throws.
        value as Notify.UserInfo
        emitAll(flowOf(value))
    }
}
