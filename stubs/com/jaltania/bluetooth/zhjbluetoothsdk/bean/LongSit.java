// Stand-in for the ZHJ watch SDK's LongSit bean (sedentary reminder; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class LongSit {
    private boolean onOff;
    private int interval;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public boolean isOnOff() { return onOff; }
    public void setOnOff(boolean onOff) { this.onOff = onOff; }
    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
    public int getStartHour() { return startHour; }
    public void setStartHour(int startHour) { this.startHour = startHour; }
    public int getStartMinute() { return startMinute; }
    public void setStartMinute(int startMinute) { this.startMinute = startMinute; }
    public int getEndHour() { return endHour; }
    public void setEndHour(int endHour) { this.endHour = endHour; }
    public int getEndMinute() { return endMinute; }
    public void setEndMinute(int endMinute) { this.endMinute = endMinute; }
}
