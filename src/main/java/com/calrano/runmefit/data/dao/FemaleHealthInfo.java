/*
 * One day's record keyed by year, moth and day. It holds int codes for dateType, isPeriod,
 * menalgia, flow, mood and sexual, plus a symptom list that the nested StringConverter stores as
 * one comma-separated column with AlarmInfo's rules.
 */
package com.calrano.runmefit.data.dao;

import java.util.List;

public class FemaleHealthInfo {
    /**
     * The key is a boxed Long so it can be null.
     */
    private Long _id;
    private int year;
    private int moth;
    private int day;
    private int dateType;
    private int isPeriod;
    private int menalgia;
    private int flow;
    private int mood;
    /**
     * Stored through StringConverter, so an item containing a comma reads back as two items, and
     * an empty list reads back empty.
     */
    private List<String> symptom;
    private int sexual;

    /**
     * Full constructor in field order, with moth as the month slot.
     */
    public FemaleHealthInfo(Long _id, int year, int moth, int day, int dateType, int isPeriod, int menalgia, int flow, int mood, List<String> symptom, int sexual) {
        this._id = _id;
        this.year = year;
        this.moth = moth;
        this.day = day;
        this.dateType = dateType;
        this.isPeriod = isPeriod;
        this.menalgia = menalgia;
        this.flow = flow;
        this.mood = mood;
        this.symptom = symptom;
        this.sexual = sexual;
    }

    /**
     * Blank instance, filled through the setters.
     */
    public FemaleHealthInfo() {
    }

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMoth() { return moth; }
    public void setMoth(int moth) { this.moth = moth; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getDateType() { return dateType; }
    public void setDateType(int dateType) { this.dateType = dateType; }
    public int getIsPeriod() { return isPeriod; }
    public void setIsPeriod(int isPeriod) { this.isPeriod = isPeriod; }
    public int getMenalgia() { return menalgia; }
    public void setMenalgia(int menalgia) { this.menalgia = menalgia; }
    public int getFlow() { return flow; }
    public void setFlow(int flow) { this.flow = flow; }
    public int getMood() { return mood; }
    public void setMood(int mood) { this.mood = mood; }
    public List<String> getSymptom() { return symptom; }
    public void setSymptom(List<String> symptom) { this.symptom = symptom; }
    public int getSexual() { return sexual; }
    public void setSexual(int sexual) { this.sexual = sexual; }

    /** Stores the list as one comma-separated TEXT column, as AlarmInfo's cycle. */
    public static class StringConverter extends AlarmInfo.StringConverter {
    }
}
