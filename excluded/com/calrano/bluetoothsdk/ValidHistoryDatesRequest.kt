/*
 * Holds a HistoryType and, on invoke, wraps StarmaxSend.getValidHistoryDates for it in a one-item
 * flow.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.HistoryType
import kotlinx.coroutines.flow.flowOf

internal class ValidHistoryDatesRequest(private val historyType: HistoryType) {

    suspend operator fun invoke(send: StarmaxSend) = flowOf(send.getValidHistoryDates(historyType))
}
