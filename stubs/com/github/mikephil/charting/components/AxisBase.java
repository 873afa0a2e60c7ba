// Stand-in for MPAndroidChart's AxisBase, which no registry serves: an axis's range, labels and
// lines, as the stand-in charts draw them.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    boolean drawGridLines = true;
    boolean drawAxisLine = true;
    boolean drawLabels = true;
    float[] gridDash;
    int labelCount = 6;
    boolean forceLabels;
    float granularity;
    private float customMin = Float.NaN;
    private float customMax = Float.NaN;
    /** The range of the last draw. */
    public float mAxisMinimum;
    public float mAxisMaximum;
    private IAxisValueFormatter formatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength};
    }

    public float[] getGridDash() {
        return gridDash;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force: exactly count labels, evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setAxisMinimum(float min) {
        customMin = min;
    }

    public void setAxisMaximum(float max) {
        customMax = max;
    }

    public float getAxisMinimum() {
        return Float.isNaN(customMin) ? mAxisMinimum : customMin;
    }

    /** Sets the range from the data, with space added on the sides not set by the app. */
    public void calculate(float dataMin, float dataMax, float space) {
        mAxisMinimum = Float.isNaN(customMin) ? dataMin - space : customMin;
        mAxisMaximum = Float.isNaN(customMax) ? dataMax + space : customMax;
        if (mAxisMaximum <= mAxisMinimum) {
            mAxisMaximum = mAxisMinimum + 1;
        }
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** Without one set, whole numbers show plainly and others with one decimal. */
    public IAxisValueFormatter getValueFormatter() {
        if (formatter == null) {
            return (value, axis) -> value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
        }
        return formatter;
    }

    /** The label values in the current range. */
    public float[] getLabelValues(int maxLabels) {
        int count = Math.max(2, Math.min(labelCount, maxLabels));
        float range = mAxisMaximum - mAxisMinimum;
        if (forceLabels) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = mAxisMinimum + range * i / (count - 1);
            }
            return values;
        }
        // about count labels, at a step of one significant digit (one above 5 becomes the next power of ten)
        double step = Math.max(range / count, granularity);
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        step = Math.round(step / magnitude) * magnitude;
        if (step / magnitude > 5) {
            step = 10 * magnitude;
        }
        step = Math.max(step, granularity);
        double first = Math.ceil(mAxisMinimum / step) * step;
        int n = (int) Math.floor((mAxisMaximum - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }
}
