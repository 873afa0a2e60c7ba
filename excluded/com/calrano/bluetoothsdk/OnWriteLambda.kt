/*
 * Hands each written byte array to Utils.p and returns nothing to the caller.
 */
package com.calrano.bluetoothsdk

internal suspend fun onWrite(bs: ByteArray) {
    Utils.p(bs)
}
