/*
 * Keeps the app's notification listener running. A start command with the "shouldStart" extra
 * checks whether that listener runs in this process and, if it does not, disables and re-enables
 * its component and, on Android N and later, asks the system to rebind it. Bound clients get this
 * service instance through the binder and can call ensureCollectorRunning directly.
 */
package com.calrano.runmefit.service

import android.app.ActivityManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.service.notification.NotificationListenerService

import qn.d_2

class NotificationCollectorService : Service() {
    private val TAG = "NotificationCollectorService"

    /**
     * Hands back the outer service object itself, so it only works for clients in the same
     * process.
     */
    inner class RCBinder : Binder() {
        val service: NotificationCollectorService
            get() = this@NotificationCollectorService
    }

    private val binder = RCBinder()


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing or false extra gives START_NOT_STICKY, so the system will not
        // recreate the service after it is killed.
        return if (intent?.getBooleanExtra("shouldStart", false) == true) {
            ensureCollectorRunning()
            START_STICKY
        } else {
            START_NOT_STICKY
        }

    }

    private fun toggleNotificationListenerService() {
        d_2.c(TAG, "消息通知服务未开启 -- 重新启动通知服务")
        // 先禁用再启用组件，促使系统重新绑定通知监听服务
        val pm = packageManager
        // Enabling must come after disabling so the listener ends enabled; DONT_KILL_APP keeps the
        // process alive while the component is cycled.
        pm.setComponentEnabledSetting(
            ComponentName(this, NotificationListener::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
        )

        pm.setComponentEnabledSetting(
            ComponentName(this, NotificationListener::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
        )

    }

    /**
     * 确保收集器服务运行
     */
    fun ensureCollectorRunning() {
        val collectorComponent = ComponentName(this, NotificationListener::class.java)
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var collectorRunning = false
        // Int.MAX_VALUE asks for every running service; a null list returns early without
        // toggling.
        val runningServices = manager.getRunningServices(Int.MAX_VALUE) ?: return
        for (service in runningServices) {
            if (collectorComponent == service.service) {
                // A listener found under another pid counts as not running.
                if (service.pid == android.os.Process.myPid()) {
                    collectorRunning = true
                    break
                }
            }
        }
        if (collectorRunning) {
            d_2.c(TAG, "消息通知服务已开启")
            return
        }
        this.toggleNotificationListenerService()
        // 请求重新绑定服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(
                ComponentName(
                    this,
                    NotificationListener::class.java
                )
            )
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        d_2.a("NotificationCollectorService", "Binding to NotificationCollectorService.")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Returns the default result, so later binds get no onRebind callback.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        d_2.a("NotificationCollectorService", "Unbinding from NotificationCollectorService.")
        return super.onUnbind(intent)
    }
}
