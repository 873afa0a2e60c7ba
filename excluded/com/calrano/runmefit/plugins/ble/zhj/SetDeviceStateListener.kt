/*
 * Completes result for a device state write, logging step 3; on failure the error is only logged,
 * and result gets code 0000 with empty strings.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

internal class SetDeviceStateListener(
    val result: m_2.d_2
) : NoRepeatOnLeWriteCharacteristicListener() {
    override fun callOnce(data: k_2?): Boolean {
        d_2.c("ZHJ", "3.ZHJ-设置设备状态成功 ")
        result.success(null)
        return true
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("ZHJ", "3.ZHJ-设置设备状态 -- 出错 $error")
        result.error("0000", "", "")
    }
}
