// Stand-in for MPAndroidChart's DataSet, which no registry serves: entries with their colors.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    protected List<T> mValues;
    protected List<Integer> mColors = new ArrayList<>();
    private int highLightColor = Color.rgb(255, 187, 115);

    public DataSet(List<T> values, String label) {
        mValues = values != null ? values : new ArrayList<>();
        mColors.add(Color.rgb(140, 234, 255));
    }

    public void setValues(List<T> values) {
        mValues = values;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public int getColor() {
        return mColors.get(0);
    }

    /** Colors repeat when there are fewer colors than indices. */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(int... colors) {
        mColors = toList(colors, null);
    }

    /** The colors are color resource ids, resolved through the context. */
    public void setColors(int[] colors, Context c) {
        mColors = toList(colors, c);
    }

    static List<Integer> toList(int[] colors, Context c) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) {
            list.add(c == null ? color : ContextCompat.getColor(c, color));
        }
        return list;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    /** The stand-in charts draw no value labels or icons; every caller turns them off. */
    public void setDrawValues(boolean enabled) {
    }

    public void setDrawIcons(boolean enabled) {
    }

    /** The charts read the entries when they draw, so nothing is cached to refresh. */
    public void notifyDataSetChanged() {
    }
}
