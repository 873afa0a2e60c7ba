/*
 * Returns a lambda that wraps the bytes from getRealTimeOpen in a one-element flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal fun realTimeOpenRequest(): suspend (StarmaxSend) -> Flow<ByteArray> = { starmaxSend ->
    flowOf(starmaxSend.getRealTimeOpen())
}
