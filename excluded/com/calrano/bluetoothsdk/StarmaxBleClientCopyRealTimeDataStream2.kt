/*
 * Casts an untyped value to Notify.RealTimeData and returns it as a one-element flow; any other
 * value throws.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class StarmaxBleClientCopyRealTimeDataStream2 {
    suspend operator fun invoke(value: Any?): Flow<Notify.RealTimeData> {
        return flowOf(value as Notify.RealTimeData)
    }
}
