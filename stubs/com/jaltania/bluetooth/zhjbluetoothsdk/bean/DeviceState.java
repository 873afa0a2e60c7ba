// Stand-in for the ZHJ watch SDK's DeviceState bean (com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class DeviceState {
    public int isNotice;
    public int unit;
    public int timeFormat;
    public int upHander;
    public int handHabits;
    public int isMusic;
    public int language;
    public int screenLight;
    public int screenTime;
    public int tempUnit;
    public int theme;
}
