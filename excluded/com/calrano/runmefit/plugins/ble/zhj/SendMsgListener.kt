/*
 * Completes result once a message push is answered: success with null on a reply, or error code
 * 0000 with the error text as message and details.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

internal class SendMsgListener(
    private val result: m_2.d_2,
) :
    NoRepeatOnLeWriteCharacteristicListener() {
    override fun callOnce(data: k_2?): Boolean {
        d_2.c("Zhj", "ZHJ -- 推送消息成功")
        result.success(null)
        return true
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "ZHJ -- 推送消息失败")
        result.error("0000", error.toString(), error.toString())
    }

}
