/*
 * Receives the answer to the mandatory-update query sent during an OTA attempt and turns it into
 * an update task. The caller's factory is invoked with the originating TryOtaCallback, the device
 * and a device-info object, and the task it returns is passed to startOTA. All four fields are
 * fixed when TryOtaCallback builds this object.
 */
package com.calrano.runmefit.plugins.ble.starmax;

import android.bluetooth.BluetoothDevice;

import g7.a_2;
import g7.c;
import g7.f_2;

import q7.m_2;

import xc.q_2;

import yc.o_2;

public final class QueryCallback implements c<m_2> {
    public final TryOtaCallback tryOta;
    public final OtaManager manager;
    public final BluetoothDevice device;
    public final q_2<a_2, BluetoothDevice, m_2, f_2> callback;

    public QueryCallback(q_2<? super a_2, ? super BluetoothDevice, ? super m_2, ? extends f_2> callback,
                         TryOtaCallback tryOta, BluetoothDevice device, OtaManager manager) {
        // The unchecked cast drops the wildcards so that invoke can be called with the exact
        // argument types.
        this.callback = (q_2)callback;
        this.tryOta = tryOta;
        this.device = device;
        this.manager = manager;

    }

    @Override
    public void onError(k7.a_2 baseError) {
        o_2.f(baseError, "baseError");
        // Only an error with both codes zero goes on, using the manager's stored device info in
        // place of a query result. Any other error ends the attempt through failed.
        if (baseError.a() == 0 && baseError.b() == 0) {
            m_2 deviceInfo = manager.getDeviceInfo() ;
            deviceInfo.y();
            deviceInfo.z();
            deviceInfo.q();
            deviceInfo.x();
            deviceInfo.p();
            q_2 taskFactory = callback;
            TryOtaCallback source = tryOta;

            BluetoothDevice target = device;
            o_2.e(deviceInfo, "deviceInfo");
            // The factory's first argument is the TryOtaCallback itself, the same object that was
            // registered with the manager.
            f_2 task = (f_2)taskFactory.invoke(source, target, deviceInfo);
            manager.startOTA(task);

        } else {
            // Unregistering before failed runs means no later connection event can restart this
            // attempt.
            manager.unregisterBluetoothCallback(tryOta);
            tryOta.failed.invoke();
        }

    }

    @Override
    public void onSuccess(m_2 deviceInfo) {
        o_2.f(deviceInfo, "deviceInfo");
        deviceInfo.y();
        deviceInfo.z();
        deviceInfo.q();
        deviceInfo.x();
        deviceInfo.p();
        deviceInfo.E();
        q_2 taskFactory = callback;
        TryOtaCallback source = tryOta;

        BluetoothDevice target = device;

        // Unlike the error path, success leaves the TryOtaCallback registered with the manager.
        f_2 task = (f_2)taskFactory.invoke(source, target, deviceInfo);
        manager.startOTA(task);


    }

}
