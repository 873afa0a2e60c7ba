/*
 * Completes result for a goal step write, logging step 7: null success on a reply, otherwise error
 * 0000 carrying the error text as message and details.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

internal class SetGoalsListener(
    val result: m_2.d_2
) : NoRepeatOnLeWriteCharacteristicListener() {
    override fun callOnce(data: k_2?): Boolean {
        d_2.c("ZHJ", "7.ZHJ - 设置目标步数成功")
        result.success(null)
        return true
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "7.ZHJ - 写入目标步数失败$error")
        result.error("0000", error.toString(), error.toString())
    }
}
