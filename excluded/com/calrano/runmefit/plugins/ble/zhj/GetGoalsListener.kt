/*
 * Copies the nine fields of a v_2 payload into goal values and their state flags and passes them
 * to result.success when response.b is true. A null payload succeeds with null, and other
 * responses return false.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.v_2
import zm.k_2

class GetGoalsListener(private val result: m_2.d_2) :
    NoRepeatOnLeWriteCharacteristicListener() {

    override fun callFailedOnce(e: e?) {
        // The tag and text here differ from the success and null branches, but a failure still
        // answers with error code "0000".
        d_2.c("ZHJ", "5.ZHJ - 写入用户信息失败${e}")
        result.error("0000", e.toString(), e.toString())
    }

    override fun callOnce(response: k_2?): Boolean {
        if (response != null) {
            val data = response.a
            if (response.b && data is v_2) {
                d_2.c("Zhj", "6.zhj - 获取运动目标成功")
                val goals = data
                val result1 = mutableMapOf<String, Any?>()
                // Keys ending in state come from fields f to i, and the goal values from a to e.
                // goalDistanceLb and goalDistanceKm are separate fields, c and b, with no
                // conversion between them.
                result1["calstate"] = goals.h
                result1["sleepstate"] = goals.f
                result1["stepstate"] = goals.g
                result1["distancestate"] = goals.i
                result1["goalDistanceLb"] = goals.c
                result1["goalSleep"] = goals.e
                result1["goalCal"] = goals.d
                result1["goalDistanceKm"] = goals.b
                result1["goalStep"] = goals.a
                result.success(result1)
                return true
            }
            // A null payload succeeds with null even when response.b is false.
            if (data == null) {
                d_2.c("Zhj", "6.zhj - 获取运动目标 -- null")
                result.success(null)
                return true
            }
        }
        return false
    }
}
