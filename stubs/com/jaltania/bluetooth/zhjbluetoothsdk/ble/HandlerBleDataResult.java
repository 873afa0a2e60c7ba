// Stand-in for the ZHJ watch SDK's HandlerBleDataResult (one reply from the watch; com.jaltania...zhjbluetoothsdk),
// which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.ble;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HealthSleepItem;

import java.util.List;

public class HandlerBleDataResult {
    public Object data;
    public boolean isComplete;
    public boolean hasNext;
    public List<HealthSleepItem> sleepItems;
}
