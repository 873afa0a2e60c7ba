/*
 * Serializable alarm setting made of hour, minute, an on/off switch and one repeat flag per
 * weekday; hour, minute and switch are public fields that also have setters and getters.
 */
package com.calrano.runmefit.SdkManages.Mrd.beans;

import java.io.Serializable;

public class ClockBean implements Serializable {
    //Clock hour
    public int clockHour;

    //Clock minute
    public int clockMin;

    //Clock on/off switch
    public boolean clockOnOFF;

    public void setClockHour(int clockHour) {
        this.clockHour = clockHour;
    }

    public void setClockMin(int clockMin) {
        this.clockMin = clockMin;
    }

    public void setClockOnOFF(boolean clockOnOFF) {
        this.clockOnOFF = clockOnOFF;
    }

    /**
     * The array is kept by reference, so later edits by the caller show through; passing null
     * brings back the all-true default on the next read.
     */
    public void setWeekRepeat(boolean[] weekRepeat) {
        this.weekRepeat = weekRepeat;
    }

    //Repeat per weekday, one flag for each of the 7 days

    private boolean[] weekRepeat;


    public int getClockHour() {
        return clockHour;
    }

    public int getClockMin() {
        return clockMin;
    }

    public boolean isClockOnOFF() {
        return clockOnOFF;
    }

    public boolean[] getWeekRepeat() {
        // A never-set or null array is replaced by seven true flags, meaning repeat every day, and
        // stored, so later reads return that same array.
        if(weekRepeat==null){
            weekRepeat=new boolean[]{true,true,true,true,true,true,true};
        }
        return weekRepeat;
    }
}
