/*
 * Shows a year, month and day picker that only offers dates from the current month of last year up
 * to today. The year wheel holds last year and this year, and the month and day wheels are
 * refilled whenever a wheel above them changes, so no date after today can be picked. The
 * constructor stores the title and the starting date, and onCreate builds the wheels from that
 * date and reads the first selection into currentYear, currentMoth and currentDay. The wheel
 * listeners keep those three fields in step with the wheels. Pressing OK passes the three fields,
 * with a 1-based month, to the listener set through setOnDateWheelDialogSuccessListener.
 */
package com.calrano.runmefit.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PeriodWheelViewDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String title;   //标题
    /**
     * These hold the year, 1-based month and day of month that OK reports; onCreate sets them, and
     * every wheel listener updates them.
     */
    private int currentYear,currentMoth,currentDay; //当前选中年，月，日
    /**
     * calendarDefault is read once in initWheelView, so "today" stays fixed for as long as the
     * dialog lives, even past midnight.
     */
    private Calendar calendar,calendarDefault;    //传入的默认日期，当前日期
    private TextView tv_title;
    private WheelView wheel_year,wheel_moth,wheel_day;
    /**
     * These are the lists behind the three wheel adapters, so position i on a wheel is element i
     * of its list; moths and days are cleared, refilled and given a new adapter each time.
     */
    private List<Integer> years,moths,days;

    private OnDateWheelDialogSuccessListener onDateWheelDialogSuccessListener;
    private String currentTime;

    public void setOnDateWheelDialogSuccessListener(OnDateWheelDialogSuccessListener onDateWheelDialogSuccessListener) {
        this.onDateWheelDialogSuccessListener = onDateWheelDialogSuccessListener;
    }

    /**
     * Only stores its arguments; the wheels are built in onCreate, where the year and month of
     * calendar are looked up with indexOf, so calendar should fall between the current month of
     * last year and today.
     */
    public PeriodWheelViewDialog(Context context, String title, Calendar calendar) {
        super(context, R.style.myDialogStyle);
        this.context = context;
        this.title = title;
        this.calendar = calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheel_date);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText(title);
        initWheelView();
        // The starting selection is read back from the wheels rather than from calendar, so the
        // fields match what is actually shown.
        currentYear = years.get(wheel_year.getCurrentItem());
        currentMoth = moths.get(wheel_moth.getCurrentItem());
        currentDay = days.get(wheel_day.getCurrentItem());
    }

    /**
     * Builds the year, then month, then day wheel; the year and month listeners use wheel_moth,
     * wheel_day, moths and days, which are assigned later in this method, so those listeners must
     * not fire before it returns.
     */
    private void initWheelView(){
        calendarDefault = Calendar.getInstance();
        //年
        years = new ArrayList<>();
        // The loop yields two entries, last year at index 0 and this year at index 1.
        for (int i = calendarDefault.get(Calendar.YEAR)-1; i <= calendarDefault.get(Calendar.YEAR); i++){
            years.add(i);
        }
        wheel_year = findViewById(R.id.wheel_year);
        wheel_year.setCyclic(false);
        wheel_year.setTextSize(20);
        wheel_year.setItemsVisibleCount(3);
        wheel_year.setGravity(Gravity.CENTER);
        wheel_year.setDividerWidth(0);
        wheel_year.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheel_year.setTextColorOut(Color.parseColor("#4d000000"));
        wheel_year.setAdapter(new ArrayWheelAdapter(years));
        wheel_year.setCurrentItem(years.indexOf(calendar.get(Calendar.YEAR)));
        // Picking last year gives months from the current month number to 12 with the first one
        // selected and that month's full count of days; picking this year gives months 1 to now
        // with the last one selected, and days stop at today when that is the current month.
        wheel_year.setOnItemSelectedListener(index -> {
            currentYear = years.get(index);
            LogUtils.e("*************",("index = "+index));
            if(currentYear != calendarDefault.get(Calendar.YEAR)){                                                           //1.选择非当前年
                moths.clear();
                for(int i=calendarDefault.get(Calendar.MONTH); i < 12; i++){
                    moths.add(i+1);
                }
                wheel_moth.setAdapter(new ArrayWheelAdapter(moths));
                wheel_moth.setCurrentItem(0);
                currentMoth = moths.get(wheel_moth.getCurrentItem()); //月1月开始
                // The month is passed as currentMoth-1, the 0-based form Calendar.MONTH uses, just
                // as the other listeners pass it.
                int dayMonth = DateUtils.getTotalDayByYearAndMonth(currentYear,currentMoth-1);      //月1月开始
                days.clear();
                for(int i=0; i<dayMonth; i++){
                    days.add(i+1);
                }
                wheel_day.setAdapter(new ArrayWheelAdapter(days));
                currentDay = days.get(wheel_day.getCurrentItem());
            }else{                                                                                 //2.选择当前年
                moths.clear();
                for(int i=0; i<=calendarDefault.get(Calendar.MONTH); i++){  //包含当前月
                    moths.add(i+1);
                }
                wheel_moth.setAdapter(new ArrayWheelAdapter(moths));
                wheel_moth.setCurrentItem(moths.size()-1);
                currentMoth = moths.get(wheel_moth.getCurrentItem());       //月1月开始
                // For example, with the current month at MONTH 4, moths is 1..5, the last item 5
                // is selected, and 5 equals 4+1, so this branch runs.
                if(currentMoth == (calendarDefault.get(Calendar.MONTH)+1)){     //选择当前月
                    days.clear();
                    for(int i=0; i<calendarDefault.get(Calendar.DATE); i++){
                        days.add(i+1);
                    }
                    wheel_day.setAdapter(new ArrayWheelAdapter(days));
                    // Selecting the last entry puts the day wheel on today.
                    wheel_day.setCurrentItem(days.size()-1);
                }else{                  //非当前月
                    int dayMonth = DateUtils.getTotalDayByYearAndMonth(currentYear,currentMoth-1);  //月1月开始
                    days.clear();
                    for(int i=0; i<dayMonth; i++){
                        days.add(i+1);
                    }
                    wheel_day.setAdapter(new ArrayWheelAdapter(days));
                }
                currentDay = days.get(wheel_day.getCurrentItem());
            }
        });

        //月
        moths = new ArrayList<>();
        // Starts with the months of the passed calendar's year: last year from the current month
        // number up to 12, this year from 1 up to and including the current month.
        if(calendar.get(Calendar.YEAR) != calendarDefault.get(Calendar.YEAR)){
            for(int i=calendarDefault.get(Calendar.MONTH); i < 12; i++){
                moths.add(i+1);
            }
        }else{
            for(int i=1; i <= (calendarDefault.get(Calendar.MONTH)+ 1); i++){   //包含当前月
                moths.add(i);
            }
        }
        wheel_moth = findViewById(R.id.wheel_moth);
        wheel_moth.setCyclic(false);
        wheel_moth.setTextSize(20);
        wheel_moth.setItemsVisibleCount(3);
        wheel_moth.setGravity(Gravity.CENTER);
        wheel_moth.setDividerWidth(0);
        wheel_moth.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheel_moth.setTextColorOut(Color.parseColor("#4d000000"));
        wheel_moth.setAdapter(new ArrayWheelAdapter(moths));
        // Selects the item that holds the passed calendar's 1-based month. For example,
        // MONTH = 4 selects the item for month 5.
        wheel_moth.setCurrentItem(moths.indexOf(calendar.get(Calendar.MONTH)+1));
        // Whether the chosen month is the current one depends on currentYear as well, which
        // onCreate or the year listener has set; for example, this year, month 5 as the current
        // month and today the 12th give days 1..12 with 12 selected.
        wheel_moth.setOnItemSelectedListener(index -> {
            currentMoth = moths.get(index);
            if( (currentYear == calendarDefault.get(Calendar.YEAR)) && (currentMoth == (calendarDefault.get(Calendar.MONTH)+1))  ){    //选择当前月
                days.clear();
                for(int i=0; i<calendarDefault.get(Calendar.DATE); i++){
                    days.add(i+1);
                }
                wheel_day.setAdapter(new ArrayWheelAdapter(days));
                wheel_day.setCurrentItem(days.size()-1);
            }else{                                                                  //选择非当前月
                int dayMonth = DateUtils.getTotalDayByYearAndMonth(currentYear,currentMoth-1);
                days.clear();
                for(int i=0; i<dayMonth; i++){
                    days.add(i+1);
                }
                wheel_day.setAdapter(new ArrayWheelAdapter(days));
            }
            // The day is read back after the adapter swap, so currentDay matches the position the
            // day wheel ends on.
            currentDay = days.get(wheel_day.getCurrentItem());
        });

        //日
        days = new ArrayList<>();
        calendarDefault.getActualMaximum(Calendar.DATE);
        // Days run 1..today in the current month, otherwise over the whole of the month shown.
        int dayCount = calendarDefault.get(Calendar.DATE);
        if(calendar.get(Calendar.YEAR) != calendarDefault.get(Calendar.YEAR)
                || calendar.get(Calendar.MONTH) != calendarDefault.get(Calendar.MONTH)){
            // getActualMaximum gives the real length of the month in calendar; for example,
            // February of a leap year gives 29 entries.
            dayCount = calendar.getActualMaximum(Calendar.DATE);
        }
        for(int i=0; i<dayCount; i++){
            days.add(i+1);
        }
        wheel_day = findViewById(R.id.wheel_day);
        wheel_day.setCyclic(false);
        wheel_day.setTextSize(20);
        wheel_day.setItemsVisibleCount(3);
        wheel_day.setGravity(Gravity.CENTER);
        wheel_day.setDividerWidth(0);
        wheel_day.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheel_day.setTextColorOut(Color.parseColor("#4d000000"));
        wheel_day.setAdapter(new ArrayWheelAdapter(days));
        // DAY_OF_MONTH is 1-based and days starts at 1, so day 12 maps to index 11.
        wheel_day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH)-1);
        wheel_day.setOnItemSelectedListener(index -> {
            currentDay = days.get(index);
        });
    }

    /**
     * Call this instead of show() alone; the window is centred and its width set to 85% of the
     * display after show(), for example 1080 px × 0.85 = 918 px, with the int cast dropping any
     * fraction.
     */
    public void showDialog(){
        show();
        Window window = this.getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int)(display.getWidth() * 0.85);
        window.setAttributes(params);
    }

    private void setMothContent(int year){
        //月
        if(year != calendarDefault.get(Calendar.YEAR)){
            //选择非当前年
            moths.clear();
            for(int i=calendarDefault.get(Calendar.MONTH); i < 12; i++){
                moths.add(i+1);
            }
            wheel_moth.setAdapter(new ArrayWheelAdapter(moths));
            wheel_moth.setCurrentItem(0);
            currentMoth = moths.get(wheel_moth.getCurrentItem()); //月1月开始
        }else{
            //选择当前年
            moths.clear();
            for(int i=0; i<=calendarDefault.get(Calendar.MONTH); i++){
                moths.add(i+1);
            }
            wheel_moth.setAdapter(new ArrayWheelAdapter(moths));
            wheel_moth.setCurrentItem(moths.size()-1);
            currentMoth = moths.get(wheel_moth.getCurrentItem());       //月1月开始
            if(currentMoth == calendarDefault.get(Calendar.MONTH)){     //选择当前月
                days.clear();
                for(int i=0; i<calendarDefault.get(Calendar.DATE); i++){
                    days.add(i+1);
                }
                wheel_day.setAdapter(new ArrayWheelAdapter(days));
                wheel_day.setCurrentItem(days.size()-1);
            }else{
                int dayMonth = DateUtils.getTotalDayByYearAndMonth(currentYear,currentMoth);
                days.clear();
                for(int i=0; i<dayMonth; i++){
                    days.add(i+1);
                }
                wheel_day.setAdapter(new ArrayWheelAdapter(days));
            }
            currentDay = days.get(wheel_day.getCurrentItem());
        }
    }

    @Override
    public void onClick(View view) {
        // Cancel closes without reporting, while OK hands the three current fields to the listener
        // before dismissing.
        switch (view.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                onDateWheelDialogSuccessListener.onDateWheelSuccess(currentYear,currentMoth,currentDay);
                dismiss();
                break;
        }
    }

    /**
     * year is the full year, month runs from 1 to 12 and day is the day of the month, taken as-is
     * from currentYear, currentMoth and currentDay.
     */
    public interface OnDateWheelDialogSuccessListener{
        void onDateWheelSuccess(int year, int month ,int day);
    }
}
