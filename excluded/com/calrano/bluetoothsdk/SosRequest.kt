/*
 * Returns a lambda that wraps the bytes from getSos in a one-element flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal fun sosRequest(): suspend (StarmaxSend) -> Flow<ByteArray> = { starmaxSend ->
    flowOf(starmaxSend.getSos())
}
