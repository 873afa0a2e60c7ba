/*
 * Keeps a Bluetooth LE link alive inside an Android service and republishes the `BleManager`
 * connection and device-control callbacks as app-wide broadcasts. Each broadcast carries one
 * string event in the `eventExtraKey` extra, under the `eventAction` action. Clients bind through
 * `LocalBinder` to get the service instance. They then call `registerConnectionCallbacks` to start
 * connecting, `registerControlCallbacks` to receive device actions, and
 * `startForegroundNotification` to promote the service. `onCreate` must run before the
 * notification call, and `onUnbind` disconnects and releases `BleManager` once a connection has
 * been requested.
 */
package com.calrano.runmefit.ble.zhj

import ble.BleManager
import ble.ConnectionCallback
import ble.ControlCallback
import android.app.Notification
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import error.BleError
import logging.Logger
import notification.NotificationConfig
import notification.NotificationHelper
import util.LogUtil
import model.WarningInfo
import command.CallCommand

// Zhj Ble 服务
class ZhjBleService : Service() {

    /**
     * One binder instance is returned from every `onBind`, so all bound clients reach the same
     * service object.
     */
    private val binder: LocalBinder = LocalBinder()

    /**
     * Stays null until services are discovered, and this class never clears it, even on disconnect
     * or unbind.
     */
    var device:   BluetoothDevice? = null

    /**
     * Set in `onCreate`; `startForegroundNotification` dereferences it with `!!`, so calling that
     * before `onCreate` throws a `NullPointerException`.
     */
    private var notificationHelper: NotificationHelper? = null

    // Set once a connection has been requested, so onUnbind can tear it down at any stage.
    private var connectionRequested: Boolean = false

    override fun onCreate() {
        super.onCreate()

        // Uses the companion `notificationId`, the same id later passed to `startForeground`, so
        // the configured notification and the foreground one match.
        notificationHelper = NotificationHelper(
            context = applicationContext,
            channelId = channelId,
            notificationId = notificationId
        )

        notificationHelper!!.configure(
            config = NotificationConfig(
                title = "Runmefit ble service",
                content = "Runmefit will remain connected to Bluetooth devices"
            ),
            isForegroundService = true
        )
    }

    override fun onBind(intent: Intent?): IBinder {
        Log.d("ZhjBleService", "Binding to ZhjBleService.")
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) : Int {
        // `START_STICKY` asks the system to recreate the service after it is killed, and the
        // restart may deliver a null intent; the intent is ignored here either way.
        return START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.d("ZhjBleService", "Unbinding from ZhjBleService.")
        // Teardown runs whenever a connection was requested, whatever stage it reached.
        if (connectionRequested) {
            // The flag is cleared before teardown, so a later unbind without a new connect request
            // skips `disconnect` and `release`.
            connectionRequested = false
            BleManager.instance().disconnect()
            BleManager.instance().release()
        }
        // The default `Service.onUnbind` returns false, so `onRebind` is not called when clients
        // bind again.
        return super.onUnbind(intent)
    }

    /**
     * Class used for the client Binder; gives bound clients direct access to this service.
     */
    inner class LocalBinder : Binder() {
        fun getService() : ZhjBleService =
            this@ZhjBleService
    }

    public fun startForegroundNotification() {
        val notification: Notification = notificationHelper!!.buildNotification()
        startForeground(notificationId, notification)
        Log.e("ZhjBleService", "开启通知")
    }

    /**
     * Receivers must filter on `eventAction` and read `eventExtraKey`; both are mutable companion
     * values read at each send, so changing them affects only later broadcasts.
     */
    public fun sendEventBroadcast(event: String) {
        Intent(eventAction).also { intent ->
            intent.putExtra(eventExtraKey, event)
            sendBroadcast(intent)
        }
    }

