/*
 * Passes all seven settings to setState unchanged and wraps its result in a flow that emits it
 * once.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.flowOf

private suspend fun StarmaxSend.stateRequest(
    timeFormat: Int, unitFormat: Int, tempFormat: Int, language: Int,
    backlighting: Int, screen: Int, wristUp: Boolean,
) = flowOf(setState(timeFormat, unitFormat, tempFormat, language, backlighting, screen, wristUp))
