/*
 * Calls getEventReminder once, when invoked, and wraps its bytes in a one-item flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun eventReminderSource(
    send: StarmaxSend,
): Flow<ByteArray> = flowOf(send.getEventReminder())
