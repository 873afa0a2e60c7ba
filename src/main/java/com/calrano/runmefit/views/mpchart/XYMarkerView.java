/*
 * Shows a popup over a highlighted chart entry, with text built from the entry's x and y and a
 * unit chosen by which activity hosts the chart. The caller sets the date mode with setDateFormat;
 * mode 0 prints x as an hour, while modes 1 and 3 pass x through the supplied axis formatter. The
 * text is set before the base class refreshes the marker, and getOffset then places the view above
 * the touched point.
 */
package com.calrano.runmefit.views.mpchart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.calrano.runmefit.R;
import com.calrano.runmefit.ui.main.home.distance.DistanceActivity;
import com.calrano.runmefit.ui.main.home.heat.HeatActivity;
import com.calrano.runmefit.ui.main.home.steps.StepsActivity;

@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {
    private final IAxisValueFormatter xAxisValueFormatter;
    private final TextView tvContent;
    /**
     * Kept to test the hosting activity's type and to read the unit strings.
     */
    private Context context;
    /**
     * 0:day 1:week 3:year
     */
    private int dateFormat = 0;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
        this.context = context;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    // callbacks every time the chart is redrawn.
    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Stays empty when the mode is not 0, 1 or 3 or the context is none of the three
        // activities, so the marker then shows no text.
        String text = "";
        switch (dateFormat) {
            case 0:
                // x is cast to an integer hour and y to whole steps or calories, while distance
                // keeps two decimals: x 9.0 and y 3.456 give 9, the clock unit, 3.46 and the km
                // unit.
                if (context instanceof StepsActivity)
                    text = String.format("%s" + context.getResources().getString(R.string.unit_clock) + " %s" + context.getResources().getString(R.string.text_unit_step), (int) e.getX(), (int) e.getY());
                else if (context instanceof DistanceActivity)
                    text = String.format("%s" + context.getResources().getString(R.string.unit_clock) + " %s" + context.getResources().getString(R.string.unit_km), (int) e.getX(), String.format("%.2f", e.getY()));
                else if (context instanceof HeatActivity)
                    text = String.format("%s" + context.getResources().getString(R.string.unit_clock) + " %s" + context.getResources().getString(R.string.card_unit_calorie), (int) e.getX(), (int) e.getY());
                break;
            case 1:
                // The axis formatter gets a null axis; DayAxisValueFormatter does not read that
                // argument.
                if (context instanceof StepsActivity)
                    text = String.format("%s - %s" + context.getResources().getString(R.string.text_unit_step), xAxisValueFormatter.getFormattedValue(e.getX(), null), (int) e.getY());
                else if (context instanceof DistanceActivity)
                    text = String.format("%s - %s" + context.getResources().getString(R.string.unit_km), xAxisValueFormatter.getFormattedValue(e.getX(), null), String.format("%.2f", e.getY()));
                else if (context instanceof HeatActivity)
                    text = String.format("%s - %s" + context.getResources().getString(R.string.card_unit_calorie), xAxisValueFormatter.getFormattedValue(e.getX(), null), (int) e.getY());
                break;
            // Builds the same text as mode 1, so week and year labels differ only through the
            // formatter passed in.
            case 3:
                if (context instanceof StepsActivity)
                    text = String.format("%s - %s" + context.getResources().getString(R.string.text_unit_step), xAxisValueFormatter.getFormattedValue(e.getX(), null), (int) e.getY());
                else if (context instanceof DistanceActivity)
                    text = String.format("%s - %s" + context.getResources().getString(R.string.unit_km), xAxisValueFormatter.getFormattedValue(e.getX(), null), String.format("%.2f", e.getY()));
                else if (context instanceof HeatActivity)
                    text = String.format("%s - %s" + context.getResources().getString(R.string.card_unit_calorie), xAxisValueFormatter.getFormattedValue(e.getX(), null), (int) e.getY());
                break;
        }
        tvContent.setText(text);

        // Runs after setText so the base class can measure and lay out the marker around the new
        // text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally on the point and lifts it by its full height so its
        // bottom edge sits on the point; odd widths lose half a pixel to integer division.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
