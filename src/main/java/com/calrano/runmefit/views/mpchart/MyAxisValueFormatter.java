/*
 * Labels axis values as whole numbers truncated toward zero and leaves zero blank, so 12.9 shows
 * as 12, -3.7 as -3 and 0 as an empty string.
 */
package com.calrano.runmefit.views.mpchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {
    private final DecimalFormat mFormat;
    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if ( value==0 ) return "";
        return (int) value + "";
    }
}
