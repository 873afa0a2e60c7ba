/*
 * Reports a dial switch outcome to the pending result: success completes it with null, while
 * failure emits an install-failure event on the plugin's stream and then completes it with an
 * error.
 */
package com.calrano.runmefit.plugins.ble.zhj

import an.s_2

import android.bluetooth.BluetoothGattCharacteristic

import bn.e

import jo.m_2

import qn.d_2

import zm.k_2

class SwitchDialOldCallback(
    private val result: m_2.d_2,
    private val plugin: ZhjPlugin,
) : s_2() {
    override fun onSuccess(data: k_2) {
        // Only status 100 answers the Flutter result. Any other status leaves it unanswered and
        // logs nothing.
        if (data.a == 100) {
            d_2.c("Zhj", "-- ZHJ -- 表盘切换成功")
            result.success(null)
        }
    }

    override fun onSuccessCharac(data: BluetoothGattCharacteristic?) {}

    override fun onFailed(error: e) {
        d_2.c("Zhj", "发送自定义表盘失败 $error")
        plugin.sendToFlutterStream("ble_msg_install_failure", mutableMapOf())
        // The error code matches the stream event name, and the message is the error's string
        // form.
        result.error("ble_msg_install_failure", "$error", null)
    }
}
