/*
 * Scan callback tied to one mac address and its ZhjPlugin. A failed scan hands that mac back to
 * plugin.reConnect. A result whose address equals mac triggers e.B().z0() and then
 * e.B().r0(device), in that order.
 */
package com.calrano.runmefit.plugins.ble.zhj

import an.e
import an.r_2
import android.bluetooth.BluetoothDevice
import bn.d_2
import cn.f_2
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.scanner.ScanResult

class ReConnectScanCallback(private val mac: String, private val plugin: ZhjPlugin) : r_2() {
    override fun onScanFailed(error: d_2?) {
        plugin.reConnect(mac)
    }

    override fun onScanResult(device: BluetoothDevice?, rssi: Int, scanRecord: f_2?) {
        if (device != null && device.address==mac){
            e.B().z0()
            e.B().r0(device)
        }
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>?) {

    }

    override fun onScanCompleted() {
    }
}
