/*
 * Acts as a factory function: each invoke call creates a new StarmaxBleClientCopy rather than
 * reusing one.
 */
package com.calrano.bluetoothsdk

internal object StarmaxBleClientCopyInstance : () -> StarmaxBleClientCopy {
    override fun invoke(): StarmaxBleClientCopy = StarmaxBleClientCopy()
}
