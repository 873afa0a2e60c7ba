// Stand-in for the ZHJ watch SDK's BleCallbackWrapper (com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

public abstract class BleCallbackWrapper {
    public abstract void complete(int status, Object data);

    public abstract void setSuccess();
}
