/*
 * Mutable record of one dated weight entry, mapped to WEIGHT_INFO by WeightInfoDao; _id stays null
 * until the row is inserted.
 */
package com.calrano.runmefit.data.dao;

public class WeightInfo {
    private Long _id;
    private int year;
    private int moth;
    private int day;
    /**
     * Stored as a String in a TEXT column, so it may be null; year, moth and day are ints and
     * default to 0.
     */
    private String weight;

    public WeightInfo(Long _id, int year, int moth, int day, String weight) {
        this._id = _id;
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.weight = weight;
    }

    public WeightInfo() {
    }

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMoth() { return moth; }
    public void setMoth(int moth) { this.moth = moth; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public String getWeight() { return weight; }
    public void setWeight(String weight) { this.weight = weight; }
}
