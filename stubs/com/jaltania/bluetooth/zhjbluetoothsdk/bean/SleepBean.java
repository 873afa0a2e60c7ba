// Stand-in for the ZHJ watch SDK's SleepBean (one do-not-disturb period; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class SleepBean {
    private boolean isSwitch;
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;

    public boolean isSwitch() { return isSwitch; }
    public void setSwitch(boolean isSwitch) { this.isSwitch = isSwitch; }
    public int getStartHour() { return startHour; }
    public void setStartHour(int startHour) { this.startHour = startHour; }
    public int getStartMin() { return startMin; }
    public void setStartMin(int startMin) { this.startMin = startMin; }
    public int getEndHour() { return endHour; }
    public void setEndHour(int endHour) { this.endHour = endHour; }
    public int getEndMin() { return endMin; }
    public void setEndMin(int endMin) { this.endMin = endMin; }
}
