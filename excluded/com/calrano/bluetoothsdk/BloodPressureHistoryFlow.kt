package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import java.util.Calendar

/**
 * #### **Requests a blood pressure history.**
 *
 * @param calendar Calendar passed to [StarmaxSend.getBloodPressureHistory].
 *
 * @return Suspending builder that wraps the request packet in a [Flow].
 */
internal fun bloodPressureHistoryFlow(calendar: Calendar): suspend (StarmaxSend) -> Flow<ByteArray> = { send ->
    flowOf(send.getBloodPressureHistory(calendar))
}
