/*
 * getNotDisturb runs at call time; collecting only replays its single result.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

fun StarmaxSend.getNotDisturbFlow(): Flow<ByteArray?> {
    return flowOf<ByteArray?>(getNotDisturb())
}
