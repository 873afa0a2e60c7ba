/*
 * Colours each bar with one of two colours from the data set's colour list, split at a y value of
 * 90 inclusive, so two colours must be set.
 */
package com.calrano.runmefit.views.mpchart;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class ColorFilterBarDataSetOxygen extends BarDataSet {
    public ColorFilterBarDataSetOxygen(List<BarEntry> yVals1, String label) {
        super(yVals1, label);
    }

    @Override
    public int getColor(int index) {
        if (getEntryForIndex(index).getY() >= 90) {
            return mColors.get(0);
        }
        return mColors.get(1);
    }
}
