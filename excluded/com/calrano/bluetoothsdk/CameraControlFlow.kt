/*
 * Calls send.cameraControl as soon as this function runs, not on collection, and wraps the
 * returned bytes in a one-element flow.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.CameraControlType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun cameraControlFlow(
    send: StarmaxSend,
    cameraControlType: CameraControlType,
): Flow<ByteArray> {
    val cameraControl: ByteArray = send.cameraControl(cameraControlType)
    return flowOf(cameraControl)
}
