/*
 * Handles leaving the camera screen by logging only; neither outcome reaches Flutter or any
 * result, and characteristic results are ignored.
 */
package com.calrano.runmefit.plugins.ble.zhj

import an.s_2
import android.bluetooth.BluetoothGattCharacteristic
import bn.e
import qn.d_2
import zm.k_2

internal class SetCloseCameraCallback() : s_2() {

    override fun onFailed(error: e) {
        d_2.c("Zhj", "ZHJ -- 退出拍照界面成功")
    }

    override fun onSuccess(data: k_2) {
        d_2.c("Zhj", "ZHJ -- 退出拍照界面成功")
    }

    override fun onSuccessCharac(characteristicResult: BluetoothGattCharacteristic?) {

    }
}
