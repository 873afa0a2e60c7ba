/*
 * Keeps the call-control type, number and isNumber flag given at construction; invoking it with a
 * StarmaxSend passes all three to phoneControl.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.CallControlType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

private class StarmaxBleClientCopyPhoneControl1(
    private val callControlType: CallControlType,
    private val number: String,
    private val isNumber: Boolean
) {
    /**
     * The returned flow emits exactly one element, the command bytes phoneControl returns.
     */
    suspend operator fun invoke(it: StarmaxSend): Flow<ByteArray> {
        return flowOf(it.phoneControl(callControlType, number, isNumber))
    }
}
