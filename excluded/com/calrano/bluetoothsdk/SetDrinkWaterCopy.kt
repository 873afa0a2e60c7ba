/*
 * Forwards all six arguments in order to setDrinkWater and returns eb.d_2.g applied to its result.
 */
package com.calrano.bluetoothsdk

internal fun StarmaxSend.setDrinkWaterCopy(
    onOff: Boolean,
    sh: Int,
    sm: Int,
    eh: Int,
    em: Int,
    interval: Int
) = eb.d_2.g(setDrinkWater(onOff, sh, sm, eh, em, interval))
