// Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting), which no registry serves: a
// View that keeps its data, draws it at once (animations only redraw), and on a tap selects the
// nearest value, tells the listener and draws the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * The description and legend are kept only for callers to configure and are never drawn, while the
 * library draws both by default.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected Highlight mHighlight;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private IMarker marker;
    private OnChartValueSelectedListener listener;
    private boolean highlightPerTap = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10));
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** null or an empty array clears the selection. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept, whereas the library highlights each one in the array.
        mHighlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected Entry getEntry(Highlight h) {
        return mData.getDataSetByIndex(h.getDataSetIndex()).getEntryForIndex(h.getEntryIndex());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawChart(canvas);
        if (mHighlight != null && marker != null) {
            float[] pos = getMarkerPosition(mHighlight);
            marker.refreshContent(getEntry(mHighlight), mHighlight);
            marker.draw(canvas, pos[0], pos[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !highlightPerTap) {
            return false;
        }
        // Any lifted touch selects, drags included, and a tap on the selected value selects it
        // again; the library highlights only on a single tap and clears a selection tapped a
        // second time.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            mHighlight = getHighlightByTouchPoint(event.getX(), event.getY());
            if (listener != null) {
                if (mHighlight == null) {
                    listener.onNothingSelected();
                } else {
                    listener.onValueSelected(getEntry(mHighlight), mHighlight);
                }
            }
            invalidate();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    protected abstract void drawChart(Canvas canvas);

    /** The value nearest to the touch, or null for none. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Pixel position of the highlighted value. */
    protected abstract float[] getMarkerPosition(Highlight h);
}
