// Stand-in for MPAndroidChart's BarDataSet, which no registry serves; setCircular (round bar ends)
// is from the fork the app was written against.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private List<Fill> fills;
    private boolean circular;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setFills(List<Fill> fills) {
        this.fills = fills;
    }

    /** The fill of bar (or stack part) index, or null to use the plain color. */
    public Fill getFill(int index) {
        return fills == null || fills.isEmpty() ? null : fills.get(index % fills.size());
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
    }

    public boolean isCircular() {
        return circular;
    }
}
