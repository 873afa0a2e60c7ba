/*
 * Wraps the command bytes that StarmaxSend.reset() builds in a one-element flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

private class StarmaxBleClientCopyReset1 {
    suspend operator fun invoke(it: StarmaxSend): Flow<ByteArray> {
        return flowOf(it.reset())
    }
}
