/*
 * Reports the emergency contact write as a Boolean success, true on a reply and false on failure,
 * so result never receives an error.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

internal class SendSosListener(
    private val result: m_2.d_2
) : NoRepeatOnLeWriteCharacteristicListener() {
    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "GTS4 设置紧急联系人失败$error")
        result.success(false)
    }

    override fun callOnce(data: k_2?): Boolean {
        d_2.c("Zhj", "GTS4 设置紧急联系人成功")
        result.success(true)
        return true
    }
}
