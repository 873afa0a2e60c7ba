/*
 * Calls switchDial immediately, not on collection, and emits its bytes once.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal fun StarmaxSend.switchDialFlow(id: Int): Flow<ByteArray> = flowOf(this.switchDial(id))
