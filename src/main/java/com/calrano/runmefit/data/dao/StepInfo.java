/*
 * Holds one STEP_INFO row: a nullable Long _id, date parts and hour and minuter as ints,
 * stepCount, distance and calory as ints, and a long date. StepInfoDao creates it through the full
 * constructor when reading and reads it through the getters when writing.
 */
package com.calrano.runmefit.data.dao;

public class StepInfo {
    /**
     * Null until the row is inserted and StepInfoDao.updateKeyAfterInsert sets it.
     */
    private Long _id;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minuter;
    private int stepCount;
    private int distance;
    private int calory;
    private long date;

    /**
     * Parameter order matches the STEP_INFO columns, with date last at position 9, because
     * StepInfoDao.readEntity passes values by position. A no-argument instance starts with _id
     * null and every number 0.
     */
    public StepInfo(Long _id, int year, int month, int day, int hour, int minuter, int stepCount, int distance, int calory, long date) {
        this._id = _id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minuter = minuter;
        this.stepCount = stepCount;
        this.distance = distance;
        this.calory = calory;
        this.date = date;
    }

    public StepInfo() {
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
    public int getStepCount() { return stepCount; }
    public void setStepCount(int stepCount) { this.stepCount = stepCount; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getCalory() { return calory; }
    public void setCalory(int calory) { this.calory = calory; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
}