    public fun registerConnectionCallbacks() {
        // The flag is set before `connect`, so unbinding tears down even when the connection fails
        // or never finishes.
        connectionRequested = true
        BleManager.instance().connect("ZhjBleService", object : ConnectionCallback {
            override fun onConnectFailed(bleError: BleError) {
                LogUtil.print("ZhjBleService", "ZHJ-设备连接失败")
                sendEventBroadcast(event = "ble_state_fail")
            }

            override fun onConnected() {
                Log.e("ZhjBleService", "ZHJ-连接设备成功")
                sendEventBroadcast(event = "ble_state_connected")
            }

            override fun onConnecting() {
                Log.e("ZhjBleService", "ZHJ-正在连接设备。。。")
                sendEventBroadcast(event = "ble_state_connecting")
            }

            override fun onDisconnected() {
                Log.e("ZhjBleService", "ZHJ-设备已断开")
                sendEventBroadcast(event = "ble_state_disconnected")
            }

            // This is the only place `device` is assigned, so a non-null `device` means discovery
            // completed at least once.
            override fun onServicesDiscovered(gatt: BluetoothGatt) {
                LogUtil.print("ZhjBleService", "ZHJ-发现设备蓝牙服务")
                device = gatt.device
                sendEventBroadcast(event = "ble_state_discovered")
            }
        })
    }

    public fun registerControlCallbacks() {
        // Each device action maps to one `ble_msg_` event string.
        BleManager.instance().registerControlCallback(object : ControlCallback {
            override fun onFindPhone() {
                Log.e("Zhj", "查找手机")
                sendEventBroadcast(event = "ble_msg_find_phone")
            }

            override fun onVolumeUp() {
                Log.e("Zhj", "音量 +")
                sendEventBroadcast(event = "ble_msg_add_vol")
            }

            override fun onAnswerCall() {
                Log.e("Zhj", "接听电话")
                // Only the two call actions write back to the device: the command is sent through
                // `BleManager` before the broadcast goes out.
                BleManager.instance().sendCommand(CallCommand.answer())
                sendEventBroadcast(event = "ble_msg_answer_ringing_call")
            }

            override fun onPreviousTrack() {
                Log.e("Zhj", "接收到设备消息 -- 上一首")
                sendEventBroadcast(event = "ble_msg_play_last_music")
            }

            override fun onNextTrack() {
                Log.e("Zhj", "接收到设备消息 -- 下一首")
                sendEventBroadcast(event = "ble_msg_play_next_music")
            }

            override fun onExitMusic() {
                Log.e("Zhj", "退出音乐播放")
                sendEventBroadcast(event = "ble_msg_play_exit_music")
            }

            override fun onSos() {
                Log.e("Zhj", "sos")
                sendEventBroadcast(event = "ble_msg_sos")
            }

            override fun onEnterCamera() {
                Log.e("Zhj", "进入拍照")
            }

            override fun onPlayPause() {
                Log.e("Zhj", "音乐暂停、播放")
                sendEventBroadcast(event = "ble_msg_play_music_local")
            }

            override fun onHangUp() {
                Log.e("Zhj", "挂断电话")
                BleManager.instance().sendCommand(CallCommand.hangUp())
                sendEventBroadcast(event = "ble_msg_end_ringing_call")
            }

            override fun onExitCamera() {
                Log.e("Zhj", "退出拍照")
                sendEventBroadcast(event = "ble_msg_take_photo_exit")
            }

            // The alarm thresholds are written only to `Logger`; no broadcast carries them to
            // receivers.
            override fun onWarningInfo(warningInfo: WarningInfo) {
                Logger.log("获取报警信息")
                Logger.log("心率报警最高值:" + warningInfo.heartRateMax)
                Logger.log("心率报警最低值:" + warningInfo.heartRateMin)
                Logger.log("舒张压报警最高值:" + warningInfo.diastolicMax)
                Logger.log("舒张压报警最低值:" + warningInfo.diastolicMin)
                Logger.log("收缩压报警最高值:" + warningInfo.systolicMax)
                Logger.log("收缩压报警最低值:" + warningInfo.systolicMin)
                Logger.log("血氧报警最低值:" + warningInfo.oxygenMin)
                Logger.log("体温报警最低值:" + warningInfo.temperatureMin)
            }

            override fun onTakePhoto() {
                Log.e("Zhj", "拍照")
                sendEventBroadcast(event = "ble_msg_take_photo")
            }

            override fun onVolumeDown() {
                Log.e("Zhj", "音量 -")
                sendEventBroadcast(event = "ble_msg_sub_vol")
            }
        })
    }

    companion object {
        /**
         * The notification channel id handed to `NotificationHelper` in `onCreate`.
         */
        const val channelId: String = "runmifit_channel_zhj"
        const val notificationId: Int = 75420

        /**
         * Declared `var`, so other code can retarget the action and extra key that
         * `sendEventBroadcast` uses.
         */
        public var eventAction: String = "zhj_ble_event"
        public var eventExtraKey: String = "zhj_event"
    }
}
