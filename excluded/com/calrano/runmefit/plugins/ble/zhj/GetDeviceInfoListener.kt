/*
 * Copies fields of a ym.e payload into a map under power, deviceProduct, deviceAddress,
 * deviceVersion and rssi, and passes it to result.success when response.b is true.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

class GetDeviceInfoListener(private val result: m_2.d_2) :
    NoRepeatOnLeWriteCharacteristicListener() {


    override fun callFailedOnce(e: e?) {
        d_2.c("Zhj", "1.ZHJ-获取到蓝牙设备 类型${e}")
        // Unlike most sibling listeners, the error uses code "000" with fixed text, and the
        // failure detail goes only to the d_2.c call.
        result.error("000", "1.ZHJ-蓝牙设备 类型失败", "")
    }

    override fun callOnce(response: k_2?): Boolean {
        if (response != null && response.b) {
            val deviceType = response.a
            if (deviceType is ym.e) {
                val deviceInfo = deviceType
                var result1 = mutableMapOf<String, Any?>()
                d_2.c(
                    "Zhj",
                    "1.ZHJ-获取到蓝牙设备 类型 = " + deviceInfo.g + " version = " + deviceInfo.h + " name = " + deviceInfo.e + " mac = " + deviceInfo.f + " power = " + deviceInfo.i
                )
                result1["power"] = deviceInfo.i
                result1["deviceProduct"] = deviceInfo.g
                result1["deviceAddress"] = deviceInfo.f
                result1["deviceVersion"] = deviceInfo.h
                // rssi comes from field j, which the d_2.c text above leaves out, while field e is
                // printed there but never returned.
                result1["rssi"] = deviceInfo.j
                result.success(result1)
                return true
            }
        }
        // Null, unflagged or other-typed responses answer nothing here.
        return false
    }
}
