/*
 * Holds one SPORT_INFO row in memory: a nullable Long _id that stays null until the row is stored,
 * a set of int values, and six String fields that may be null. SportInfoDao builds it through the
 * full constructor when reading a row and reads it through the getters when writing. The
 * constructor's parameter order must therefore match the column order that DAO uses. It extends
 * BaseSportInfo, but SportInfoDao writes only the fields declared here.
 */
package com.calrano.runmefit.data.dao;

public class SportInfo extends BaseSportInfo {
    /**
     * Null means the object has no row yet; SportInfoDao.hasKey tests exactly this, and
     * updateKeyAfterInsert fills it in.
     */
    private Long _id;
    private int sport_type;
    private int data_type;
    private int year;
    private int month;
    private int day;
    private int calory;
    /**
     * distance and pace_time are Strings mapped to nullable TEXT columns. The int fields map to
     * NOT NULL columns and default to 0 on an object built with the no-argument constructor.
     */
    private String distance;
    private String pace_time;
    private int steps;
    private int sport_miss;
    private int step_frequency;
    private int stride;
    private int heart_rate;
    /**
     * Like distance, these four String fields may be null; SportInfoDao then leaves their
     * parameters unbound and reads NULL back as null.
     */
    private String route;
    private String pace_distance;
    private String uphill;
    private String downhill;

    /**
     * Parameters follow the SPORT_INFO column order, from 0 for _id to 17 for downhill.
     * SportInfoDao.readEntity passes cursor values by position, so swapping two parameters of the
     * same type would silently swap the data.
     */
    public SportInfo(Long _id, int sport_type, int data_type, int year, int month, int day, int calory, String distance, String pace_time, int steps, int sport_miss, int step_frequency, int stride, int heart_rate, String route, String pace_distance, String uphill, String downhill) {
        this._id = _id;
        this.sport_type = sport_type;
        this.data_type = data_type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.calory = calory;
        this.distance = distance;
        this.pace_time = pace_time;
        this.steps = steps;
        this.sport_miss = sport_miss;
        this.step_frequency = step_frequency;
        this.stride = stride;
        this.heart_rate = heart_rate;
        this.route = route;
        this.pace_distance = pace_distance;
        this.uphill = uphill;
        this.downhill = downhill;
    }

    /**
     * Leaves _id and every String null and every int 0, for callers that fill the object through
     * setters before inserting.
     */
    public SportInfo() {
    }

    /**
     * An _id set before insert is bound as given, so SQLite stores the row under that id instead
     * of assigning a new one.
     */
    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
    public int getSport_type() { return sport_type; }
    public void setSport_type(int sport_type) { this.sport_type = sport_type; }
    public int getData_type() { return data_type; }
    public void setData_type(int data_type) { this.data_type = data_type; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getCalory() { return calory; }
    public void setCalory(int calory) { this.calory = calory; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public String getPace_time() { return pace_time; }
    public void setPace_time(String pace_time) { this.pace_time = pace_time; }
    public int getSteps() { return steps; }
    public void setSteps(int steps) { this.steps = steps; }
    public int getSport_miss() { return sport_miss; }
    public void setSport_miss(int sport_miss) { this.sport_miss = sport_miss; }
    public int getStep_frequency() { return step_frequency; }
    public void setStep_frequency(int step_frequency) { this.step_frequency = step_frequency; }
    public int getStride() { return stride; }
    public void setStride(int stride) { this.stride = stride; }
    public int getHeart_rate() { return heart_rate; }
    public void setHeart_rate(int heart_rate) { this.heart_rate = heart_rate; }
    public String getRoute() { return route; }
    public void setRoute(String route) { this.route = route; }
    public String getPace_distance() { return pace_distance; }
    public void setPace_distance(String pace_distance) { this.pace_distance = pace_distance; }
    public String getUphill() { return uphill; }
    public void setUphill(String uphill) { this.uphill = uphill; }
    public String getDownhill() { return downhill; }
    public void setDownhill(String downhill) { this.downhill = downhill; }
}
