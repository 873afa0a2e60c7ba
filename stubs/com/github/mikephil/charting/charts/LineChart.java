// Stand-in for MPAndroidChart's LineChart, which no registry serves: straight lines through the
// points (zero points are gaps in Mode.LINEAR_DISCONNECT_ZERO), an optional fill below, circles at
// the points, and a vertical line in the highlight color at the selected value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void renderData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(s);
            // Without a formatter the fill ends at the left axis minimum, while the library's
            // default formatter fills to zero in most cases.
            float fillY = py(set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this)
                    : getAxisLeft().getAxisMinimum());
            Path line = new Path();
            Path fill = new Path();
            boolean open = false;
            float startX = 0;
            float lastX = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (isGap(set, e)) {
                    if (open) {
                        closeRun(fill, startX, lastX, fillY);
                    }
                    open = false;
                    continue;
                }
                float x = px(e.getX());
                float y = py(e.getY());
                if (open) {
                    line.lineTo(x, y);
                    fill.lineTo(x, y);
                } else {
                    line.moveTo(x, y);
                    fill.moveTo(x, y);
                    startX = x;
                    open = true;
                }
                lastX = x;
            }
            if (open) {
                closeRun(fill, startX, lastX, fillY);
            }
            if (set.isDrawFilledEnabled()) {
                if (set.getFillDrawable() != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    set.getFillDrawable().setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                    set.getFillDrawable().draw(canvas);
                    canvas.restore();
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getFillColor());
                    mPaint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            float[] dash = set.getDash();
            mPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, 0));
            canvas.drawPath(line, mPaint);
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; set.isDrawCirclesEnabled() && i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (isGap(set, e)) {
                    continue;
                }
                mPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleHoleRadius()), mPaint);
                }
            }
            if (mHighlight != null && mHighlight.getDataSetIndex() == s) {
                mPaint.setColor(set.getHighLightColor());
                mPaint.setStrokeWidth(dp(1));
                // Only a vertical line is drawn; the library also draws a horizontal one through
                // the value by default.
                canvas.drawLine(px(mHighlight.getX()), mContent.top, px(mHighlight.getX()), mContent.bottom, mPaint);
            }
        }
    }

    private static boolean isGap(LineDataSet set, Entry e) {
        // Only this mode changes the path; any other mode, cubic or stepped included, is drawn as
        // straight segments, unlike the library.
        return set.getMode() == LineDataSet.Mode.LINEAR_DISCONNECT_ZERO && e.getY() == 0;
    }

    private static void closeRun(Path fill, float startX, float lastX, float fillY) {
        fill.lineTo(lastX, fillY);
        fill.lineTo(startX, fillY);
        fill.close();
    }
}
