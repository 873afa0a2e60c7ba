/*
 * Holds a Calendar until invoked, then asks the given StarmaxSend for getHeartRateHistory bytes
 * for that calendar and returns them as a one-item flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.util.Calendar

internal class HeartRateHistoryRequest(private val calendar: Calendar) :
    suspend (StarmaxSend) -> Flow<ByteArray> {
    override suspend fun invoke(send: StarmaxSend): Flow<ByteArray> {
        return flowOf(send.getHeartRateHistory(calendar))
    }
}
