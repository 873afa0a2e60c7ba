// Stand-in for the ZHJ watch SDK's HealthSportItem bean (one step record; com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class HealthSportItem {
    public long date;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minuter;
    public int stepCount;
    public float calory;
    public float distance;

    public long getDate() { return date; }
    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }
    public int getHour() { return hour; }
    public int getMinuter() { return minuter; }
    public int getStepCount() { return stepCount; }
    public float getCalory() { return calory; }
    public float getDistance() { return distance; }
}
