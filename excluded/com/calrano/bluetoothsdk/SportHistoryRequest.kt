/*
 * Wraps the bytes from send.getSportHistory() in a one-element flow; that call runs when invoked,
 * not when collected.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal object SportHistoryRequest {
    suspend operator fun invoke(send: StarmaxSend): Flow<ByteArray> {
        return flowOf(send.getSportHistory())
    }
}
