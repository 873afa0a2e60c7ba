/*
 * Converts a q_2 payload from a flagged response into is_switch, water_goal and an alarms list of
 * hour and minute maps. If response.d is set or the payload has another type, it still succeeds
 * with null. An unflagged or null response returns false unanswered.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.q_2
import ym.r_2
import zm.k_2

class GetDrinkListener(private val result: m_2.d_2) :
    NoRepeatOnLeWriteCharacteristicListener() {

    override fun callFailedOnce(e: e?) {
        d_2.c("Zhj", "喝水提醒 -- 通信错误")
        result.error("0000", e.toString(), e.toString())
    }


    override fun callOnce(response: k_2?): Boolean {
        if (response != null && response.b) {
            val data = response.a
            if (!response.d && data is q_2) {
                val drink = data
                val result1 = mutableMapOf<String, Any?>()
                result1["is_switch"] = drink.c()
                result1["water_goal"] = drink.a()
                val items = mutableListOf<Map<String, Any>?>()
                for (i in drink.b().indices) {
                    // Each element of b() is cast to r_2. The list keeps b()'s order, and an empty
                    // b() gives an empty alarms list.
                    val item = drink.b()[i] as r_2
                    val itemMap = mutableMapOf<String, Any>()
                    itemMap["hour"] = item.a()
                    itemMap["minute"] = item.b()
                    items.add(itemMap)
                }
                result1["alarms"] = items
                d_2.c("Zhj", "喝水提醒 -- ${drink.a()}")
                result.success(result1)
                return true
            }
            d_2.c("Zhj", "喝水提醒 -- 数据类型不符")
            result.success(null)
            return true
        }
        // Reached only when response is null or response.b is false, so result stays pending.
        return false
    }
}
