/*
 * Calls getHealthOpen immediately on invoke, then returns its bytes as a one-item flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class HealthOpenRequest {
    suspend operator fun invoke(send: StarmaxSend): Flow<ByteArray> = flowOf(send.getHealthOpen())
}
