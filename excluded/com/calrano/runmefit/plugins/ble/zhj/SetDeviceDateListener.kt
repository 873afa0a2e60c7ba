/*
 * Completes result for a device time write, logging step 4: null success on a reply, or error 0000
 * with the error text as message and details.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

internal class SetDeviceDateListener(
    val result: m_2.d_2
) : NoRepeatOnLeWriteCharacteristicListener() {
    override fun callOnce(data: k_2?): Boolean {
        d_2.c("ZHJ", "4.ZHJ -- 设置时间成功")
        result.success(null)
        return true
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("ZHJ", "4.ZHJ -- 设置时间失败$error")
        result.error("0000", error.toString(), error.toString())
    }
}
