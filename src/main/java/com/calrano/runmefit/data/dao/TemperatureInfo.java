/*
 * Holds one TEMPERATURE_INFO row: a nullable Long _id, date and time parts, tmpHandler and
 * tmpForehead as ints, a long date, an int offTime and a nullable String remark.
 * TemperatureInfoDao builds it through the full constructor when reading and reads it through the
 * getters when writing, so the constructor's parameter order must stay in line with that DAO's
 * column order.
 */
package com.calrano.runmefit.data.dao;

public class TemperatureInfo {
    /**
     * Null until TemperatureInfoDao inserts the row and stores the assigned id here.
     */
    private Long _id;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int tmpHandler;
    private long date;
    private int offTime;
    /**
     * The only String field and the only nullable column besides _id; a null remark is stored as
     * NULL.
     */
    private String remark;
    private int tmpForehead;

    /**
     * Parameters follow the TEMPERATURE_INFO columns: date is at position 7, between tmpHandler
     * and offTime, and tmpForehead is last at position 10. The DAO relies on this order when
     * reading.
     */
    public TemperatureInfo(Long _id, int year, int month, int day, int hour, int minute, int tmpHandler, long date, int offTime, String remark, int tmpForehead) {
        this._id = _id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.tmpHandler = tmpHandler;
        this.date = date;
        this.offTime = offTime;
        this.remark = remark;
        this.tmpForehead = tmpForehead;
    }

    public TemperatureInfo() {
    }

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMinute() { return minute; }
    public void setMinute(int minute) { this.minute = minute; }
    public int getTmpHandler() { return tmpHandler; }
    public void setTmpHandler(int tmpHandler) { this.tmpHandler = tmpHandler; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public int getOffTime() { return offTime; }
    public void setOffTime(int offTime) { this.offTime = offTime; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public int getTmpForehead() { return tmpForehead; }
    public void setTmpForehead(int tmpForehead) { this.tmpForehead = tmpForehead; }
}
