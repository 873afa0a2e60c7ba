/*
 * Reports the setting of frequent contacts as a Boolean. Any non-null createOrder gives
 * result.success(true) regardless of its contents, and a failure gives result.success(false)
 * rather than result.error. A null createOrder returns false and leaves result unanswered.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

/**
 * 设置常用联系人 GTS4
 */
class SendContactsCallback : NoRepeatOnLeWriteCharacteristicListener {
    private val result: m_2.d_2;
    constructor(result: m_2.d_2) {
        this.result = result
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "GTS4" + " 设置常用联系人失败"+error)
        result.success(false)
    }

    override fun callOnce(createOrder: k_2?): Boolean {
        if (null != createOrder){
                val data = createOrder
                d_2.c("Zhj", "GTS4" + " 设置常用联系人成功"+data)
                result.success(true)
                return true
        }
        return false
    }
}
