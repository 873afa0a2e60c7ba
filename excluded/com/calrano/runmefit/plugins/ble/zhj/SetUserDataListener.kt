/*
 * Completes result for a user info write, logging step 5: null success on a reply, or error 0000
 * with the error text as message and details.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

internal class SetUserDataListener(
    private val result: m_2.d_2
) : NoRepeatOnLeWriteCharacteristicListener() {
    override fun callOnce(data: k_2?): Boolean {
        d_2.c("ZHJ", "5.ZHJ - 写入用户信息成功")
        result.success(null)
        return true
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("ZHJ", "5.ZHJ - 写入用户信息失败$error")
        result.error("0000", error.toString(), error.toString())
    }
}
