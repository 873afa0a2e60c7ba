/*
 * Turns a chart x value into an axis label according to the mode given at construction; week and
 * year modes count from the date in the stored calendar, which is read on every call.
 */
package com.calrano.runmefit.views.mpchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Calendar;

public class DayAxisValueFormatter implements IAxisValueFormatter {

    /**
     * 0:day 1:week 2:month 3:year 4:minuteOfDay
     */
    public static final int STATE_DAY = 0;
    public static final int STATE_WEEK = 1;
    public static final int STATE_MONTH = 2;
    public static final int STATE_YEAR = 3;
    public static final int STATE_MINUTE_OF_DAY = 4;

    private Calendar calendar;

    private int state = 0;

    public DayAxisValueFormatter(int state, Calendar calendar) {
        this.calendar = calendar;
        this.state = state;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        switch (state) {
            case STATE_YEAR:

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                Calendar yearCalendar = Calendar.getInstance();

                // Month is one past the zero-based month and day 0 rolls back to that month's last
                // day, so x counts months from the calendar's month: March with x of 2 gives 05.
                yearCalendar.set(year, month, 0);
                yearCalendar.add(Calendar.MONTH, (int) value);

                return String.format("%02d", yearCalendar.get(Calendar.MONTH) + 1);
            case STATE_WEEK:
                int week_year = calendar.get(Calendar.YEAR);
                int week_month = calendar.get(Calendar.MONTH) + 1;
                int week_day = calendar.get(Calendar.DAY_OF_MONTH);
                Calendar week_calendar = Calendar.getInstance();

                // Rebuilds the calendar's date, then adds x days; from January 30, an x of 3 gives
                // February 2, shown as 2/2.
                week_calendar.set(week_year, week_month - 1, week_day);
                week_calendar.add(Calendar.DAY_OF_MONTH, (int) value);

                return (1 + week_calendar.get(Calendar.MONTH)) + "/" + week_calendar.get(Calendar.DAY_OF_MONTH);
            case STATE_MONTH:
                // Month mode falls through to the plain float text at the end, such as 5.0.
                break;
            case STATE_DAY:

                return String.format("%02d", (int) value) + ":00";

            // each axis step is 15 minutes
            case STATE_MINUTE_OF_DAY:

                // The value is truncated before scaling, so an x of 5 gives 75 minutes, shown as
                // 01:15.
                int minuteOfDaye = (int) (value) * 15;
                String hourStr = String.format("%02d", minuteOfDaye / 60);
                String minuteStr = String.format("%02d", minuteOfDaye % 60);

                return hourStr + ":" + minuteStr;
        }
        return value + "";
    }
}
