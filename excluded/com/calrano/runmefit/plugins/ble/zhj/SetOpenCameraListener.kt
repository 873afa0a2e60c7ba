/*
 * Completes result for entering the camera screen: null success on a reply, or error code
 * SetOpenCamera whose message is the error text, or null when error is null.
 */
package com.calrano.runmefit.plugins.ble.zhj

import bn.e
import jo.m_2
import qn.d_2
import zm.k_2

internal class SetOpenCameraListener(
    private val result: m_2.d_2
) : NoRepeatOnLeWriteCharacteristicListener() {
    override fun callFailedOnce(error: e?) {
        d_2.c("Zhj", "ZHJ -- 进入拍照界面失败")
        result.error("SetOpenCamera", error?.toString(), null)
    }

    override fun callOnce(data: k_2?): Boolean {
        d_2.c("Zhj", "ZHJ -- 成功进入拍照界面")
        result.success(null)
        return true
    }

}
