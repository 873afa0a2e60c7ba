/*
 * Holds one METS_INFO row: a nullable _id key plus year, month, day and mets as plain ints, which
 * MetsInfoDao copies into statements and fills back from cursors.
 */
package com.calrano.runmefit.data.dao;

public class MetsInfo {
    /**
     * Null until the row is inserted; the DAO then stores the row id that SQLite assigned here.
     */
    private Long _id;
    private int year;
    private int month;
    private int day;
    private int mets;

    public MetsInfo(Long _id, int year, int month, int day, int mets) {
        this._id = _id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.mets = mets;
    }

    public MetsInfo() {
    }

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getMets() { return mets; }
    public void setMets(int mets) { this.mets = mets; }
}
