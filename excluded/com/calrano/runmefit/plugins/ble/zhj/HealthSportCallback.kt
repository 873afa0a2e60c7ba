/*
 * Turns the reply to a current steps, calorie and distance request into a map handed to result, or
 * passes a failure to result.error. callOnce returns true whenever it has answered result and
 * false otherwise.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.a0_2
import zm.k_2
import java.text.DecimalFormat

class HealthSportCallback : NoRepeatOnLeWriteCharacteristicListener {
    private val result: m_2.d_2;
    constructor(result: m_2.d_2) {
        this.result = result
    }

    /**
     * error may be null, and error.toString() then yields "null". The same text goes in as both
     * message and details under code "0000".
     */
    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "8.ZHJ - 获取当前步数失败" + error)
        result.error("0000", error.toString(), error.toString());
    }

    override fun callOnce(createOrder: k_2?): Boolean {
        if (null != createOrder){
            if (createOrder.b) {
                val healthSportData = createOrder.a
                if(healthSportData is a0_2){
                    d_2.c("Zhj", "8.ZHJ - 获取当前步数、卡路里、距离成功")
                    val head = healthSportData.f()
                    val calorie = healthSportData.d()
                    val distance = healthSportData.e()
                    val dec = DecimalFormat("0.00")
                    var map: MutableMap<String, Any> = LinkedHashMap()
                    map["steps"] = head
                    map["calorie"] = calorie
                    // The division is done as a Float, so a distance of 2500 becomes 2.5 before it
                    // is widened to Double.
                    map["totalDistance"] = (distance / 1000F).toDouble()
                    result.success(map)
                    return true
                }
            }
            // This is reached when createOrder.b is false or the payload is not an a0_2. Only a
            // null payload is answered; anything else falls through to return false.
            if (null == createOrder.a){
                d_2.c("", "8.ZHJ - 获取当前步数、卡路里、距离 -- null")
                result.success(null)
                return true
            }
        }
        return false

    }
}
