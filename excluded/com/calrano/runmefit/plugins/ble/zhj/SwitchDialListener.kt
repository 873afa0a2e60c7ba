/*
 * Completes result for a dial switch: null success on a reply, or error 0000 with a fixed message
 * and empty details, dropping the error itself.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

internal class SwitchDialListener(private val result: m_2.d_2) :
    NoRepeatOnLeWriteCharacteristicListener() {
    override fun callOnce(data: k_2?): Boolean {
        d_2.c("Zhj", "-- ZHJ -- 表盘切换成功")
        result.success(null)
        return true
    }

    override fun callFailedOnce(error: e?) {
        result.error("0000", "ZHJ--获取本地表盘信息 -- 错误", "")
    }
}
