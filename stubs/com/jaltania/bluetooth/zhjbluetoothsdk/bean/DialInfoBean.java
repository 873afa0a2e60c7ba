// Stand-in for the ZHJ watch SDK's DialInfoBean (one dial installed on the watch; com.jaltania...zhjbluetoothsdk),
// which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class DialInfoBean {
    public int dialId;
    public int dialType;

    public int getDialId() { return dialId; }
    public int getDialType() { return dialType; }
}
