/*
 * Weather writes report no failure to the caller: both a reply and a failure complete result with
 * null success, and only the log records the error.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

internal class SetWeatherListener(
    private val result: m_2.d_2
) : NoRepeatOnLeWriteCharacteristicListener() {
    override fun callOnce(data: k_2?): Boolean {
        d_2.c("Zhj", "16.ZHJ-天气设置成功")
        result.success(null)
        return true
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "16.ZHJ-天气设置失败$error")
        result.success(null)
    }
}
