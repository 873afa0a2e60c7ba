/*
 * Colours each line point's circle by its y value against upper bounds of 36, 37.3 and 38, reading
 * from the circle colour list, which needs at least four colours.
 */
package com.calrano.runmefit.views.mpchart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class ColorFilterLineDataSetTemp extends LineDataSet {

    public ColorFilterLineDataSetTemp(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public int getCircleColor(int index) {
        if (getEntryForIndex(index).getY() < 36) {
            return mCircleColors.get(0);
        } else if (getEntryForIndex(index).getY() < 37.3f) {
            return mCircleColors.get(1);
        } else if (getEntryForIndex(index).getY() < 38) {
            return mCircleColors.get(2);
        } else {
            return mCircleColors.get(3);
        }
    }

}
