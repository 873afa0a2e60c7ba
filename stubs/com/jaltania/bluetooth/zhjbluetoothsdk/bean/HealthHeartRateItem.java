// Stand-in for the ZHJ watch SDK's HealthHeartRateItem bean (one heart rate, blood pressure and oxygen record;
// com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class HealthHeartRateItem {
    public long date;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minuter;
    public int offsetMinute;
    public int heartRaveValue;
    public int ss;
    public int fz;
    public int oxygen;

    public long getDate() { return date; }
    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }
    public int getHour() { return hour; }
    public int getMinuter() { return minuter; }
    public int getOffsetMinute() { return offsetMinute; }
    public int getHeartRaveValue() { return heartRaveValue; }
    public int getSs() { return ss; }
    public int getFz() { return fz; }
    public int getOxygen() { return oxygen; }
}
