/*
 * Converts body-temperature history from a List payload into maps under tempHistories for
 * result.success when createOrder.b is true. A null payload is answered with null, and a payload
 * that is not a list returns false unanswered. Failures go to result.error with code "0000".
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.k0_2
import zm.k_2

/**
 * 获取历史体温
 */
class TempHistoryCallback : NoRepeatOnLeWriteCharacteristicListener {
    private val result: m_2.d_2;
    constructor(result: m_2.d_2) {
        this.result = result
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "15.获取历史体温 -- 数据通信出错" + error)
        result.error("0000", error.toString(), error.toString());
    }

    override fun callOnce(createOrder: k_2?): Boolean {
        if (null != createOrder){
            if (createOrder.b) {
                val data = createOrder.a
                if(data is List<*>){
                    val list:MutableList<MutableMap<String,Any?>> = mutableListOf()
                    // The logged count is the raw list size, which includes elements skipped
                    // below.
                    d_2.c("Zhj", "15.接收到历史体温数据共 " + data.size + " 条。")
                    for(i in data.indices){
                        val temp = data[i]
                        // Elements that are not k0_2, null included, are skipped rather than
                        // failing the reply. For example, three items with one null yield two
                        // maps.
                        if(temp !is k0_2){
                            continue
                        }
                        val map = mutableMapOf<String, Any?>()
                        map["date"] =  temp.a()
                        map["year"] = temp.j()
                        map["month"] = temp.e()
                        map["day"] = temp.b()
                        map["hour"] = temp.c()
                        map["minute"] = temp.d()
                        map["off_time"] = temp.f()
                        map["remark"] = temp.g()
                        // tmp_forehead and tmp_handler hold the values of h() and i() as returned,
                        // with no conversion.
                        map["tmp_forehead"] = temp.h()
                        map["tmp_handler"] = temp.i()
                        list.add(map)
                    }
                    val map = mutableMapOf<String, Any>("tempHistories" to list)
                    result.success(map)
                    return true
                }
            }
            if (null == createOrder.a){
                d_2.c("Zhj", "15.获取历史体温 -- null ")
                result.success(null)
                return true
            }
        }
        return false
    }
}
