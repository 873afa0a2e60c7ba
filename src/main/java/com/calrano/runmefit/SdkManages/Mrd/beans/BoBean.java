/*
 * Plain holder for one bo record: date and day as strings, length and count as ints, an update
 * time as a long, and the rate kept as a String, so readers must parse it themselves.
 */
package com.calrano.runmefit.SdkManages.Mrd.beans;

public class BoBean {
    private String boDate  ;
    private String boDay   ;
    private int    boLength;
    private int    boNum   ;
    private String boRate  ;
    /**
     * Stays 0 until set; the code fixes no unit for it.
     */
    private long   updateDate;

    public String getBoDate() {
        return boDate;
    }

    public String getBoDay() {
        return boDay;
    }

    public int getBoLength() {
        return boLength;
    }

    public int getBoNum() {
        return boNum;
    }

    public String getBoRate() {
        return boRate;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setBoDate(String boDate) {
        this.boDate = boDate;
    }

    public void setBoDay(String boDay) {
        this.boDay = boDay;
    }

    public void setBoLength(int boLength) {
        this.boLength = boLength;
    }

    public void setBoNum(int boNum) {
        this.boNum = boNum;
    }

    public void setBoRate(String boRate) {
        this.boRate = boRate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
