/*
 * Wraps the result of setSportMode, computed once at call time, in a one-value flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.flowOf

private suspend fun StarmaxSend.sportModeRequest(modes: List<Int>) =
    flowOf(setSportMode(modes))
