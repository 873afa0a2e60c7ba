/*
 * A thread whose run hands the dial id, bitmap, width, height and bin file to f_2.d0, with a
 * plugin-bound callback for reports.
 */
package com.calrano.runmefit.plugins.ble.zhj

import android.graphics.Bitmap
import java.io.File
import zm.f_2

internal class SendCustomDialThread(
    private val id: Int,
    private val bitmap: Bitmap,
    private val width: Int,
    private val height: Int,
    private val binFile: File,
    private val plugin: ZhjPlugin
) : Thread() {

    override fun run() {
        f_2.d0(
            id, bitmap,
            width, height, binFile, SendCustomDialThreadRunCallback(plugin)
        )
    }

}
