/*
 * Builds the reply for sleep and step history when createOrder.b is true and createOrder.a is a
 * List. Sleep records come from createOrder.c as z_2 items and step records from createOrder.a as
 * b0_2 items. Each record becomes a LinkedHashMap, and both lists go to result.success under
 * sleepHistories and stepHistories. A null payload is answered with null; any other reply returns
 * false unanswered.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.b0_2
import ym.z_2
import zm.k_2

/**
 * 获取历史睡眠和历史步数
 */
class SleepOrStepTimeCallback : NoRepeatOnLeWriteCharacteristicListener {
    private val result: m_2.d_2;
    constructor(result: m_2.d_2) {
        this.result = result
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "13.获取历史睡眠和历史步数 -- 请求错误 " + error)
        result.error("0000", error.toString(), error.toString());
    }

    override fun callOnce(createOrder: k_2?): Boolean {
        if (null != createOrder){
            if (createOrder.b) {
                // ints collects the sleep maps and step collects the step maps. Both start empty,
                // so a reply without records still yields two empty lists.
                val ints: MutableList<MutableMap<String, Any?>> = ArrayList()
                val step: MutableList<MutableMap<String, Any?>> = ArrayList()
                val data = createOrder.a
                if(data is List<*>){
                    val datas = data
                    // This cast throws ClassCastException if createOrder.c is not a List, while a
                    // null createOrder.c simply skips the sleep section.
                    val sleepList = createOrder.c as List<z_2?>?
                    if (sleepList != null) {
                        d_2.c("Zhj", "13.接收到历史睡眠数据共 " + sleepList.size + " 条")
                        for (i in sleepList.indices) {
                            // Null entries are skipped, so the sleep list can be shorter than
                            // sleepList.
                            if (sleepList[i] != null) {
                                val sleepTimeData: z_2 = sleepList[i]!!
                                var map: MutableMap<String, Any?> = LinkedHashMap()
                                map["date"] = sleepTimeData.a() //时间
                                map["year"] = sleepTimeData.i() //年
                                map["month"] = sleepTimeData.f() //月
                                map["day"] = sleepTimeData.b() //日
                                map["hour"] = sleepTimeData.c() //时
                                map["index1"] = sleepTimeData.d() //索引
                                map["minute"] = sleepTimeData.e() //分
                                map["offset_minute"] = sleepTimeData.g() //时间
                                map["sleep_status"] = sleepTimeData.h() //睡眠状态
                                ints.add(map)
                            }
                        }
                    }
                    // The logged count is datas.size, which includes entries that are skipped
                    // below.
                    d_2.c("Zhj", "13.接收到历史步数数据共 " + datas.size + " 条")
                    for (i in datas.indices) {
                        // Together with the null check below, this means only non-null b0_2
                        // elements become entries. Nulls and elements of other types are dropped
                        // silently.
                        if (datas[i] == null || datas[i] is b0_2) {
                            if (datas[i] != null) {
                                val stepTimeData = datas[i] as b0_2
                                var map: MutableMap<String, Any?> = LinkedHashMap()
                                map["date"] = stepTimeData.b() //时间
                                map["year"] = stepTimeData.i() //年
                                map["month"] = stepTimeData.g() //月
                                map["day"] = stepTimeData.c() //日
                                map["hour"] = stepTimeData.e() //时
                                map["minute"] = stepTimeData.f() //分
                                map["calory"] = stepTimeData.a() //热量
                                map["distance"] = stepTimeData.d() //距离
                                map["step_count"] = stepTimeData.h() //步数
                                step.add(map)
                            }
                        }
                    }
                    // Both keys are always present in a successful answer, even when one history
                    // is empty.
                    var map: MutableMap<String, Any> = LinkedHashMap()
                    map["sleepHistories"] = ints
                    map["stepHistories"] = step
                    result.success(map)
                    return true
                }
            }
            if (null == createOrder.a){
                d_2.c("Zhj", "13.获取历史睡眠和历史步数 -- null ")
                result.success(null)
                return true
            }
        }
        return false
    }
}
