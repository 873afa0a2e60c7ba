/*
 * Wraps the step-history bytes that StarmaxSend returns for the given calendar in a one-item flow.
 */
package com.calrano.bluetoothsdk

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class GetStepHistoryRequest(private val calendar: Calendar) {

    operator fun invoke(send: StarmaxSend): Flow<ByteArray> =
        flowOf(send.getStepHistory(calendar))
}
