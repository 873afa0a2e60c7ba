/*
 * Hands all nine flags to setHealthOpen in the same order and returns eb.d_2.g applied to its
 * result.
 */
package com.calrano.bluetoothsdk

/**
 * The flags are positional and have no defaults, so callers must supply each one, and swapping two
 * adjacent booleans still compiles.
 */
internal fun StarmaxSend.setHealthOpenCopy(
    heart: Boolean,
    bloodPressure: Boolean,
    bloodOxygen: Boolean,
    pressure: Boolean,
    temper: Boolean,
    sugarSwitch: Boolean,
    sugarTestSwitch: Boolean,
    breathSwitch: Boolean,
    breathTestSwitch: Boolean
) = eb.d_2.g(
    setHealthOpen(
        heart,
        bloodPressure,
        bloodOxygen,
        pressure,
        temper,
        sugarSwitch,
        sugarTestSwitch,
        breathSwitch,
        breathTestSwitch
    )
)
