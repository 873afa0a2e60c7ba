/*
 * Maps the fields of an i_2 payload to named keys such as handHabits, screenLight and tempUnit,
 * and answers them through result.success when response.b is true. Anything else returns false
 * without answering. A failure sends error code "000" with fixed text.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.i_2
import zm.k_2

class GetDeviceStateListener(private val result: m_2.d_2) :
    NoRepeatOnLeWriteCharacteristicListener() {


    override fun callFailedOnce(e: e?) {
        d_2.c("Zhj", "2.ZHJ-获取设备状态失败${e}")
        result.error("000", "2.ZHJ-获取设备状态失败", "")

    }

    override fun callOnce(response: k_2?): Boolean {
        if (response != null && response.b) {
            val deviceTedviceState = response.a
            if (deviceTedviceState is i_2) {
                val deviceState = deviceTedviceState
                var result1 = mutableMapOf<String, Any?>()
                // Each key takes its field as it stands, with no conversion or default, so the
                // value types follow i_2.
                result1["handHabits"] = deviceState.j
                result1["isMusic"] = deviceState.h
                result1["screenLight"] = deviceState.a
                result1["screenTime"] = deviceState.b
                result1["theme"] = deviceState.c
                result1["timeFormat"] = deviceState.f
                result1["upHander"] = deviceState.g
                result1["isNotice"] = deviceState.i
                result1["tempUnit"] = deviceState.k
                d_2.c(
                    "Zhj",
                    "2.ZHJ-获取设备状态成功 消息通知 = " + deviceState.i
                )
                result.success(result1)
                return true
            }
        }
        // A null response, a false response.b or a payload that is not i_2 all land here
        // unanswered.
        return false
    }
}
