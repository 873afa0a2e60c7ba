/*
 * Shows a calendar header whose title names either one day or a date range. A row of tabs picks
 * day, week, month or year mode by position 0 to 3, and two arrows step the period back or
 * forward. Selecting a tab resets the period to the one CalendarManager reports, which comes as
 * six ints: start year, month and day, then end year, month and day. Day mode keeps its date in
 * the current* fields. The range modes keep only the day before and the day after the shown range
 * in the last* and next* fields, and each arrow press builds the new range from one of them and
 * then rewrites both. Every result goes to the CalendarListenner, and arrow presses are ignored
 * until one is set.
 */
package com.calrano.runmefit.views.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.entity.TabEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomerCalendarView extends LinearLayout implements View.OnClickListener {
    private static final int DAY = 1;
    private static final int WEEK = 2;
    private static final int MONTH = 3;
    private static final int YEAR = 4;
    /**
     * This field is not read by any method here; all date arithmetic goes through CalendarManager.
     */
    private Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * The date shown in day mode. The arrows move it one day at a time, and initCurrentDay resets
     * it.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private CalendarListenner calendarListenner;  //回调接口
    private ImageView mIvPrevious;
    private ImageView mIvNext;
    private TextView mTvtitle;
    /**
     * The active mode, one of DAY to YEAR. It starts as DAY to match tab 0, and upCurrent changes
     * it on each tab selection.
     */
    private int current = 1;
    private CommonTabLayout tablayout;
    private List<CalenderInfo> calenderInfoList = new ArrayList<>();
    /**
     * The last tab position passed to upCurrent. initCurrentDay tells the listener only while this
     * is 0.
     */
    private int mCurrentTabPosition;
    /**
     * These hold the day before the range shown in week, month or year mode. previous() uses this
     * date as the end of the new range.
     */
    private int lastYearStart;
    private int lastMonthStart;
    private int lastDayStart;
    /**
     * These hold the day after the shown range. next() uses this date as the start of the new
     * range. They stay 0 until a range tab has been selected.
     */
    private int nextYearStart = 0;
    private int nextMonthStart = 0;
    private int nextDayStart = 0;
    /**
     * The tab entries, in the same order as the positions that upCurrent maps to DAY, WEEK, MONTH
     * and YEAR.
     */
    private ArrayList<CustomTabEntity> list = new ArrayList<>();
    private boolean isVisiableTabLayout = true;

    public CustomerCalendarView(Context context) {
        super(context);
    }


    /**
     * Only this constructor inflates the layout and builds the tabs, so it is the only path that
     * sets up the views the other methods use.
     */
    public CustomerCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomerCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setCalendarListenner(CalendarListenner calendarListenner) {
        this.calendarListenner = calendarListenner;
    }


    private void initView(Context context) {
        // Because attachToRoot is true, the returned view is this layout itself, and the children
        // are looked up inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.home_customer_calendar, this, true);
        mIvPrevious = view.findViewById(R.id.iv_previous);
        mIvNext = view.findViewById(R.id.iv_next);
        mIvPrevious.setOnClickListener(this);
        mIvNext.setOnClickListener(this);
        mTvtitle = view.findViewById(R.id.tv_title);
        initTablayout(view);
    }

    private void initTablayout(View view) {
        tablayout = view.findViewById(R.id.tablayout);
        list.add(new TabEntity("日"));
        list.add(new TabEntity("周"));
        list.add(new TabEntity("月"));
        list.add(new TabEntity("年"));
        tablayout.setTabData(list);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                if (calendarListenner != null) {
                    calendarListenner.onTabSelect(position);
                }
                // The listener hears about the selection before upCurrent resets the period. A
                // reselected tab keeps the current period.
                upCurrent(position);
            }

            @Override
            public void onTabReselect(int position) {
                if (calendarListenner != null) {
                    calendarListenner.onTabReselect(position);
                }
            }
        });

        // The tabs start on position 0, which matches the DAY mode the current field starts with.
        tablayout.setCurrentTab(0);
        // During construction no listener is set yet, so this call only fills the title with the
        // date. A caller can call it again later to notify the listener.
        initCurrentDay();
    }

    public void initCurrentDay() {
        // Indexes 0, 1 and 2 are used as year, month and day, both for the title and for the
        // day-mode fields.
        int[] currentYearMonthDay = CalendarManager.getCurrentYearMonthDay();
        currentYear = currentYearMonthDay[0];
        currentMonth = currentYearMonthDay[1];
        currentDay = currentYearMonthDay[2];
        mTvtitle.setText(currentYear + "年" + currentMonth + "月" + currentDay + "日");
        // Only day mode reports the date here. The range modes report through their own
        // getCurrent* methods instead.
        if (mCurrentTabPosition == 0) {
            if (calendarListenner != null) {
                calendarListenner.onCurrentTime(currentYearMonthDay);
            }
        }

    }

    /**
     * Each tab selection replaces any stepped period with the one CalendarManager gives. Position
     * 0 rebuilds the date before setting DAY, while the other positions set the mode first and
     * then load their range. A position outside 0 to 3 changes only mCurrentTabPosition.
     */
    private void upCurrent(int position) {
        mCurrentTabPosition = position;
        if (position == 0) {
            initCurrentDay();
            current = DAY;
        } else if (position == 1) {
            current = WEEK;
            getCurrentWeek();
        } else if (position == 2) {
            current = MONTH;
            getCurrentMonth();
        } else if (position == 3) {
            current = YEAR;
            getCurrentYear();
        }
    }

    private void getCurrentYear() {
        // The six values are the start and end of the year range. Indexes 0 to 2 go into last* and
        // indexes 3 to 5 go into next*, so the arrows can step from this range.
        int[] currentYear = CalendarManager.getCurrentYear();
        mTvtitle.setText(currentYear[0] + "年" + currentYear[1] + "月" + currentYear[2] + "日-"
                + currentYear[3] + "年" + currentYear[4]  + "月" + currentYear[5] +"日");
        // The days before and after the range are whole dates, so a range from 1 January goes
        // back to 31 December of the year before.
        setLastDay(CalendarManager.getPreviousDayByYMD(currentYear[0], currentYear[1], currentYear[2]));
        setNextDay(CalendarManager.getNextDayByYMD(currentYear[3], currentYear[4], currentYear[5]));
        calendarListenner.onCurrentYear(currentYear);
    }

    private void getCurrentMonth() {
        // The same flow as getCurrentYear, but for the month range.
        int[] currentMonth = CalendarManager.getCurrentMonth();
        mTvtitle.setText(currentMonth[0] + "年" + currentMonth[1] + "月" + currentMonth[2] + "日-"
                + currentMonth[3] + "年" + currentMonth[4] + "月" + currentMonth[5] +"日");
        setLastDay(CalendarManager.getPreviousDayByYMD(currentMonth[0], currentMonth[1], currentMonth[2]));
        setNextDay(CalendarManager.getNextDayByYMD(currentMonth[3], currentMonth[4], currentMonth[5]));
        calendarListenner.onCurrentMonth(currentMonth);
    }

    private void getCurrentWeek() {
        // The same flow as getCurrentYear, but for the week range.
        int[] currentWeek = CalendarManager.getCurrentWeek();
        mTvtitle.setText(currentWeek[0] + "年" + currentWeek[1] + "月" + currentWeek[2] + "日-"
                + currentWeek[3] + "年" + currentWeek[4] + "月" + currentWeek[5] +"日");
        setLastDay(CalendarManager.getPreviousDayByYMD(currentWeek[0], currentWeek[1], currentWeek[2]));
        setNextDay(CalendarManager.getNextDayByYMD(currentWeek[3], currentWeek[4], currentWeek[5]));
        calendarListenner.onCurrentWeek(currentWeek);

    }

    // The day before the shown range, a whole date.
    private void setLastDay(int[] day) {
        lastYearStart = day[0];
        lastMonthStart = day[1];
        lastDayStart = day[2];
    }

    // The day after the shown range, a whole date.
    private void setNextDay(int[] day) {
        nextYearStart = day[0];
        nextMonthStart = day[1];
        nextDayStart = day[2];
    }

    /**
     * The null check covers an instance built without inflating the layout.
     */
    public void setTitle(String title){
        if (mTvtitle != null){
            mTvtitle.setText(title);
        }
    }

    /**
     * The visibility value is passed straight to the tab row, for example View.GONE.
     */
    public void setTablayoutVisiable(int visibility){
        if (tablayout != null){
            isVisiableTabLayout = false;
            tablayout.setVisibility(visibility);
        }
    }


    @Override
    public void onClick(View v) {
        // Both step methods end in callback, which calls the listener without a check, so clicks
        // are dropped while no listener is set.
        if (calendarListenner != null) {
            if (v.getId() == R.id.iv_previous) {
               previous();
            } else if (v.getId() == R.id.iv_next) {
               next();
            }
        }

    }

    /**
     * In day mode the single date moves back one day and is reported as three values. In the range
     * modes the new range ends on last* and starts where CalendarManager places it. For example,
     * if the shown week starts on the 8th, last* is the 7th, so the new range ends on the 7th,
     * next* becomes the 8th, and last* moves to the day before the new start.
     */
    private void previous() {
        if (current == DAY) {
            int[] previousDayByYMD = CalendarManager.getPreviousDayByYMD(currentYear, currentMonth, currentDay);
            currentYear = previousDayByYMD[0];
            currentMonth = previousDayByYMD[1];
            currentDay = previousDayByYMD[2];
            mTvtitle.setText(currentYear + "年" + currentMonth + "月" + currentDay +"日");
            callback(previousDayByYMD);
        } else if (current == WEEK) {
            // Only the start date is computed here. The end of the new range is the old last*
            // date, which is why it is still read after this call.
            int[] previousWeekByYMD = CalendarManager.getPreviousWeekByYMD(lastYearStart, lastMonthStart, lastDayStart);
            mTvtitle.setText(previousWeekByYMD[0] + "年" + previousWeekByYMD[1] + "月" + previousWeekByYMD[2] + "日-"
                    + lastYearStart + "年" + lastMonthStart  + "月" + lastDayStart +"日");
            callback(previousWeekByYMD[0], previousWeekByYMD[1], previousWeekByYMD[2], lastYearStart, lastMonthStart, lastDayStart);
            // The next* fields must be taken from last* before those are overwritten below.
            setNextDay(CalendarManager.getNextDayByYMD(lastYearStart, lastMonthStart, lastDayStart));
            setLastDay(CalendarManager.getPreviousDayByYMD(previousWeekByYMD[0], previousWeekByYMD[1], previousWeekByYMD[2]));

        } else if (current == MONTH) {
            // This is the month version of the week branch, with the same order: first the report,
            // then next*, then last*.
            int[] previousMonthByYMD = CalendarManager.getPreviousMonthByYMD(lastYearStart, lastMonthStart, lastDayStart);
            mTvtitle.setText(previousMonthByYMD[0] + "年" + previousMonthByYMD[1] + "月" + previousMonthByYMD[2] + "日-"
                     + lastYearStart + "年" + lastMonthStart  + "月" + lastDayStart +"日");
            callback(previousMonthByYMD[0], previousMonthByYMD[1], previousMonthByYMD[2], lastYearStart, lastMonthStart, lastDayStart);
            setNextDay(CalendarManager.getNextDayByYMD(lastYearStart, lastMonthStart, lastDayStart));
            setLastDay(CalendarManager.getPreviousDayByYMD(previousMonthByYMD[0], previousMonthByYMD[1], previousMonthByYMD[2]));
        }else if (current == YEAR) {
            // This is the year version of the week branch. After last* is rewritten, a day of 0 is
            // corrected below.
            int[] previousYearByYMD = CalendarManager.getPreviousYearByYMD(lastYearStart, lastMonthStart, lastDayStart);
            mTvtitle.setText(previousYearByYMD[0] + "年" + previousYearByYMD[1] + "月" + previousYearByYMD[2] + "日-"
                    + lastYearStart + "年" + lastMonthStart  + "月" + lastDayStart +"日");
            callback(previousYearByYMD[0], previousYearByYMD[1], previousYearByYMD[2], lastYearStart, lastMonthStart, lastDayStart);
            setNextDay(CalendarManager.getNextDayByYMD(lastYearStart, lastMonthStart, lastDayStart));
            setLastDay(CalendarManager.getPreviousDayByYMD(previousYearByYMD[0], previousYearByYMD[1], previousYearByYMD[2]));
            // A day of 0 is replaced by the length of the month before it, for example 0 in March
            // becomes 28 or 29 with the month set to February.
            if (lastDayStart == 0){
                lastDayStart = CalendarManager.getSumDayByYearMonth(lastYearStart, --lastMonthStart);
            }
        }

    }

    /**
     * This mirrors previous(). In the range modes the new range starts on next* and ends where
     * CalendarManager puts it. For example, if the shown range ends on the 14th, next* is the
     * 15th, so the new range starts on the 15th and last* becomes the 14th.
     */
    private void next() {
        if (current == DAY) {
            int[] nextDayByYMD = CalendarManager.getNextDayByYMD(currentYear, currentMonth, currentDay);
            currentYear = nextDayByYMD[0];
            currentMonth = nextDayByYMD[1];
            currentDay = nextDayByYMD[2];
            mTvtitle.setText(currentYear + "年" + currentMonth + "月" + currentDay + "日");
            callback(nextDayByYMD);
        } else if (current == WEEK) {
            // Only the end date is computed here. The start is the old next* date, so the title
            // and the report must use it before setNextDay replaces it.
            int[] nextWeekByYMD = CalendarManager.getNextWeekByYMD(nextYearStart, nextMonthStart, nextDayStart);
            mTvtitle.setText(nextYearStart + "年" + nextMonthStart + "月" + nextDayStart + "日-"
                    + nextWeekByYMD[0] + "年" + nextWeekByYMD[1] + "月" + nextWeekByYMD[2] + "日");
            // The old next* fields are the new range's start, so it is reported and the day before
            // it kept before they are replaced.
            callback(nextYearStart, nextMonthStart, nextDayStart, nextWeekByYMD[0], nextWeekByYMD[1], nextWeekByYMD[2]);
            setLastDay(CalendarManager.getPreviousDayByYMD(nextYearStart, nextMonthStart, nextDayStart));
            setNextDay(CalendarManager.getNextDayByYMD(nextWeekByYMD[0], nextWeekByYMD[1], nextWeekByYMD[2]));
        } else if (current == MONTH) {
            // This is the month version of the week branch, with the same order.
            int[] nextMonthByYMD = CalendarManager.getNextMonthByYMD(nextYearStart, nextMonthStart, nextDayStart);
            mTvtitle.setText(nextYearStart + "年" + nextMonthStart + "月" + nextDayStart + "日-"
                    + nextMonthByYMD[0] + "年" + nextMonthByYMD[1] + "月" + nextMonthByYMD[2] + "日");
            callback(nextYearStart, nextMonthStart, nextDayStart, nextMonthByYMD[0], nextMonthByYMD[1], nextMonthByYMD[2]);
            setLastDay(CalendarManager.getPreviousDayByYMD(nextYearStart, nextMonthStart, nextDayStart));
            setNextDay(CalendarManager.getNextDayByYMD(nextMonthByYMD[0], nextMonthByYMD[1], nextMonthByYMD[2]));
        }else if (current == YEAR) {
            // This is the year version of the week branch, with the same order.
            int[] nextYearByYMD = CalendarManager.getNextYearByYMD(nextYearStart, nextMonthStart, nextDayStart);
            mTvtitle.setText(nextYearStart + "年" + nextMonthStart + "月" + nextDayStart + "日-"
                    + nextYearByYMD[0] + "年" + nextYearByYMD[1] + "月" + nextYearByYMD[2] + "日");
            callback(nextYearStart, nextMonthStart, nextDayStart, nextYearByYMD[0], nextYearByYMD[1], nextYearByYMD[2]);
            setLastDay(CalendarManager.getPreviousDayByYMD(nextYearStart, nextMonthStart, nextDayStart));
            setNextDay(CalendarManager.getNextDayByYMD(nextYearByYMD[0], nextYearByYMD[1], nextYearByYMD[2]));
        }

    }

    /**
     * Steps in both directions are reported through onPrevious. Day mode passes three values
     * (year, month, day), and the range modes pass six (the start date, then the end date).
     */
    private void callback(int... args) {
        calendarListenner.onPrevious(args);
    }


}
