/*
 * Forwards sh, sm, eh, em, interval and threshold in order to setHeartRateControl, then routes its
 * result through eb.d_2.g.
 */
package com.calrano.bluetoothsdk

internal fun StarmaxSend.setHeartRateControlCopy(
    sh: Int,
    sm: Int,
    eh: Int,
    em: Int,
    interval: Int,
    threshold: Int
) = eb.d_2.g(setHeartRateControl(sh, sm, eh, em, interval, threshold))
