/*
 * Casts an untyped value to Notify.PhoneControl and returns it as a one-element flow; any other
 * value throws.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class StarmaxBleClientCopyPhoneControlStream2 {
    suspend operator fun invoke(value: Any?): Flow<Notify.PhoneControl> {
        return flowOf(value as Notify.PhoneControl)
    }
}
