/*
 * Plain holder for one sleep record: day, start and end times as strings, total length, count,
 * data type and the deep, light and awake figures as ints, an update time, and a raw data string.
 * Each setter stores its value alone, so nothing here keeps the deep, light and awake figures in
 * line with sleepLength; whoever fills the record has to.
 */
package com.calrano.runmefit.SdkManages.Mrd.beans;

public class SleepBean {

    private String sleepDay;
    private int sleepLength;
    private int sleepNum;
    private String sleepStartTime;
    private String sleepEndTime;
    /**
     * An int code whose values are set by whoever fills the bean; it reads 0 when never set.
     */
    private int sleepDataType;
    private int sleepDeep;

    private int sleepLight;
    private int sleepAwake;
    private long updateDate;

    /**
     * Raw sleep data string kept beside the parsed figures; null until setS_sleep_data is called.
     */
    private String s_sleep_data;

    public String getSleepDay() {
        return sleepDay;
    }

    public int getSleepLength() {
        return sleepLength;
    }

    public int getSleepNum() {
        return sleepNum;
    }

    public String getSleepStartTime() {
        return sleepStartTime;
    }

    public String getSleepEndTime() {
        return sleepEndTime;
    }

    public int getSleepDataType() {
        return sleepDataType;
    }

    public int getSleepDeep() {
        return sleepDeep;
    }

    public int getSleepLight() {
        return sleepLight;
    }

    public int getSleepAwake() {
        return sleepAwake;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getS_sleep_data() {
        return s_sleep_data;
    }

    public void setSleepDay(String sleepDay) {
        this.sleepDay = sleepDay;
    }

    public void setSleepLength(int sleepLength) {
        this.sleepLength = sleepLength;
    }

    public void setSleepNum(int sleepNum) {
        this.sleepNum = sleepNum;
    }

    public void setSleepStartTime(String sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public void setSleepEndTime(String sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public void setSleepDataType(int sleepDataType) {
        this.sleepDataType = sleepDataType;
    }

    public void setSleepDeep(int sleepDeep) {
        this.sleepDeep = sleepDeep;
    }

    public void setSleepLight(int sleepLight) {
        this.sleepLight = sleepLight;
    }

    public void setSleepAwake(int sleepAwake) {
        this.sleepAwake = sleepAwake;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setS_sleep_data(String s_sleep_data) {
        this.s_sleep_data = s_sleep_data;
    }

}
