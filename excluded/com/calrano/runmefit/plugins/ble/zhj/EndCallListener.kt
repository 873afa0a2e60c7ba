/*
 * Answers the result it was built with, once per write: callOnce sends success with null and
 * returns true, and callFailedOnce sends error code "0000" with the failure's text.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

class EndCallListener(private val result: m_2.d_2) :
    NoRepeatOnLeWriteCharacteristicListener() {

    override fun callFailedOnce(e: e?) {
        d_2.c("Zhj", "ZHJ -- 挂断电话失败")
        result.error("0000", e.toString(), e.toString())
    }

    override fun callOnce(response: k_2?): Boolean {
        d_2.c("Zhj", "ZHJ -- 挂断电话成功")
        result.success(null)
        return true
    }
}
