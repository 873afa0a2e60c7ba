// Stand-in for MPAndroidChart's IBarDataSet, which no registry serves; BarDataSet is its one kind.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
