/*
 * Holds one heart-rate record as plain fields with getters and setters and no logic of its own.
 * The all-arguments constructor fills every field in one step, while the empty constructor leaves
 * _id null and every number at zero so fields can be set one by one afterwards.
 */
package com.calrano.runmefit.data.dao;

public class HeartRateInfo {
    /**
     * Boxed so it can be null before the record has a key.
     */
    private Long _id;
    private int year;
    private int month;
    private int day;
    private int offsetMinute;
    private int ss;
    private int fz;
    private int oxygen;
    /**
     * Named with a capital letter while the constructor parameter and accessors use
     * heartRaveValue; the setter assigns it without this because the two names differ in case.
     */
    private int HeartRaveValue;
    /**
     * The only long among the values besides _id; every other field is an int.
     */
    private long date;
    private int hour;
    private int minuter;

    public HeartRateInfo(Long _id, int year, int month, int day, int offsetMinute, int ss, int fz, int oxygen, int heartRaveValue, long date, int hour, int minuter) {
        this._id = _id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.offsetMinute = offsetMinute;
        this.ss = ss;
        this.fz = fz;
        this.oxygen = oxygen;
        this.HeartRaveValue = heartRaveValue;
        this.date = date;
        this.hour = hour;
        this.minuter = minuter;
    }

    public HeartRateInfo() {
    }

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getOffsetMinute() { return offsetMinute; }
    public void setOffsetMinute(int offsetMinute) { this.offsetMinute = offsetMinute; }
    public int getSs() { return ss; }
    public void setSs(int ss) { this.ss = ss; }
    public int getFz() { return fz; }
    public void setFz(int fz) { this.fz = fz; }
    public int getOxygen() { return oxygen; }
    public void setOxygen(int oxygen) { this.oxygen = oxygen; }
    public int getHeartRaveValue() { return HeartRaveValue; }
    public void setHeartRaveValue(int heartRaveValue) { HeartRaveValue = heartRaveValue; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMinuter() { return minuter; }
    public void setMinuter(int minuter) { this.minuter = minuter; }
}
