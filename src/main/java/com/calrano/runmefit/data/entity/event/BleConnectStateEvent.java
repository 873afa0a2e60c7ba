/*
 * Carries a Bluetooth connection change: one of the seven state codes below plus the related
 * device.
 */
package com.calrano.runmefit.data.entity.event;

import com.clj.fastble.data.BleDevice;

public class BleConnectStateEvent {
    public static final int STATE_CONNECTED = 0;
    public static final int STATE_DISCONNECTED = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_DISCOVERED = 3;
    public static final int STATE_CONNECT_FAIL = 4;
    public static final int STATE_NOTIFY_FAILURE = 5;
    public static final int STATE_NOTIFY_SUCCESS = 6;

    /**
     * Public and mutable; expected to hold one of the STATE_ constants, but the constructor
     * accepts any int without checking.
     */
    public int state;
    public BleDevice bleDevice;

    public BleConnectStateEvent(int state, BleDevice bleDevice) {
        this.state = state;
        this.bleDevice = bleDevice;
    }
}
