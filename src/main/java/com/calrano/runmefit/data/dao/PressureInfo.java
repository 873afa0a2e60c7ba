/*
 * Holds one PRESSURE_INFO row: a nullable _id key, year, month, day, hour, minuter and pressure as
 * ints, and date as a long, which PressureInfoDao binds and reads in that order.
 */
package com.calrano.runmefit.data.dao;

public class PressureInfo {
    /**
     * Null until inserted; the DAO then stores the new row id here.
     */
    private Long _id;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minuter;
    private int pressure;
    /**
     * The one long field; it is read with getLong and bound as a full 64-bit value rather than
     * through an int.
     */
    private long date;

    public PressureInfo(Long _id, int year, int month, int day, int hour, int minuter, int pressure, long date) {
        this._id = _id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minuter = minuter;
        this.pressure = pressure;
        this.date = date;
    }

    public PressureInfo() {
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
    public int getMinuter() { return minuter; }
    public void setMinuter(int minuter) { this.minuter = minuter; }
    public int getPressure() { return pressure; }
    public void setPressure(int pressure) { this.pressure = pressure; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
}
