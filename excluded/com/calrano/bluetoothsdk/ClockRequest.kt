/*
 * Wraps the clock query bytes from StarmaxSend in a one-item flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

private class ClockRequest : suspend (StarmaxSend) -> Flow<ByteArray> {
    /**
     * getClock runs at invoke time.
     */
    override suspend fun invoke(send: StarmaxSend) = flowOf(send.getClock())
}
