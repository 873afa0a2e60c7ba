/*
 * Reports a dial install by file: failures push an empty install-failure event, and progress
 * replies push install-progress events, logged with the dial id.
 */
package com.calrano.runmefit.plugins.ble.zhj

import an.s_2
import android.bluetooth.BluetoothGattCharacteristic
import bn.e
import qn.d_2
import zm.k_2

internal class SendDialThreadRunCallback(
    private val id: Int,
    private val plugin: ZhjPlugin
) : s_2() {
    override fun onSuccessCharac(characteristicResult: BluetoothGattCharacteristic?) {

    }

    override fun onFailed(error: e) {
        d_2.c("Zhj", "ZHJ - 安装表盘失败 = $error")
        plugin.sendToFlutterStream("ble_msg_install_failure", mutableMapOf())
    }

    override fun onSuccess(data: k_2) {
        val progress = data.a
        // A reply with a null data.a is skipped, so it sends no event; a non-Int value still makes
        // the cast below throw.
        progress?.let {
            d_2.c("Zhj", "ZHJ - 正在安装表盘 ID = $id 进度 = $progress")
            plugin.sendToFlutterStream("ble_msg_install_progress", mutableMapOf("progress" to data.a as Int))
        }
    }
}
