/*
 * A thread whose run opens filePath as a File and passes it with the dial id to f_2.e0, reporting
 * through SendDialThreadRunCallback.
 */
package com.calrano.runmefit.plugins.ble.zhj

import java.io.File
import zm.f_2

internal class SendDialThread(
    private val id: Int,
    private val filePath: String,
    private val plugin: ZhjPlugin
) : Thread() {
    override fun run() {
        f_2.e0(
            id, File(filePath), SendDialThreadRunCallback(
                id, plugin
            )
        )
    }
}
