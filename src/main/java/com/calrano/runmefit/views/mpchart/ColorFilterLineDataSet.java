/*
 * Colours each line point's circle by its y value in four bands, reading from the circle colour
 * list, which must hold at least four colours.
 */
package com.calrano.runmefit.views.mpchart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class ColorFilterLineDataSet extends LineDataSet {

    public ColorFilterLineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public int getCircleColor(int index) {
        // Lower bounds are inclusive, so a y of 60 takes colour 1 and 29.5 takes colour 3.
        if (getEntryForIndex(index).getY() >= 80) {
            return mCircleColors.get(0);
        } else if (getEntryForIndex(index).getY() >= 60) {
            return mCircleColors.get(1);
        } else if (getEntryForIndex(index).getY() >= 30) {
            return mCircleColors.get(2);
        } else {
            return mCircleColors.get(3);
        }
    }

}
