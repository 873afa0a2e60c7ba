// Stand-in for MPAndroidChart's BarLineChartBase, which no registry serves: a chart on an x axis
// (labels below) and two y axes. Values are plotted against the left axis's range, even when it
// is switched off, as in the library; each axis labels its own range. The stand-in does not zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    protected final RectF mContent = new RectF();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Only style or zoom, which the stand-in does not have. */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /** Space added before the first and after the last x value. */
    protected float getXPadding() {
        return 0;
    }

    protected float px(float x) {
        return mContent.left + (x - xAxis.mAxisMinimum) / (xAxis.mAxisMaximum - xAxis.mAxisMinimum) * mContent.width();
    }

    protected float py(float y) {
        return py(axisLeft, y);
    }

    private float py(YAxis axis, float y) {
        return mContent.bottom - (y - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * mContent.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] b = mData.getBounds();
        if (b == null) {
            b = new float[4];
        }
        xAxis.calculate(b[0], b[1], getXPadding());
        float space = (b[3] - b[2]) * 0.1f;
        axisLeft.calculate(b[2], b[3], space);
        axisRight.calculate(b[2], b[3], space);
        float textHeight = mTextPaint.getFontSpacing();
        mContent.set(getPaddingLeft() + labelWidth(axisLeft), getPaddingTop() + textHeight,
                getWidth() - getPaddingRight() - labelWidth(axisRight),
                getHeight() - getPaddingBottom() - (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? textHeight * 1.5f : textHeight / 2));
        drawYAxis(canvas, axisLeft, mContent.left, Paint.Align.RIGHT, -dp(4));
        drawYAxis(canvas, axisRight, mContent.right, Paint.Align.LEFT, dp(4));
        if (xAxis.isEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (float v : xAxis.getLabelValues(xAxis.getAxisMaxLabels())) {
                if (xAxis.isDrawGridLinesEnabled()) {
                    line(canvas, px(v), mContent.top, px(v), mContent.bottom, xAxis.getGridDash());
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    // Labels always go below the content here, while the library places the x axis
                    // at the top unless told otherwise.
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v, xAxis), px(v), mContent.bottom + textHeight, mTextPaint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                line(canvas, mContent.left, mContent.bottom, mContent.right, mContent.bottom, null);
            }
        }
        canvas.save();
        canvas.clipRect(mContent);
        renderData(canvas);
        canvas.restore();
    }

    private float labelWidth(YAxis axis) {
        float width = 0;
        if (axis.isEnabled() && axis.isDrawLabelsEnabled()) {
            for (float v : axis.getLabelValues(25)) {
                width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
            }
            width += dp(8);
        }
        return width;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float textOffset) {
        if (!axis.isEnabled()) {
            return;
        }
        mTextPaint.setTextAlign(align);
        for (float v : axis.getLabelValues(25)) {
            float y = py(axis, v);
            if (axis.isDrawGridLinesEnabled()) {
                line(canvas, mContent.left, y, mContent.right, y, axis.getGridDash());
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), x + textOffset, y + mTextPaint.getTextSize() / 3, mTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            line(canvas, x, mContent.top, x, mContent.bottom, null);
        }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0 && axis.mAxisMaximum >= 0) {
            line(canvas, mContent.left, py(axis, 0), mContent.right, py(axis, 0), null);
        }
    }

    private void line(Canvas canvas, float x0, float y0, float x1, float y1, float[] dash) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(Color.LTGRAY);
        mPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, 0));
        canvas.drawLine(x0, y0, x1, y1, mPaint);
        mPaint.setPathEffect(null);
    }

    protected abstract void renderData(Canvas canvas);

    /** The entry nearest to the touch along x, and among equals the nearest along y. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(px(e.getX()) - x);
                float dy = Math.abs(py(e.getY()) - y);
                // Within half a pixel along x the nearer y wins, and some entry is chosen however
                // far away the touch lands; the library ignores touches beyond its maximum
                // highlight distance.
                if (dx < bestDx - 0.5f || (dx <= bestDx + 0.5f && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s, i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        return new float[]{px(h.getX()), py(h.getY())};
    }
}
