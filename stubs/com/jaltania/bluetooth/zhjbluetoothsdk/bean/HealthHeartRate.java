// Stand-in for the ZHJ watch SDK's HealthHeartRate bean (current values; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class HealthHeartRate {
    public int silentHeart;
    public int fz;
    public int oxygen;

    public int getSilentHeart() { return silentHeart; }
    public int getFz() { return fz; }
    public int getOxygen() { return oxygen; }
}
