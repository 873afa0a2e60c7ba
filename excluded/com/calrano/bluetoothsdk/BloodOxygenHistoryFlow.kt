package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import java.util.Calendar

/**
 * #### **Requests a blood oxygen history.**
 *
 * @param calendar Calendar passed to [StarmaxSend.getBloodOxygenHistory].
 *
 * @return Suspending builder that wraps the request packet in a [Flow].
 */
internal fun bloodOxygenHistoryFlow(calendar: Calendar): suspend (StarmaxSend) -> Flow<ByteArray> = { send ->
    flowOf(send.getBloodOxygenHistory(calendar))
}
