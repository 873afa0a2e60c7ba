/*
 * Receives the result of a firmware-info lookup through complete(code, obj) and answers result
 * once per call. Only code 1 with a non-null obj produces a map of the u_2 fields. Every other
 * code, or a null obj, gives result.success(null), and setSuccess does nothing.
 */
package com.calrano.runmefit.plugins.ble.zhj

import jo.m_2
import qn.d_2
import ym.u_2
import zm.e

class UpdateInfoCallback: e {
    private val result: m_2.d_2

    constructor(result: m_2.d_2) : super() {
        this.result = result
    }

    override fun complete(code: Int, obj: Any?) {
        when(code){
            1->{
                if (obj != null) {
                    // This cast throws ClassCastException if obj is not a u_2, and that happens
                    // before result is answered.
                    val updateBleDevInfo: u_2 = obj as u_2
                    val map = mutableMapOf<String, Any?>()
                    map["model"] = updateBleDevInfo.c()
                    map["version"] = updateBleDevInfo.e()
                    map["name"] = updateBleDevInfo.d()
                    map["description"] = updateBleDevInfo.a()
                    map["fileUrl"] = updateBleDevInfo.b()
                    map["update"] = updateBleDevInfo.g()
                    map["forceUpdate"] = updateBleDevInfo.f()
                    d_2.c("Zhj","获取到网络固件信息：" + updateBleDevInfo)
                    result.success(map)
                } else {
                    result.success(null)
                    d_2.c("Zhj", "获取网络固件信息失败")
                }
            }
            else->{
                result.success(null)
                d_2.c("Zhj", "获取网络固件信息失败")
            }
        }
    }
    override fun setSuccess() {

    }
}
