/*
 * getMetHistory runs eagerly at call time, not on collection; its nullable result becomes one
 * item.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import java.util.Calendar

fun StarmaxSend.getMetHistoryFlow(calendar: Calendar): Flow<ByteArray?> {
    return flowOf<ByteArray?>(getMetHistory(calendar))
}
