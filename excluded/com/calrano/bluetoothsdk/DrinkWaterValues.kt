/*
 * Casts each upstream item to Notify.DrinkWater and emits it once; a null or other type throws, so
 * filterDrinkWater must run first.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transform

internal fun Flow<Any?>.drinkWaterValues(): Flow<Notify.DrinkWater> =
    transform { emitAll(flowOf(it as Notify.DrinkWater)) }
