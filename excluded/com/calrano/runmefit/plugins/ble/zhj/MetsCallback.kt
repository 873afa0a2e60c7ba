/*
 * Passes a map payload through to result when createOrder.b is true, after logging its entry count
 * with d_2.c. A null payload is answered with null. A non-null payload that is not a map returns
 * false without touching result.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

/**
 * 获取梅脱值
 */
class MetsCallback : NoRepeatOnLeWriteCharacteristicListener {
    private val result: m_2.d_2;
    constructor(result: m_2.d_2) {
        this.result = result
    }

    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "11.获取梅脱值失败 " + error)
        result.error("0000", error.toString(), error.toString());
    }

    override fun callOnce(createOrder: k_2?): Boolean {
        if (null != createOrder){
            if (createOrder.b) {
                val data = createOrder.a
                if(data is MutableMap<*, *>){
                    // This cast is unchecked: only the outer type was tested, so keys and values
                    // are not verified as String and Any.
                    val map: MutableMap<String, Any> = data as MutableMap<String, Any>
                    @Suppress("SENSELESS_COMPARISON")
                    d_2.c("Zhj", "11.获取梅脱值成功：共 " + (if (null != map) (map as MutableMap<String, Any>).size else 0) + " 条 " + map)
                    result.success(map)
                    return true
                }
            }
            if (null == createOrder.a){
                d_2.c("Zhj", "11.获取梅脱值 -- 类型不符")
                result.success(null)
                return true
            }
        }
        return false

    }
}
