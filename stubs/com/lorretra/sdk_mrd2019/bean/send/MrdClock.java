// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: one alarm.
package com.lorretra.sdk_mrd2019.bean.send;

public class MrdClock {
    private int id;
    private boolean clockOnOFF;
    private int clockHour;
    private int clockMin;
    private boolean[] cycle;
    private String title;

    public void setId(int id) {
        this.id = id;
    }

    public void setClockOnOFF(boolean clockOnOFF) {
        this.clockOnOFF = clockOnOFF;
    }

    public boolean isClockOnOFF() {
        return clockOnOFF;
    }

    public void setClockHour(int clockHour) {
        this.clockHour = clockHour;
    }

    public int getClockHour() {
        return clockHour;
    }

    public void setClockMin(int clockMin) {
        this.clockMin = clockMin;
    }

    public int getClockMin() {
        return clockMin;
    }

    public void setCycle(boolean d1, boolean d2, boolean d3, boolean d4, boolean d5, boolean d6, boolean d7) {
        cycle = new boolean[]{d1, d2, d3, d4, d5, d6, d7};
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
