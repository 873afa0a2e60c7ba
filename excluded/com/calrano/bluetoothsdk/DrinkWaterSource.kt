/*
 * Calls getDrinkWater once, when invoked, and wraps its bytes in a one-item flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun drinkWaterSource(
    send: StarmaxSend,
): Flow<ByteArray> = flowOf(send.getDrinkWater())
