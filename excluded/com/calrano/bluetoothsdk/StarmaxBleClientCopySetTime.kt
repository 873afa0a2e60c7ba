/*
 * Calls setTime immediately and returns a flow that emits that result to each collector.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.flowOf

private suspend fun StarmaxSend.timeRequest() = flowOf(setTime())
