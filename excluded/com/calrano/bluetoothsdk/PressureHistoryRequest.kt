/*
 * Captures the calendar and passes it to getPressureHistory only when the returned lambda runs, as
 * a one-element flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.util.Calendar

internal fun pressureHistoryRequest(
    calendar: Calendar,
): suspend (StarmaxSend) -> Flow<ByteArray> = { starmaxSend ->
    flowOf(starmaxSend.getPressureHistory(calendar))
}
