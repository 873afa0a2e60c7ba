/*
 * Plain holder for one activity record: date and day strings, plus history length and count,
 * steps, mileage, calories, time, step type and sport mode as ints, written through setters and
 * read through getters.
 */
package com.calrano.runmefit.SdkManages.Mrd.beans;

public class SportBean {
    private String stepDate;
    private String stepDay;
    private int hisLength;
    private int hisCount;
    private int stepNum;
    /**
     * Mileage, calories and time are ints with no unit fixed by this class, so the code that fills
     * the bean and the code that reads it must agree on one.
     */
    private int stepMileage;
    private int stepCalorie;
    private int stepTime;
    /**
     * stepType and sportMode are separate ints that both start at 0, so 0 cannot tell an unset
     * field from a stored zero.
     */
    private int stepType;
    private int sportMode;

    public void setStepDate(String stepDate) {
        this.stepDate = stepDate;
    }

    public void setStepDay(String stepDay) {
        this.stepDay = stepDay;
    }

    public void setHisLength(int hisLength) {
        this.hisLength = hisLength;
    }

    public void setHisCount(int hisCount) {
        this.hisCount = hisCount;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public void setStepMileage(int stepMileage) {
        this.stepMileage = stepMileage;
    }

    public void setStepCalorie(int stepCalorie) {
        this.stepCalorie = stepCalorie;
    }

    public void setStepTime(int stepTime) {
        this.stepTime = stepTime;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public void setSportMode(int sportMode) {
        this.sportMode = sportMode;
    }

    //date
    public String getStepDate() {
        return stepDate;
    }

    //date
    public String getStepDay() {
        return stepDay;
    }

    //Sports cycle length
    public int getHisLength() {
        return hisLength;
    }

    //Movement count
    public int getHisCount() {
        return hisCount;
    }

    //Total steps
    public int getStepNum() {
        return stepNum;
    }

    //Mileage
    public int getStepMileage() {
        return stepMileage;
    }

    //Calories
    public int getStepCalorie() {
        return stepCalorie;
    }

    //Total motion time
    public int getStepTime() {
        return stepTime;
    }

    /**
     * 运动类型标识
     */
    public int getStepType() {
        return stepType;
    }

    public int getSportMode() {
        return sportMode;
    }
}
