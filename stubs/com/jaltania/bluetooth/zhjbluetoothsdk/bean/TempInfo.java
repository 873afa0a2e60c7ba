// Stand-in for the ZHJ watch SDK's TempInfo bean (one temperature record, hundredths of a degree;
// com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class TempInfo {
    public long date;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int offTime;
    public String remark;
    public int tmpForehead;
    public int tmpHandler;

    public long getDate() { return date; }
    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }
    public int getHour() { return hour; }
    public int getMinute() { return minute; }
    public int getOffTime() { return offTime; }
    public String getRemark() { return remark; }
    public int getTmpForehead() { return tmpForehead; }
    public int getTmpHandler() { return tmpHandler; }
}
