// Stand-in for MPAndroidChart's ChartData, which no registry serves: the data sets of one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    /** The charts read the entries when they draw, so nothing is cached to refresh. */
    public void notifyDataChanged() {
    }

    /** The stand-in charts draw no value labels; every caller turns them off. */
    public void setValueTextSize(float size) {
    }

    public void setDrawValues(boolean enabled) {
    }

    /** Smallest and largest x and y over all entries: {xMin, xMax, yMin, yMax}, or null if none. */
    public float[] getBounds() {
        float[] b = null;
        for (T set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (b == null) {
                    b = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                }
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        }
        return b;
    }
}
