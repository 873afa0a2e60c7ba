/*
 * Completes result for a clock write: null success on a reply, or error 0000 carrying the error
 * text twice; nothing is logged.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import zm.k_2

internal class SetClockListener(
    private val result: m_2.d_2
) : NoRepeatOnLeWriteCharacteristicListener() {
    override fun callOnce(data: k_2?): Boolean {
        result.success(null)
        return true
    }

    override fun callFailedOnce(error: e?) {
        result.error("0000", error.toString(), error.toString())
    }
}
