// Stand-in for MPAndroidChart's PieChart, which no registry serves: slices in the data set's
// colors from the rotation angle clockwise, gaps of the slice space, the hole with its
// translucent ring and the center text; a tap on a slice selects it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {

    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float rotationAngle = 270;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only for value labels, rotation by touch and its friction, which the stand-in does not have. */
    public void setUsePercentValues(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    /** In degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - dp(4);
    }

    private float total(PieDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        return total;
    }

    /** Start angles of the slices, one more at the end. */
    private float[] angles() {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = total(set);
        float[] angles = new float[set.getEntryCount() + 1];
        angles[0] = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angles[i + 1] = angles[i] + (total > 0 ? set.getEntryForIndex(i).getValue() / total * 360 : 0);
        }
        return angles;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        RectF circle = new RectF(cx - r, cy - r, cx + r, cy + r);
        float[] angles = angles();
        mPaint.setStyle(Paint.Style.FILL);
        // The selected slice is drawn like the others and no labels go on the slices, while the
        // library pushes a highlighted slice outward and writes entry labels on slices by default.
        for (int i = 0; i < set.getEntryCount(); i++) {
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(circle, angles[i], angles[i + 1] - angles[i], true, mPaint);
        }
        // Gaps are painted in the hole color over the slices, whereas the library leaves real gaps
        // through which the background shows.
        mPaint.setColor(holeColor);
        mPaint.setStrokeWidth(dp(set.getSliceSpace()));
        for (int i = 0; set.getSliceSpace() > 0 && set.getEntryCount() > 1 && i < set.getEntryCount(); i++) {
            double a = Math.toRadians(angles[i]);
            canvas.drawLine(cx, cy, cx + r * (float) Math.cos(a), cy + r * (float) Math.sin(a), mPaint);
        }
        if (drawHole) {
            mPaint.setColor(transparentCircleColor);
            mPaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, r * 0.55f, mPaint);
            mPaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * 0.5f, mPaint);
        }
        if (drawCenterText && centerText != null) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // Drawn as one plain line, so spans and line breaks are lost; the library lays the
            // text out with its styling inside the hole.
            canvas.drawText(centerText.toString(), cx, cy + mTextPaint.getTextSize() / 3, mTextPaint);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float distance = (float) Math.hypot(dx, dy);
        if (distance > radius() || (drawHole && distance < radius() * 0.5f)) {
            return null;
        }
        float[] angles = angles();
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float relative = ((angle - rotationAngle) % 360 + 360) % 360;
        for (int i = 0; i < angles.length - 1; i++) {
            if (relative < angles[i + 1] - rotationAngle) {
                return new Highlight(i, mData.getDataSetByIndex(0).getEntryForIndex(i).getValue(), 0, i);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        float[] angles = angles();
        double middle = Math.toRadians((angles[h.getEntryIndex()] + angles[h.getEntryIndex() + 1]) / 2);
        float r = radius() * 0.75f;
        return new float[]{getWidth() / 2f + r * (float) Math.cos(middle), getHeight() / 2f + r * (float) Math.sin(middle)};
    }
}
