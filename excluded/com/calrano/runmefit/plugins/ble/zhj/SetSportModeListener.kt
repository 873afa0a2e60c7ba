/*
 * Completes result with null success whether the sport mode write replies or fails, so the caller
 * only learns the outcome from the log.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

internal class SetSportModeListener(
    private val result: m_2.d_2
) : NoRepeatOnLeWriteCharacteristicListener() {
    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "F1 设置运动模式失败")
        result.success(null)
    }

    override fun callOnce(data: k_2?): Boolean {
        d_2.c("Zhj", "F1 设置运动模式成功")
        result.success(null)
        return true
    }
}
