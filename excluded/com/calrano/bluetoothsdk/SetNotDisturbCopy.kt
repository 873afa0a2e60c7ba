/*
 * Forwards onOff, allDay, sh, sm, eh and em to setNotDisturb and routes its result through
 * eb.d_2.g.
 */
package com.calrano.bluetoothsdk

internal fun StarmaxSend.setNotDisturbCopy(
    onOff: Boolean,
    allDay: Boolean,
    sh: Int,
    sm: Int,
    eh: Int,
    em: Int
) = eb.d_2.g(setNotDisturb(onOff, allDay, sh, sm, eh, em))
