/*
 * Completes result for a disturb setting write, logging sleepBean.e() on success; a failure passes
 * code Zhj with a fixed message and null details, so the error itself is dropped.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.h0_2
import zm.k_2

internal class SetDisturbSettingListener(
    private val sleepBean: h0_2,
    private val result: m_2.d_2
) : NoRepeatOnLeWriteCharacteristicListener() {
    override fun callOnce(data: k_2?): Boolean {
        d_2.c("Zhj", "设置成功，开关" + sleepBean.e())
        result.success(null)
        return true
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "设置失败")
        result.error("Zhj", "设置失败", null)
    }

}
