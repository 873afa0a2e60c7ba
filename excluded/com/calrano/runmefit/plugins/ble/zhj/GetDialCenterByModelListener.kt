/*
 * complete receives a code and data and converts a list of j_2 dials into maps under "dials" for
 * result.success. The maps use the same keys as GetDialCenterInfoListener, so both sources give
 * one shape. setSuccess does nothing here.
 */
package com.calrano.runmefit.plugins.ble.zhj

import jo.m_2
import qn.d_2
import ym.j_2
import zm.e

class GetDialCenterByModelListener(private val result: m_2.d_2) : e() {
    override fun complete(code: Int, data: Any?) {
        // Data that is not a list is answered as an error carrying the result code.
        if (data is List<*>) {
            val list = ArrayList<Map<String, Any?>>()
            for (dil in data as List<j_2>) {
                val dialMap = mutableMapOf<String, Any?>()
                dialMap["dial_id"] = dil.b()
                dialMap["adapter_Id"] = dil.a()
                dialMap["file_url"] = dil.e()
                dialMap["name"] = dil.g()
                dialMap["pic_url"] = dil.i()
                dialMap["my_order"] = dil.h()
                // custom_id repeats b(), the same value as dial_id.
                dialMap["custom_id"] = dil.b()
                dialMap["width"] = dil.d()
                dialMap["height"] = dil.c()
                // lable_id is fixed at 0 for every dial from this source.
                dialMap["lable_id"] = 0
                list.add(dialMap)
            }
            d_2.c("Zhj", "所有表盘列表")
            val result1 = mutableMapOf<String, Any?>()
            result1["dials"] = list
            result.success(result1)
        } else {
            result.error(code.toString(), "Failed to get dial list", null)
        }
    }

    override fun setSuccess() {

    }
}
