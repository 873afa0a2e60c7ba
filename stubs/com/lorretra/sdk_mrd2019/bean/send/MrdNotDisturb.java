// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the do-not-disturb
// setting; times are "HH:mm".
package com.lorretra.sdk_mrd2019.bean.send;

public class MrdNotDisturb {
    private boolean onOff;
    private String startTime;
    private String endTime;

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
