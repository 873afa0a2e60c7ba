/*
 * Turns an i0_2 payload into one map of start and end times, a switch flag and an all-day flag for
 * result.success. The first entry of a() supplies the times and isSwitch, and the second supplies
 * only isAllDaySwitch. Unlike most of its siblings it never checks response.b, so a wrong-typed
 * payload succeeds with null. Only a null response returns false.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.i0_2
import zm.k_2

class GetDisturbSettingListener(private val result: m_2.d_2) :
    NoRepeatOnLeWriteCharacteristicListener() {

    override fun callFailedOnce(e: e?) {
        d_2.c("Zhj", "获取勿扰模式信息 -- 通信错误")
        result.error("0000", e.toString(), e.toString())
    }


    override fun callOnce(response: k_2?): Boolean {
        if (response != null) {
            val data = response.a
            if (data is i0_2) {
                d_2.c("Zhj", "获取勿扰模式信息 -- 成功")
                // A settings list with fewer than two entries answers null instead of a map.
                if (data.a().size > 1) {
                    val settings = data.a()
                    settings.forEach {
                        d_2.c(
                            "Zhj",
                            "startHour:" + it.c() + ",startMin:" + it.d() + ",endHour:" + it.a() + ",endMin:" + it.b() + ",isSwitch:" + it.e()
                        )
                    }

                    // The accessors are not in name order: c() and d() give the start, and a() and
                    // b() give the end, matching the text built above.
                    val day = settings[0]
                    val result1 = mutableMapOf<String, Any?>()
                    result1["startHour"] = day.c()
                    result1["startMin"] = day.d()
                    result1["endHour"] = day.a()
                    result1["endMin"] = day.b()
                    result1["isSwitch"] = day.e()
                    // Entries past the second are printed but not returned; for example, three
                    // entries still yield one map built from entries 0 and 1.
                    val day2 = settings[1]
                    result1["isAllDaySwitch"] = day2.e()
                    result.success(result1)
                    return true
                } else {
                    result.success(null)
                    return true
                }
            } else {
                // A payload of another type, including null, is answered with success(null) rather
                // than left pending.
                d_2.c("Zhj", "获取勿扰模式信息 -- 类型不符")
                result.success(null)
                return true
            }
        }
        return false
    }
}
