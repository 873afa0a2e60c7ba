/*
 * Holds one SLEEP_INFO_COMMON row: a nullable _id, type and duration, then a start and an end
 * moment, each split into year, month, day, hour and minute ints. SleepInfoCommonDao writes these
 * fields to statements and fills them from cursors in the constructor's parameter order.
 */
package com.calrano.runmefit.data.dao;

public class SleepInfoCommon {
    /**
     * Null for a row not yet inserted; the DAO writes the assigned row id here after an insert.
     */
    private Long _id;
    private int type;
    /**
     * Stored as given; nothing here derives it from the start and end fields or checks that they
     * agree.
     */
    private int duration;
    /**
     * Start fields, then the end fields below, are each broken into separate ints rather than one
     * timestamp, so a query or sort by moment has to combine all five columns.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int startHour;
    private int startMinute;
    private int endYear;
    private int endMonth;
    private int endDay;
    private int endHour;
    private int endMinute;

    public SleepInfoCommon(Long _id, int type, int duration, int startYear, int startMonth, int startDay, int startHour, int startMinute, int endYear, int endMonth, int endDay, int endHour, int endMinute) {
        this._id = _id;
        this.type = type;
        this.duration = duration;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    /**
     * Leaves _id null and every int 0 until the setters are called.
     */
    public SleepInfoCommon() {
    }

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getStartYear() { return startYear; }
    public void setStartYear(int startYear) { this.startYear = startYear; }
    public int getStartMonth() { return startMonth; }
    public void setStartMonth(int startMonth) { this.startMonth = startMonth; }
    public int getStartDay() { return startDay; }
    public void setStartDay(int startDay) { this.startDay = startDay; }
    public int getStartHour() { return startHour; }
    public void setStartHour(int startHour) { this.startHour = startHour; }
    public int getStartMinute() { return startMinute; }
    public void setStartMinute(int startMinute) { this.startMinute = startMinute; }
    public int getEndYear() { return endYear; }
    public void setEndYear(int endYear) { this.endYear = endYear; }
    public int getEndMonth() { return endMonth; }
    public void setEndMonth(int endMonth) { this.endMonth = endMonth; }
    public int getEndDay() { return endDay; }
    public void setEndDay(int endDay) { this.endDay = endDay; }
    public int getEndHour() { return endHour; }
    public void setEndHour(int endHour) { this.endHour = endHour; }
    public int getEndMinute() { return endMinute; }
    public void setEndMinute(int endMinute) { this.endMinute = endMinute; }
}
