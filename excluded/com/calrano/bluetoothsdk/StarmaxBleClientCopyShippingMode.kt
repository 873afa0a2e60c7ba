/*
 * Calls shippingMode once at call time and wraps its result in a flow.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.flowOf

private suspend fun StarmaxSend.shippingModeRequest() = flowOf(shippingMode())
