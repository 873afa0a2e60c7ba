/*
 * Plain holder for one heart record: date and day strings, length, count and rate as ints, and an
 * update time as a long, with no validation in any setter.
 */
package com.calrano.runmefit.SdkManages.Mrd.beans;

public class HeartBean {
    private String heartDate;
    private String heartDay;
    private int    heartLength;
    private int    heartNum;
    /**
     * Unlike the rate in BoBean this is an int, so 0 is both the unset value and a stored zero.
     */
    private int    heartRate;
    /**
     * Stays 0 until set; no unit is fixed here.
     */
    private long   updateDate;

    public String getHeartDate() {
        return heartDate;
    }

    public String getHeartDay() {
        return heartDay;
    }

    public int getHeartLength() {
        return heartLength;
    }

    public int getHeartNum() {
        return heartNum;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setHeartDate(String heartDate) {
        this.heartDate = heartDate;
    }

    public void setHeartDay(String heartDay) {
        this.heartDay = heartDay;
    }

    public void setHeartLength(int heartLength) {
        this.heartLength = heartLength;
    }

    public void setHeartNum(int heartNum) {
        this.heartNum = heartNum;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
