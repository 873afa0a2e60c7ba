/*
 * Converts a List of j0_2 items in createOrder.a into maps of sportName, isSportStatus and
 * sportType, returned under sportModeList. Failures are answered with result.success(null) instead
 * of an error.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.j0_2
import zm.k_2

/**
 * 获取运动模式
 */
class SportModeCallback : NoRepeatOnLeWriteCharacteristicListener {
    private val result: m_2.d_2;
    constructor(result: m_2.d_2) {
        this.result = result
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "F1" + " 获取运动模式失败"+error)
        result.success(null)
    }

    override fun callOnce(createOrder: k_2?): Boolean {
        if (null != createOrder){
            if (createOrder.b) {
                val data = createOrder.a
                if(data is List<*>){
                    val datas = data
                    // list stays empty for an empty payload, which still yields a success with an
                    // empty sportModeList.
                    val list:MutableList<MutableMap<String,Any?>> = mutableListOf()
                    for (i in datas.indices) {
                        val sportMode = datas[i]
                        when {
                            // A single null element stops the whole conversion: callOnce returns
                            // false before result is called, and the maps built so far are
                            // discarded.
                            null == sportMode -> {
                                return false
                            }
                            // The same happens for an element of any other type. For example, a
                            // list of three whose second item is not a j0_2 returns false after
                            // building one map.
                            sportMode !is j0_2 -> {
                                return false
                            }
                            sportMode is j0_2 -> {
                                val map = mutableMapOf<String,Any?>()
                                map["sportName"] = sportMode.a()
                                map["isSportStatus"] = sportMode.c()
                                map["sportType"] = sportMode.b()
                                list.add(map)
                            }
                        }
                    }
                    d_2.c("Zhj", "F1 获取运动模式成功:"+list)
                    val map = mutableMapOf<String,Any>("sportModeList" to list)
                    result.success(map)
                    return true
                }
            }
        }
        return false
    }
}
