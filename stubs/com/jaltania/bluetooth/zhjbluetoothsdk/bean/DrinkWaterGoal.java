// Stand-in for the ZHJ watch SDK's DrinkWaterGoal (one drink reminder time; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class DrinkWaterGoal {
    private int hour;
    private int minuter;

    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMinuter() { return minuter; }
    public void setMinuter(int minuter) { this.minuter = minuter; }
}
