// Stand-in for the ZHJ watch SDK's WriteBleException (com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception;

public class WriteBleException extends Exception {
    public WriteBleException(String message) {
        super(message);
    }
}
