/*
 * Lets the user pick a birth date on three linked wheels for year, month and day. initView fills
 * the string lists, attaches each list to its wheel and records the centred entries in select_y,
 * select_m and select_d. After that, the item listeners keep those fields current. A year or month
 * change rebuilds the day wheel through updateDayList so that its length matches that month. A day
 * change only updates select_d. The three wheel fields must be bound before initView runs.
 */
package com.calrano.runmefit.ui.main.mine.personal.birthday;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.runmefit.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BirthdayActivity extends BaseActivity {

    @BindView(R.id.whv_year)
    WheelView whv_year;
    @BindView(R.id.whv_month)
    WheelView whv_month;
    @BindView(R.id.whv_day)
    WheelView whv_day;

    /**
     * Backing lists for the three wheels: index i on a wheel is entry i here, so each listener
     * maps a selected index straight to its string.
     */
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList= new ArrayList<>();
    private List<String> dayList= new ArrayList<>();

    /**
     * Zero-padded text of the current selections. updateDayList parses select_y and select_m, so
     * both must hold numeric strings before any year or month listener fires.
     */
    private String select_y;
    private String select_m;
    private String select_d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_birthday);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initData() {
    }

    /**
     * Appends to the lists without clearing them, so it must run only once per instance. A second
     * call would double every wheel. Years run from 1970 to 2049 because the bound is exclusive,
     * giving 80 entries. Months and days are zero-padded to two characters, so 7 becomes "07". The
     * day list starts with 31 entries and is later resized to the selected month.
     */
    private void initWheelViewData(){
        for (int i = 1970;i < 2050; i++){
            yearList.add(i + "");
        }
        for (int i=1;i<=12;i++){
            if (i < 10){
                monthList.add("0" + i);
            }else monthList.add(i+"");
        }
        for (int i=1;i <= 31;i++){
            if (i < 10){
                dayList.add("0" + i);
            }else dayList.add(i+"");
        }

    }

    /**
     * Rebuilds the day wheel for select_y and select_m while keeping the chosen day where it can.
     * clear() drops the current time, so only the given year, month and day 1 count; the month is
     * lowered by one because Calendar months start at 0. For "2000" and "02" the maximum is 29, so
     * a day index of 30 (day 31) is clamped to 28 and select_d becomes "29".
     */
    private void updateDayList(){
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(select_y), Integer.parseInt(select_m) - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The old index is read before the list is replaced, and the clamp keeps it inside the
        // new, possibly shorter list.
        int current = Math.min(whv_day.getCurrentItem(), max - 1);
        dayList.clear();
        for (int i=1;i <= max;i++){
            if (i < 10){
                dayList.add("0" + i);
            }else dayList.add(i+"");
        }
        // A new adapter is set so the wheel picks up the changed length.
        whv_day.setAdapter(new ArrayWheelAdapter(dayList));
        whv_day.setCurrentItem(current);
        select_d = dayList.get(current);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_birthday));
        initWheelViewData();
        whv_year.setCyclic(false);
        whv_year.setTextSize(33);
        whv_year.setItemsVisibleCount(3);
        whv_year.setGravity(Gravity.CENTER);
        whv_year.setDividerWidth(0);
        whv_year.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        whv_year.setTextColorOut(Color.parseColor("#000000"));
        whv_year.setAdapter(new ArrayWheelAdapter(yearList));
        // Seeded from the wheel's starting index, so select_y is valid before any listener calls
        // updateDayList, including the month listener.
        select_y = yearList.get(whv_year.getCurrentItem());
        whv_year.setOnItemSelectedListener( index -> {
            select_y = yearList.get(index);
            updateDayList();
        });

        whv_month.setCyclic(false);
        whv_month.setTextSize(33);
        whv_month.setItemsVisibleCount(3);
        whv_month.setGravity(Gravity.CENTER);
        whv_month.setDividerWidth(0);
        whv_month.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        whv_month.setTextColorOut(Color.parseColor("#000000"));
        whv_month.setAdapter(new ArrayWheelAdapter(monthList));
        select_m = monthList.get(whv_month.getCurrentItem());
        whv_month.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                select_m = monthList.get(index);
                updateDayList();
            }
        });

        whv_day.setCyclic(false);
        whv_day.setTextSize(33);
        whv_day.setItemsVisibleCount(3);
        whv_day.setGravity(Gravity.CENTER);
        whv_day.setDividerWidth(0);
        whv_day.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        whv_day.setTextColorOut(Color.parseColor("#000000"));
        whv_day.setAdapter(new ArrayWheelAdapter(dayList));
        select_d = dayList.get(whv_day.getCurrentItem());
        // A day change needs no rebuild, so this listener only records the text.
        whv_day.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                select_d = dayList.get(index);
            }
        });

    }
}
