/*
 * Drives a multi-part send of title and msgText: each 0x8A reply read from a characteristic
 * selects the next item to pass to e.B().C0. Byte 3 values 0, 1 and 2 choose the title packets,
 * the msgText packets and h_2.r; other replies are ignored. onSuccess is empty and onFailed only
 * logs.
 */
package com.calrano.runmefit.plugins.ble.zhj

import an.s_2
import an.e
import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import bn.e as ProtocolError
import fn.b_2
import zm.g_2
import zm.h_2
import zm.k_2

class SendCallListener: s_2 {
    private var title: String
    private var msgText: String
    constructor(title: String,msgText: String){
        this.title = title
        this.msgText = msgText
    }
    override fun onSuccess(createOrder: k_2) {

    }

    override fun onSuccessCharac(characteristic: BluetoothGattCharacteristic) {
        // The buffer is fixed at 20 bytes, so the reads of indexes 0 and 3 below never go out of
        // range.
        var data = ByteArray(20)
        b_2.a(characteristic.value,data)
        Log.d("FF4555","回复1数据demo:" +g_2.p(data))
        // A 0x8A reply carries in byte 3 which part is to be sent next
        if (data[0].toInt().and(0xff) == 0x8a && data[3].toInt().and(0xff) == 0) {
            val mPackets = h_2.t0(1, "" + title)
            for (i in mPackets.indices) {
                Log.d("FF4555","回复2数据demo:" +g_2.p(data))
                Log.d("FF4555","发送第二针:" +g_2.p(mPackets[i]))
                e.B().C0(mPackets[i])
            }
            Log.d("FF4534","11111:")
        } else if (data[0].toInt().and(0xff) == 0x8a && data[3].toInt().and(0xff) == 1) {
            val mPackets = h_2.t0(2, "" + msgText)
            for (i in mPackets.indices) {
                Log.d("FF4555","回复3数据demo:" +g_2.p(data))
                Log.d("FF4555","发送第三针:" +g_2.p(mPackets[i]))
                e.B().C0(mPackets[i])
            }
            Log.d("FF4534","22222:")
        } else if (data[0].toInt().and(0xff) == 0x8a && data[3].toInt().and(0xff) == 2) {
            Log.d("FF4555","回复4数据demo:" +g_2.p(data))
            Log.d("FF4555","发送第四针:" +g_2.p(h_2.r))
            // Unlike the two branches above, h_2.r is passed to C0 as a single item rather than
            // looped over.
            val mPackets = h_2.r
            e.B().C0(mPackets)
            Log.d("FF4534","33333:")
        }
    }

    override fun onFailed(error: ProtocolError) {
        Log.d("FF4534","e:" +error)
    }
}
