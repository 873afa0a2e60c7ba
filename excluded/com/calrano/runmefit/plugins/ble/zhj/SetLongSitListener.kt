/*
 * Completes result for a long-sit reminder write, logging the longSit value on success; a failure
 * logs and returns error 0000 with the error text as message and details.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.e0_2
import zm.k_2

internal class SetLongSitListener(
    private val longSit: e0_2,
    private val result: m_2.d_2
) :
    NoRepeatOnLeWriteCharacteristicListener() {
    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "久坐提醒设置失败")
        result.error("0000", error.toString(), error.toString())
    }

    override fun callOnce(data: k_2?): Boolean {
        d_2.c("Zhj", "久坐提醒设置成功：$longSit")
        result.success(null)
        return true
    }
}
