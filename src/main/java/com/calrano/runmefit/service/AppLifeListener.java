/*
 * Watches whether the app's own process is still listed as running when this service is created,
 * and if it is not, disconnects and closes the shared BluetoothLe connection and stops
 * NotificationListener. The check happens only once, in onCreate, while onStartCommand and
 * onDestroy only log. isRunningProcess does the lookup by matching process names against the
 * package name, and getProcessName is a standalone helper that reads the calling process's name
 * from procfs.
 */
package com.calrano.runmefit.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.calrano.base_library.utils.LogUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BluetoothLe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class AppLifeListener extends Service {
    private final static String TAG = "AppLifeListener";
    private ActivityManager activityManager;
    @Override
    public void onCreate() {
        super.onCreate();
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matched exactly against process names below, so only a process whose name equals the
        // package name counts as running.
        mPackName = this.getPackageName();
        boolean isAppRunning = isRunningProcess(activityManager, mPackName);
        if (!isAppRunning) {
            BluetoothLe.getDefault().disconnect();
            BluetoothLe.getDefault().close();
            stopService(new Intent(this, NotificationListener.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e(TAG, "onStartCommand() - 服务正在运行");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG ,"onDestroy() - 服务已关闭");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 应用包名
     */
    private String mPackName;

    /**
     * 通过读取/proc/pid/cmdline来查看当前进程名
     */
    public static String getProcessName() {
        try {
            // cmdline holds the process name as its first entry; readLine returns null for an
            // empty file, and the resulting NullPointerException, like any I/O failure, falls into
            // the catch and yields null.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否正在运行当前进程
     */
    public static boolean isRunningProcess(ActivityManager activityManager, String pkName) {
        if (activityManager == null) {
            return false;
        }
        // A null list is treated the same as no match, so the method returns false.
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        if (procList != null) {
            for (ActivityManager.RunningAppProcessInfo info: procList) {
                // 找到当前进程
                if (TextUtils.equals(info.processName, pkName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
