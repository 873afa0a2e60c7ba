package com.calrano.runmefit.views.sleepChart;

/**
 * Where one sleep bar of SleepChartView was drawn: its index in the data and its center.
 */
public class SleepEntry {
    private int index;
    private float x;
    private float y;

    public SleepEntry(int index, float x, float y) {
        this.index = index;
        this.x = x;
        this.y = y;
    }
}
