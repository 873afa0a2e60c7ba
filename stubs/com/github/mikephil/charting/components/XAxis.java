// Stand-in for MPAndroidChart's XAxis, which no registry serves; setAxisMaxLabels is from the fork
// the app was written against. The stand-in draws the x labels below the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private int maxLabels = 25;

    public void setPosition(XAxisPosition position) {
    }

    /** The most labels the axis shows, whatever its label count. */
    public void setAxisMaxLabels(int max) {
        maxLabels = max;
    }

    public int getAxisMaxLabels() {
        return maxLabels;
    }
}
