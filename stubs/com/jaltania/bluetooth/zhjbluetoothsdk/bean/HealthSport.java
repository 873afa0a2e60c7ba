// Stand-in for the ZHJ watch SDK's HealthSport bean (today's totals; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class HealthSport {
    public int totalStepCount;
    public int totalCalory;
    public int totalDistance;

    public int getTotalStepCount() { return totalStepCount; }
    public int getTotalCalory() { return totalCalory; }
    public int getTotalDistance() { return totalDistance; }
}
