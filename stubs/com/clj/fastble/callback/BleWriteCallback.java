// Stand-in for FastBle's BleWriteCallback (com.clj.fastble), which no registry serves. Like the
// customised copy the app was built with, it also hears every GATT write confirmation on the
// characteristic (onCharacteristicWrite), which the app hands to its dial push queue.
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);

    public abstract void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status);
}
