/*
 * Completes result with the Boolean found in a reply's a field, or with error 0000 on failure.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import zm.k_2

internal class SetHeartOpenListener(
    private val result: m_2.d_2
) : NoRepeatOnLeWriteCharacteristicListener() {
    override fun callFailedOnce(error: e?) {
        result.error("0000", error.toString(), error.toString())
    }

    override fun callOnce(data: k_2?): Boolean {
        data?.let {
            if (it.b) {
                val isOpen = it.a as? Boolean?
                isOpen?.let {
                    result.success(isOpen)
                    return true
                }
            }
        }
        // Reached when data is null, b is false or a is not a Boolean; result is left uncompleted
        // here.
        return false
    }
}
