// Stand-in for the MRD watch SDK (com.lorretra.sdk_mrd2019), which no registry serves: the
// SettingSedentaryInfo reply.
package com.lorretra.sdk_mrd2019.bean.read;

public class SedentaryInfoBean {
    private boolean turn;
    private int interval;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public boolean isTurn() {
        return turn;
    }

    public int getInterval() {
        return interval;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }
}
