/*
 * Reads a k0_2 payload from a response flagged by response.b, divides its i() value by 100 and
 * answers it as a string with one decimal.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import java.util.Locale
import jo.m_2
import qn.d_2
import ym.k0_2
import zm.k_2

class GetCurrentTempListener(private val result: m_2.d_2) :
    NoRepeatOnLeWriteCharacteristicListener() {

    override fun callFailedOnce(e: e?) {
        d_2.c("Zhj", "9.ZHJ - 获取当前体温失败$e")
        result.error("0000", e.toString(), e.toString())
    }

    override fun callOnce(response: k_2?): Boolean {
        if (response != null) {
            if (response.b) {
                val temp = response.a
                if (temp is k0_2) {
                    val num =
                        temp.i().toFloat() / 100.0f
                    // Locale.ENGLISH keeps a dot as the separator. For example, i() = 3712 gives
                    // 37.12f, which is sent as "37.1".
                    val format = String.format(Locale.ENGLISH, "%.1f", num)
                    d_2.c(
                        "Zhj",
                        "9.ZHJ - 获取当前体温成功 = " + temp.i() + "，转换后 = " + format
                    )
                    result.success(format)
                    return true
                }
            }
            // A null payload succeeds with null even when response.b is false. Any other unmatched
            // response returns false without answering.
            if (response.a == null) {
                d_2.c("Zhj", "9.ZHJ - 获取当前体温 -- null")
                result.success(null)
                return true
            }
        }
        return false
    }
}
