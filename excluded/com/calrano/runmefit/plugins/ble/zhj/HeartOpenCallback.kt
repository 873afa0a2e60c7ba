/*
 * Forwards a Boolean payload from createOrder.a to result.success when createOrder.b is true, and
 * sends failures to result.error with code "0000". Any other reply leaves result unanswered and
 * returns false.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import zm.k_2

class HeartOpenCallback : NoRepeatOnLeWriteCharacteristicListener {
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
                val isOpen = createOrder.a
                if(isOpen is Boolean){
                    result.success(isOpen)
                    return true
                }
            }
        }
        return false

    }
}
