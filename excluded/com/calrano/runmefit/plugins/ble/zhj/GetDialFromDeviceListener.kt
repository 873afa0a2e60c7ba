/*
 * Reads an n_2 payload from a flagged response and answers currentDialId, taken from a().a(), plus
 * dialIds, the a() of each ym.m_2 in b(). Other responses return false unanswered. A failure sends
 * error "0000" with fixed text.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import ym.n_2
import zm.k_2

class GetDialFromDeviceListener(private val result: m_2.d_2) :
    NoRepeatOnLeWriteCharacteristicListener() {

    override fun callFailedOnce(e: e?) {
        result.error("0000", "ZHJ--获取本地表盘信息 -- 错误", "")
    }

    override fun callOnce(response: k_2?): Boolean {
        if (response != null && response.b) {
            // This local val shadows the parameter, so from here on response means the payload.
            val response = response.a
            if (response is n_2) {
                d_2.c(
                    "Zhj",
                    "ZHJ--获取本地表盘信息成功 当前表盘 ID =" + response.a()
                        .a()
                )
                val ids = mutableListOf<Int>()
                for (i in response.b().indices) {
                    // Each element is cast to ym.m_2, and the ids keep b()'s order.
                    ids.add((response.b()[i] as ym.m_2).a())
                }
                val result1 = mutableMapOf<String, Any?>()
                result1["currentDialId"] = response.a().a()
                result1["dialIds"] = ids
                result.success(result1)
                return true
            }
        }
        return false
    }


}
