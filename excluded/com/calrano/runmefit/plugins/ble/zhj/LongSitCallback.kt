/*
 * Reads the long-sit reminder settings from an e0_2 payload into a map for result. Unlike most
 * sibling callbacks it does not test createOrder.b, so every non-null createOrder is answered and
 * returns true.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.e0_2
import zm.k_2

/**
 * 久坐提醒
 */
class LongSitCallback : NoRepeatOnLeWriteCharacteristicListener {
    private val result: m_2.d_2;
    constructor(result: m_2.d_2) {
        this.result = result
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "久坐提醒 -- 通信错误")
        result.error("0000", error.toString(), error.toString());
    }

    override fun callOnce(createOrder: k_2?): Boolean {
        if (null != createOrder){
            val sportStatus = createOrder.a
            if(sportStatus is e0_2){
                val allDayHeart = sportStatus
                var map: MutableMap<String, Any> = LinkedHashMap()
                // LinkedHashMap keeps these keys in insertion order. The window start comes from
                // d() and e(), and the end from a() and b().
                map["on_off"] = allDayHeart.g()
                map["start_hour"] = allDayHeart.d()
                map["start_minute"] = allDayHeart.e()
                map["end_hour"] = allDayHeart.a()
                map["end_minute"] = allDayHeart.b()
                map["interval"] = allDayHeart.c()
                d_2.c("Zhj", "久坐提醒 -- " + allDayHeart.g())
                result.success(map)
            }else{
                d_2.c("Zhj", "久坐提醒 -- 数据类型不符")
                result.success(null)
            }
            return true
        }
        return false

    }
}
