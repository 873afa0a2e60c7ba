/*
 * Lets the user pick a year, month and day on three wheels, starting at a given Calendar, and
 * reports the choice as plain numbers. initWheelView builds the lists: years from the current year
 * down to 1920, months 1 to 12, and the days of the starting month. It then positions the wheels
 * from the passed Calendar. Changing the year or month rebuilds the day list for the new month
 * length. The three current* fields track the selection and are read on OK, and onCreate seeds
 * them once the wheels exist, so OK works even if nothing is scrolled.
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

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.calrano.runmefit.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWheelViewDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String title;
    private Calendar calendar;
    private TextView tv_title;

    /**
     * Scratch Calendar used only to work out month lengths when the year or month changes; the
     * passed calendar only sets the starting position.
     */
    private Calendar calendarDefault;
    private WheelView wheel_year;
    private WheelView wheel_moth;
    private WheelView wheel_day;
    private List<Integer> years;
    private List<Integer> moths;
    private List<Integer> days;

    /**
     * Hold the selection as it appears on the wheels: a full year, a month from 1 to 12 and a day
     * from 1 upward.
     */
    private int currentYear;
    private int currentMoth;
    private int currentDay;
    private String currentTime;

    private OnDateWheelDialogSuccessListener onDateWheelDialogSuccessListener;

    public void setOnDateWheelDialogSuccessListener(OnDateWheelDialogSuccessListener onDateWheelDialogSuccessListener) {
        this.onDateWheelDialogSuccessListener = onDateWheelDialogSuccessListener;
    }

    public DateWheelViewDialog(@NonNull Context context, String title, Calendar calendar) {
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

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        initWheelView();

        // Must run after initWheelView, which creates the lists and wheels, so the selection is
        // seeded from their initial positions.
        currentYear = years.get(wheel_year.getCurrentItem());
        currentMoth = moths.get(wheel_moth.getCurrentItem());
        currentDay = days.get(wheel_day.getCurrentItem());
    }

    private void initWheelView() {
        calendarDefault = Calendar.getInstance();

        //WheelView--年份
        years = new ArrayList<>();
        int curreYear = calendarDefault.get(Calendar.YEAR);
        // Newest first, so index 0 is the current year and the last index is 1920.
        for (int i = curreYear; i >= 1920; i--) {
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

        wheel_year.setOnItemSelectedListener(index -> {
            currentYear = years.get(index);

            // currentMoth is 1-based while Calendar months are 0-based, so this sets day 0 of the
            // following month. The lenient Calendar rolls that back to the last day of the chosen
            // month. For a leap year and month 2, it lands on February 29, so maxDays is 29.
            calendarDefault.set(currentYear, currentMoth, 0);

            int maxDays = calendarDefault.getActualMaximum(Calendar.DAY_OF_MONTH);

            days.clear();
            for (int i = 0; i < maxDays; i++) {
                days.add(i + 1);
            }

            // Setting a new adapter reloads the day wheel with the new count; the day is then
            // re-read from the wheel's current position.
            wheel_day.setAdapter(new ArrayWheelAdapter(days));

            currentDay = days.get(wheel_day.getCurrentItem());
        });

        //WheelView--月份
        moths = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            moths.add(i);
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
        // Calendar.MONTH is 0-based, which matches the index into moths: MONTH 0 selects entry 1.
        wheel_moth.setCurrentItem(calendar.get(Calendar.MONTH));

        wheel_moth.setOnItemSelectedListener(index -> {
            currentMoth = moths.get(index);

            // Uses the same day-0 rollover as the year listener, with the month just picked.
            calendarDefault.set(currentYear, currentMoth, 0);

            int maxDays = calendarDefault.getActualMaximum(Calendar.DAY_OF_MONTH);

            days.clear();
            for (int i = 0; i < maxDays; i++) {
                days.add(i + 1);
            }

            wheel_day.setAdapter(new ArrayWheelAdapter(days));

            currentDay = days.get(wheel_day.getCurrentItem());
        });

        //WheelView--日期
        days = new ArrayList<>();
        // The first day count comes from the passed calendar's own month, e.g. 30 for a calendar
        // set in April.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < maxDays; i++) {
            days.add(i + 1);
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
        // Day of month is 1-based and the list starts at 1, so day 15 sits at index 14.
        wheel_day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);

        wheel_day.setOnItemSelectedListener(index -> {
            currentDay = days.get(index);
        });
    }

    public void showDialog() {
        show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        lp = getWindow().getAttributes();
        lp.width = (int) (d.getWidth() * 0.85); //弹窗宽度为屏幕的0.85倍
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // Reports the month as 1 to 12, not in Calendar's 0-based form. The listener is
                // called without a null check, so it must be set before OK is tapped.
                onDateWheelDialogSuccessListener.onDateWheelSuccess(currentYear, currentMoth, currentDay);
                dismiss();
                break;
        }
    }

    public interface OnDateWheelDialogSuccessListener {
        void onDateWheelSuccess(int year, int moth, int day);
    }
}
