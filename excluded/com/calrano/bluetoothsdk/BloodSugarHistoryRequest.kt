/*
 * Wraps the bytes StarmaxSend builds for a blood sugar history query, using the stored calendar,
 * in a one-item flow.
 */
package com.calrano.bluetoothsdk

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

private class BloodSugarHistoryRequest(private val calendar: Calendar) : suspend (StarmaxSend) -> Flow<ByteArray> {
    /**
     * The send call runs when invoke runs, not on collection.
     */
    override suspend fun invoke(send: StarmaxSend) = flowOf(send.getBloodSugarHistory(calendar))
}
