/*
 * Returns a one-value flow; the Notify.Find cast runs at call time, throwing before any
 * collection.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

suspend fun findPhoneStream(value: Any?): Flow<Notify.Find> = flowOf(value as Notify.Find)
