/*
 * Wraps one value in a flow; the cast throws immediately, before any collection, when value is
 * null or not a Notify.CameraControl.
 */
package com.calrano.bluetoothsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

suspend fun cameraControlStreamValue(
    value: Any?
): Flow<Notify.CameraControl> =
    flowOf(value as Notify.CameraControl)
