/*
 * Passes the result of setClock for the given clock list through eb.d_2.g.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.Clock

internal fun StarmaxSend.setClockCopy(clock: List<Clock>) = eb.d_2.g(setClock(clock))
