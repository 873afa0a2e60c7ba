/*
 * One alarm row: an on/off switch, hour and minute, a cycle list and a title. The nested converter
 * lets greenDAO keep the list in a single TEXT column.
 */
package com.calrano.runmefit.data.dao;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlarmInfo extends BaseAlarmInfo {
    /**
     * The key is a boxed Long so it can be null.
     */
    private Long _id;
    private boolean alarmOnOFF;
    private int alarmHour;
    private int alarmMin;
    private List<String> cycle;
    private String title;

    /**
     * Full constructor taking every field in declaration order; the empty one below builds a blank
     * row to fill through the setters.
     */
    public AlarmInfo(Long _id, boolean alarmOnOFF, int alarmHour, int alarmMin, List<String> cycle, String title) {
        this._id = _id;
        this.alarmOnOFF = alarmOnOFF;
        this.alarmHour = alarmHour;
        this.alarmMin = alarmMin;
        this.cycle = cycle;
        this.title = title;
    }

    public AlarmInfo() {
    }

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
    public boolean getAlarmOnOFF() { return alarmOnOFF; }
    public void setAlarmOnOFF(boolean alarmOnOFF) { this.alarmOnOFF = alarmOnOFF; }
    public int getAlarmHour() { return alarmHour; }
    public void setAlarmHour(int alarmHour) { this.alarmHour = alarmHour; }
    public int getAlarmMin() { return alarmMin; }
    public void setAlarmMin(int alarmMin) { this.alarmMin = alarmMin; }
    public List<String> getCycle() { return cycle; }
    public void setCycle(List<String> cycle) { this.cycle = cycle; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    /** Stores the list as one comma-separated TEXT column. */
    public static class StringConverter implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // An empty column gives an empty list rather than [""]. "1,3,5" gives [1, 3, 5] in a
            // mutable ArrayList, and trailing empty items are dropped by split, so "1,3," reads as
            // [1, 3].
            return databaseValue.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(databaseValue.split(",")));
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // Joins without escaping: ["1", "3"] becomes "1,3", an item containing a comma reads
            // back as two items, and [""] is stored as "" and reads back as an empty list.
            return String.join(",", entityProperty);
        }
    }
}
