// Stand-in for the ZHJ watch SDK's BLEDevice bean (com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class BLEDevice {
    public String mDeviceName;
    public String mDeviceAddress;
    public String mDeviceProduct;
    public String mDeviceVersion;
    public int power;
    public int mRssi;
}
