/*
 * Forwards steps, heat and distance to setGoals and returns eb.d_2.g of its result.
 */
package com.calrano.bluetoothsdk

internal fun StarmaxSend.setGoalsCopy(steps: Int, heat: Int, distance: Int) = eb.d_2.g(setGoals(steps, heat, distance))
