/*
 * Relays custom dial sending to Flutter through the plugin: a failure logs and pushes an empty
 * install-failure event, and each success pushes data.a as install progress.
 */
package com.calrano.runmefit.plugins.ble.zhj

import an.s_2
import android.bluetooth.BluetoothGattCharacteristic
import bn.e
import qn.d_2
import zm.k_2

internal class SendCustomDialThreadRunCallback(
    private val plugin: ZhjPlugin,
) : s_2() {
    override fun onSuccessCharac(characteristicResult: BluetoothGattCharacteristic?) {
    }

    override fun onFailed(error: e) {
        d_2.c("Zhj", "发送自定义表盘失败 $error")
        plugin.sendToFlutterStream("ble_msg_install_failure", mutableMapOf())
    }

    override fun onSuccess(data: k_2) {
        d_2.c("Zhj", "发送自定义表盘成功 + ${data.a}")
        // The cast throws if data.a is null or not an Int, so no progress event is sent for that
        // reply.
        val progress = data.a as Int
        plugin.sendToFlutterStream("ble_msg_install_progress", mutableMapOf("progress" to progress))
    }

}
