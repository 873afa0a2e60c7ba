/*
 * Holds one sleep record as plain fields: a nullable Long _id, a long date, ints year, month, day,
 * hour and minuter, and ints index, offsetMinute and sleepStatus. The two constructors either set
 * all ten fields at once or leave them at Java defaults, null for _id and 0 for the rest, to be
 * filled through the setters.
 */
package com.calrano.runmefit.data.dao;

public class SleepInfo {
    /**
     * The only field that can be null; the others are primitives and start at 0.
     */
    private Long _id;
    /**
     * Held as a long, unlike the int date parts that follow.
     */
    private long date;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minuter;
    private int index;
    private int offsetMinute;
    private int sleepStatus;

    public SleepInfo(Long _id, long date, int year, int month, int day, int hour, int minuter, int index, int offsetMinute, int sleepStatus) {
        this._id = _id;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minuter = minuter;
        this.index = index;
        this.offsetMinute = offsetMinute;
        this.sleepStatus = sleepStatus;
    }

    public SleepInfo() {
    }

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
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
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public int getOffsetMinute() { return offsetMinute; }
    public void setOffsetMinute(int offsetMinute) { this.offsetMinute = offsetMinute; }
    public int getSleepStatus() { return sleepStatus; }
    public void setSleepStatus(int sleepStatus) { this.sleepStatus = sleepStatus; }
}
