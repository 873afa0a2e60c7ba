/*
 * Passes isFind to send.findDevice immediately, before any collection, and wraps the resulting
 * bytes in a single-value flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun findDeviceFlow(
    send: StarmaxSend,
    isFind: Boolean,
): Flow<ByteArray> {
    val findDevice: ByteArray = send.findDevice(isFind)
    return flowOf(findDevice)
}
