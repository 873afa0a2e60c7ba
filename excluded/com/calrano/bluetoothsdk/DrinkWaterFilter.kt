/*
 * Passes on only the Notify.DrinkWater items of an untyped flow, so nulls and other types are
 * dropped.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal fun Flow<Any?>.filterDrinkWater(): Flow<Any?> =
    filter { it is Notify.DrinkWater }
