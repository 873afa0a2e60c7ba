// Stand-in for the ZHJ watch SDK's Goal bean (com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class Goal {
    public int goalStep;
    public int goalCal;
    public int goalDistanceKm;
    public int goalDistanceLb;
    public int goalSleep;
    public int stepstate;
    public int calstate;
    public int distancestate;
    public int sleepstate;
}
