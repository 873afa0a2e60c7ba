/*
 * Settles the given result for one write: any callOnce, even with a null response, succeeds with
 * null and returns true, and a failure becomes error "0000".
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

class FindDeviceListener(private val result: m_2.d_2) :
    NoRepeatOnLeWriteCharacteristicListener() {


    override fun callFailedOnce(e: e?) {
        d_2.c("Zhj", " 通信错误")
        // A null failure still answers, since Kotlin's toString on null yields "null".
        result.error("0000", e.toString(), e.toString())
    }


    override fun callOnce(response: k_2?): Boolean {
        result.success(null)
        return true
    }
}
