/*
 * Turns a write response whose payload is a list into a map under "alarms" and passes it to
 * result.success. Each alarm becomes a map with on_off, alarm_hour, alarm_minute and weeks. A
 * response with non-matching flags or payload type succeeds with null. A null response answers
 * nothing and returns false, and a failure becomes error "0000".
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.b_2
import zm.k_2

class GetClocksListener(private val result: m_2.d_2) :
    NoRepeatOnLeWriteCharacteristicListener() {


    override fun callFailedOnce(e: e?) {
        d_2.c("Zhj", "蓝牙通信错误")
        result.error("0000", e.toString(), e.toString())
    }


    override fun callOnce(response: k_2?): Boolean {
        if (response != null) {
            val data = response.a
            // Needs response.d false and response.b true together; if either check fails, the null
            // answer below is sent.
            if (!response.d && response.b && data is List<*>) {
                val list = ArrayList<b_2>()
                // Entries that are not b_2 are dropped without notice, so the alarms list can be
                // shorter than data.size, which is the count shown below.
                for (iii in data.indices) {
                    if (data[iii] is b_2) {
                        list.add(data[iii] as b_2)
                    }
                }
                val alarmList = mutableListOf<Map<String, Any?>>()
                for (i in list.indices) {
                    val alarm = list[i]
                    val alarmMap = mutableMapOf<String, Any?>()
                    alarmMap["on_off"] = alarm.d()
                    alarmMap["alarm_hour"] = alarm.a()
                    alarmMap["alarm_minute"] = alarm.b()
                    val weekList = mutableListOf<Boolean>()
                    // The weekday flags from e() are copied into a fresh list in their own order.
                    for (week in alarm.e()) {
                        weekList.add(week)
                    }
                    alarmMap["weeks"] = weekList
                    alarmList.add(alarmMap)
                }
                d_2.c("Zhj", "获取到闹钟数据 -- ${data.size}条")
                // 返回结果
                val result1 = mutableMapOf<String, Any?>()
                result1["alarms"] = alarmList
                result.success(result1)
                return true
            }
            d_2.c("Zhj", "获取闹钟数据 -- 类型不符")
            result.success(null)
            return true
        }
        return false
    }
}
