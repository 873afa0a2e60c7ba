/*
 * Answers any reply to a reset request with result.success(null) and returns true, even when
 * createOrder is null. Only callFailedOnce produces an error, with code "0000".
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

class ResetCallback : NoRepeatOnLeWriteCharacteristicListener {
    private val result: m_2.d_2;
    constructor(result: m_2.d_2) {
        this.result = result
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", " 通信错误")
        result.error("0000", error.toString(), error.toString());
    }

    override fun callOnce(createOrder: k_2?): Boolean {
        result.success(null)
        return true

    }
}
