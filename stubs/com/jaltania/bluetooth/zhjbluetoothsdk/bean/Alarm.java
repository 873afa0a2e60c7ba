// Stand-in for the ZHJ watch SDK's Alarm bean (com.jaltania...zhjbluetoothsdk), which no registry serves.
package com.jaltania.bluetooth.zhjbluetoothsdk.bean;

public class Alarm {
    private boolean on_off;
    private int alarmHour;
    private int alarmMinute;
    private boolean[] weekRepeat = new boolean[7];
    private int alarmType;

    public boolean getOn_off() { return on_off; }
    public void setOn_off(boolean on_off) { this.on_off = on_off; }
    public int getAlarmHour() { return alarmHour; }
    public void setAlarmHour(int alarmHour) { this.alarmHour = alarmHour; }
    public int getAlarmMinute() { return alarmMinute; }
    public void setAlarmMinute(int alarmMinute) { this.alarmMinute = alarmMinute; }
    public boolean[] getWeekRepeat() { return weekRepeat; }
    public void setWeekRepeat(boolean[] weekRepeat) { this.weekRepeat = weekRepeat; }
    public void setAlarmType(int alarmType) { this.alarmType = alarmType; }
}
