// Stand-in for the ZHJ watch SDK's HealthSleepItem bean (one 10-minute sleep record; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class HealthSleepItem {
    public long date;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minuter;
    public int index;
    public int offsetMinute;
    public int sleepStatus;

    public long getDate() { return date; }
    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }
    public int getHour() { return hour; }
    public int getMinuter() { return minuter; }
    public int getIndex() { return index; }
    public int getOffsetMinute() { return offsetMinute; }
    public int getSleepStatus() { return sleepStatus; }
    public void setSleepStatus(int sleepStatus) { this.sleepStatus = sleepStatus; }
}
