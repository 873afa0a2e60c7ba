/*
 * Converts an o_2 payload into dial maps under "dials". Every p_2 in b() shares the adapter id
 * a(), and its position in the list becomes dial_id. Data of any other type leaves result
 * unanswered.
 */
package com.calrano.runmefit.plugins.ble.zhj

import jo.m_2
import qn.d_2
import ym.o_2
import ym.p_2
import zm.e

class GetDialCenterInfoListener(private val result: m_2.d_2) : e() {
    override fun complete(code: Int, data: Any?) {
        if (data is o_2) {
            val response = data
            val list = ArrayList<Map<String, Any?>>()
            for (i in response.b().indices) {
                val dial = response.b()[i] as p_2
                val dialMap = mutableMapOf<String, Any?>()
                // dial_id is the loop index, so the first dial gets 0 and the next 1.
                dialMap["dial_id"] = i
                dialMap["adapter_Id"] = response.a()
                dialMap["file_url"] = dial.c()
                dialMap["name"] = ""
                dialMap["pic_url"] = dial.b()
                dialMap["my_order"] = dial.d()
                dialMap["custom_id"] = dial.a()
                // Size and name are fixed at 80 by 160 and an empty string, instead of being read
                // from the dial.
                dialMap["width"] = 80
                dialMap["height"] = 160
                dialMap["lable_id"] = 0
                list.add(dialMap)
                d_2.c("Zhj", "" + dial.toString())
            }
            d_2.c("Zhj", "所有表盘列表")
            val result1 = mutableMapOf<String, Any?>()
            result1["dials"] = list
            result.success(result1)
        }


    }

    override fun setSuccess() {
    }

}
