/*
 * On invoke, emits StarmaxSend.version once as a one-item flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.flowOf

internal class VersionRequest {

    suspend operator fun invoke(send: StarmaxSend) = flowOf(send.version)
}
