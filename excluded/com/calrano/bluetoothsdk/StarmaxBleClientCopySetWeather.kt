/*
 * Passes the weather days to setWeather and wraps its result in a flow that emits it once.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.WeatherDay
import kotlinx.coroutines.flow.flowOf

private suspend fun StarmaxSend.weatherRequest(weatherDays: List<WeatherDay>) =
    flowOf(setWeather(weatherDays))
