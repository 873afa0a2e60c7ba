package com.calrano.runmefit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * The workout timer: a plain Chronometer whose once-a-second ticks the sporting screen counts.
 */
public class CustomChronometer extends Chronometer {

    public CustomChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
