// Stand-in for MPAndroidChart's BarChart, which no registry serves: bars (stacked ones part by
// part) from 0 up, each colored by its data set's color or fill for its index; the selected bar
// is tinted with the highlight color.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only style; the stand-in always draws whole bars inside the chart. */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    @Override
    protected float getXPadding() {
        return mData.getBarWidth() / 2;
    }

    @Override
    protected void renderData(Canvas canvas) {
        float half = mData.getBarWidth() / 2;
        mPaint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = (BarDataSet) mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] stack = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float base = 0;
                RectF rect = null;
                for (int k = 0; k < stack.length; k++) {
                    rect = new RectF(px(e.getX() - half), py(base + stack[k]), px(e.getX() + half), py(base));
                    rect.sort();
                    base += stack[k];
                    // a plain bar takes the color of its entry index, a stack part that of its place
                    int index = stack.length > 1 ? k : i;
                    float radius = set.isCircular() ? rect.width() / 2 : 0;
                    Fill fill = set.getFill(index);
                    mPaint.setColor(set.getColor(index));
                    if (fill != null) {
                        fill.fillRect(canvas, mPaint, rect, radius);
                    } else {
                        canvas.drawRoundRect(rect, radius, radius, mPaint);
                    }
                }
                if (mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getEntryIndex() == i) {
                    rect.top = py(Math.max(e.getY(), 0));
                    rect.bottom = py(Math.min(e.getY(), 0));
                    mPaint.setColor(set.getHighLightColor());
                    mPaint.setAlpha(120);
                    canvas.drawRect(rect, mPaint);
                }
            }
        }
    }
}
