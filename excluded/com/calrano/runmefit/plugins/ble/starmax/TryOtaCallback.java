/*
 * Holds the state of one OTA attempt and reacts to connection events for it. On status 1 it sets
 * the firmware path on the manager's option object and sends a mandatory-update query, whose
 * answer goes to QueryCallback. Status 0 or 2 ends the attempt.
 */
package com.calrano.runmefit.plugins.ble.starmax;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import g7.a_2;
import g7.f_2;

import j7.b_2;

import lc.z_2;

import q7.m_2;

import xc.q_2;

public final class TryOtaCallback extends a_2 {
    public final xc.a_2<z_2> failed;
    public final String localPath;
    public final OtaManager manager;
    public final q_2<a_2, BluetoothDevice, m_2, f_2> callback;
    public TryOtaCallback(OtaManager manager, String localPath,  xc.a_2<z_2> failed, q_2<? super a_2, ? super BluetoothDevice, ? super m_2, ? extends f_2> callback) {
        this.manager = manager;
        this.localPath = localPath;
        this.failed = failed;
        this.callback = (q_2)callback;
    }

    @Override
    public void onConnection(BluetoothDevice device, int connectStatus) {
        Log.d(OtaManager.accessTag(manager), "当前状态"+ connectStatus);
        // Status 0 and 2 both end the attempt through failed, and this callback is then
        // unregistered. Other values are ignored.
        switch (connectStatus) {
            case 0:
                manager.unregisterBluetoothCallback(this);
                this.failed.invoke();
                break;
            case 1:
                // While an OTA is already running, a repeated status 1 does nothing, so no second
                // query or start is issued.
                if(manager.isOTA()) {
                    return;
                }
                b_2 option = manager.getBluetoothOption();
                // Without an option object the path is not set, but the query is still sent.
                if(option!=null) {

                    option.m(localPath);
                }
                manager.queryMandatoryUpdate(new QueryCallback(callback, this, device, manager));
                break;
            case 2:
                manager.unregisterBluetoothCallback(this);
                this.failed.invoke();
        }

    }
}
