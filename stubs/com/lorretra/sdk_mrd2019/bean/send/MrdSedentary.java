// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the sedentary
// reminder as setSedentary sends it; times are "HH:mm", space is the interval in minutes.
package com.lorretra.sdk_mrd2019.bean.send;

public class MrdSedentary {
    private boolean sedentaryOnOff;
    private String startTime;
    private String endTime;
    private int space;

    public void setSedentaryOnOff(boolean sedentaryOnOff) {
        this.sedentaryOnOff = sedentaryOnOff;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSpace(int space) {
        this.space = space;
    }
}
