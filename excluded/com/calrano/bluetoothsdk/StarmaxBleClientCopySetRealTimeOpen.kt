/*
 * Wraps the value returned by setRealTimeOpen in a flow that emits it once.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.flowOf

/**
 * All eight flags are passed to setRealTimeOpen unchanged and in the same order.
 */
private suspend fun StarmaxSend.realTimeOpenRequest(
    gsensor: Boolean, steps: Boolean, heartRate: Boolean, bloodPressure: Boolean,
    bloodOxygen: Boolean, temp: Boolean, bloodSugar: Boolean, hasSugar: Boolean,
) = flowOf(setRealTimeOpen(gsensor, steps, heartRate, bloodPressure, bloodOxygen, temp, bloodSugar, hasSugar))
