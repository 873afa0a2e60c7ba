/*
 * Takes no arguments; invoking it asks the given StarmaxSend for getLongSit bytes and returns them
 * as a one-item flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class LongSitRequest : suspend (StarmaxSend) -> Flow<ByteArray> {
    override suspend fun invoke(send: StarmaxSend): Flow<ByteArray> {
        return flowOf(send.getLongSit())
    }
}
