/*
 * Wraps the user-info query bytes from StarmaxSend in a one-item flow; it takes no arguments.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class GetUserInfoRequest {

    operator fun invoke(send: StarmaxSend): Flow<ByteArray> =
        flowOf(send.getUserInfo())
}
