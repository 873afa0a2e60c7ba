/*
 * Hands an Int payload in createOrder.a straight to result.success when createOrder.b is true. A
 * missing payload, a false createOrder.b or a non-Int reply returns false and leaves result
 * unanswered. Failures go to result.error with code "0000".
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import zm.k_2

/**
 * 获取电池电量
 */
class PowerCallback : NoRepeatOnLeWriteCharacteristicListener {
    private val result: m_2.d_2;
    constructor(result: m_2.d_2) {
        this.result = result
    }

    override fun callFailedOnce(error: e?) {
        result.error("0000", error.toString(), error.toString());
    }

    override fun callOnce(createOrder: k_2?): Boolean {
        if (null != createOrder){
            if (createOrder.b) {
                val power = createOrder.a
                if(power is Int){
                    result.success(power)
                    return true
                }
            }
        }
        return false

    }
}
