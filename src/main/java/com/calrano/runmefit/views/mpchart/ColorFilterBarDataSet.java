/*
 * Colours each bar by its y value in four bands, taking the colour from the data set's colour
 * list, so at least four colours must be set before drawing.
 */
package com.calrano.runmefit.views.mpchart;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class ColorFilterBarDataSet extends BarDataSet {
    public ColorFilterBarDataSet(List<BarEntry> yVals1, String label) {
        super(yVals1, label);
    }

    @Override
    public int getColor(int index) {
        // Lower bounds are inclusive, so a y of 80 takes colour 0 and 65 takes colour 1.
        if (getEntryForIndex(index).getY() >= 80) {
            return mColors.get(0);
        } else if (getEntryForIndex(index).getY() >= 60) {
            return mColors.get(1);
        } else if (getEntryForIndex(index).getY() >= 30) {
            return mColors.get(2);
        }
        return mColors.get(3);
    }
}
