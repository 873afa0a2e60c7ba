/*
 * Forwards onOff, sh, sm, eh, em and interval to setLongSit and routes its result through
 * eb.d_2.g.
 */
package com.calrano.bluetoothsdk

internal fun StarmaxSend.setLongSitCopy(
    onOff: Boolean,
    sh: Int,
    sm: Int,
    eh: Int,
    em: Int,
    interval: Int
) = eb.d_2.g(setLongSit(onOff, sh, sm, eh, em, interval))
