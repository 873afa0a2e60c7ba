/*
 * Connects an OTA base class to a separately held Bluetooth manager. Connect, disconnect, send and
 * GATT lookups are passed on to that manager. A listener registered on it in the constructor feeds
 * connection, MTU and incoming-data events back into the base class, and connection codes are
 * renumbered on the way. tryOta starts an attempt by registering a TryOtaCallback, which carries
 * the later steps through QueryCallback. Every delegating method checks for a null manager, and a
 * manager set later through setBluetoothManager is used for calls but gets no listener.
 */
package com.calrano.runmefit.plugins.ble.starmax;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.impl.a_2;

import g7.f_2;

import java.util.UUID;

import lc.z_2;

import q7.m_2;

import xc.q_2;

import y6.j_2;

import yc.o_2;

public final class OtaManager extends a_2 {
    private Context context;
    private j_2 bluetoothManager;

    public OtaManager(final Context ctx, j_2 manager) {
        super(ctx);
        o_2.f(ctx, "context");
        this.context = ctx;
        this.bluetoothManager = manager;
        // With a null manager no listener is registered, so no device events reach the base class,
        // and the delegating methods below return null or do nothing.
        if(manager!=null) {
            manager.h(new a7.a_2() {
                @Override
                public void onBleConnection(BluetoothDevice bluetoothDevice, int connectionState) {
                    super.onBleConnection(bluetoothDevice, connectionState);
                    notifyDeviceStatus(bluetoothDevice, connectionState);
                }

                // The MTU change is reported against the GATT fetched from the manager when the
                // event arrives, not a stored one.
                @Override
                public void onBleDataBlockChanged(BluetoothDevice bluetoothDevice, int mtu, int status) {
                    super.onBleDataBlockChanged(bluetoothDevice, mtu, status);
                    onMtuChanged(getConnectedBluetoothGatt(),  mtu, status);
                }

                @Override
                public void onBleDataNotification(BluetoothDevice bluetoothDevice, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
                    super.onBleDataNotification(bluetoothDevice, serviceUuid, characteristicUuid, data);
                    onReceiveDeviceData(bluetoothDevice,data);
                }

                // SPP notifications take the same route as BLE ones into onReceiveDeviceData, so
                // the base class gets one data stream for either transport, and the UUIDs are
                // dropped.
                @Override
                public void onSppDataNotification(BluetoothDevice bluetoothDevice, UUID uuid, byte[] data) {
                    super.onSppDataNotification(bluetoothDevice, uuid, data);
                    onReceiveDeviceData(bluetoothDevice,data);
                }

                @Override
                public void onSppStatus(BluetoothDevice bluetoothDevice, int connectionState) {
                    super.onSppStatus(bluetoothDevice, connectionState);
                    notifyDeviceStatus(bluetoothDevice, connectionState);
                }
            });

        }
    }

    // Gives same-package callbacks access to the inherited protected TAG.
    public static final String accessTag(OtaManager manager) {
        return manager.TAG;
    }

    /**
     * Renumbers the manager's connection codes: 0 stays 0, 2 becomes 1, 1 becomes 3, and any other
     * value, for example 5, falls to 0.
     */
    private int changeConnectStatus(int connectStatusType) {
        if (connectStatusType == 0) {
            return 0;
        } else {
            if (connectStatusType == 2) {
                return 1;
            } else {
                return connectStatusType == 1 ? 3 : 0;
            }
        }
    }

    /**
     * Both the BLE and the SPP status events come through here, so the same renumbering applies to
     * either transport.
     */
    public final void notifyDeviceStatus(BluetoothDevice device, int connectStatusType) {
        onBtDeviceConnection(device, this.changeConnectStatus(connectStatusType));
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return this.bluetoothManager != null ? this.bluetoothManager.getConnectedDevice() : null;
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        if (this.bluetoothManager != null) {
            // The device is handed to the manager's g together with the constant 1.
            this.bluetoothManager.g(device, 1);
        }

    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        if (this.bluetoothManager != null) {
            this.bluetoothManager.C(device);
        }

    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        if (this.bluetoothManager != null) {
            this.bluetoothManager.V(device, data);
        }

        // The result is true in every case, including when no manager is set.
        return true;
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return this.bluetoothManager != null ? this.bluetoothManager.E() : null;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        o_2.f(context, "<set-?>");
        this.context = context;
    }

    public final j_2 getBluetoothManager() {
        return this.bluetoothManager;
    }

    public final void setBluetoothManager(j_2 bluetoothManager) {
        this.bluetoothManager = bluetoothManager;
    }

    /**
     * Nothing starts here. The registered callback runs the query and start once status 1 arrives,
     * and calls failed and unregisters itself on status 0 or 2.
     */
    public final void tryOta(String localPath, q_2<? super g7.a_2, ? super BluetoothDevice, ? super m_2, ? extends f_2> callback, xc.a_2<z_2> failed) {

        o_2.f(localPath, "localPath");
        o_2.f(callback, "callback");
        o_2.f(failed, "failed");
        // The callback keeps this manager, the path and both lambdas, so that later connection
        // events can carry the attempt forward without further calls from the caller.
        TryOtaCallback otaCallback = new TryOtaCallback(this, localPath, failed, callback);
        registerBluetoothCallback(otaCallback);
    }

}
