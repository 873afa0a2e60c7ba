// Stand-in for the ZHJ watch SDK's OnLeWriteCharacteristicListener (com.jaltania...zhjbluetoothsdk), which no
// registry serves: the answer to one BleSdkWrapper command.
package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import com.jaltania.bluetooth.zhjbluetoothsdk.ble.HandlerBleDataResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;

public abstract class OnLeWriteCharacteristicListener {
    public abstract void onSuccess(HandlerBleDataResult handlerBleDataResult);

    public abstract void onFailed(WriteBleException e);
}
