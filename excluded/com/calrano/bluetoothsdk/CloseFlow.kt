/*
 * Calls send.close once when invoked and exposes the returned bytes as a one-element flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun closeFlow(send: StarmaxSend): Flow<ByteArray> {
    val close: ByteArray = send.close()
    return flowOf(close)
}
