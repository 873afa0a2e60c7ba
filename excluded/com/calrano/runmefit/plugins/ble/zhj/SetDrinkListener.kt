/*
 * Completes result for a drink-water reminder write: success logs drinkWaterBean.a() and returns
 * null, and failure returns error 0000 with the error text as message and details.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.q_2
import zm.k_2

internal class SetDrinkListener(
    private val drinkWaterBean: q_2,
    private val result: m_2.d_2
) : NoRepeatOnLeWriteCharacteristicListener() {
    override fun callOnce(data: k_2?): Boolean {
        d_2.c("Zhj", "喝水提醒设置成功：" + drinkWaterBean.a())
        result.success(null)
        return true
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "喝水提醒设置失败")
        result.error("0000", error.toString(), error.toString())
    }
}
