// Stand-in for MPAndroidChart's ILineDataSet, which no registry serves; LineDataSet is its one kind.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
