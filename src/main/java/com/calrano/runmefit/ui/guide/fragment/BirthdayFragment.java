/*
 * Shows three wheel pickers for year, month and day of birth, all starting at today's date. When
 * the page is hidden, it writes the chosen date and an age derived from it into the shared
 * UserInfo. initView fills the year list from the current year down to 1920, the months 1 to 12,
 * and the days of the current month. Picking a year or a month rebuilds the day list for that year
 * and month. currentYear, currentMoth and currentDay follow the selection, and onHiddenChanged is
 * the only place they leave this fragment.
 */
package com.calrano.runmefit.ui.guide.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.calrano.base_library.base.BaseFragment;
import com.calrano.base_library.mvp.BasePresenter;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.UserInfo;
import com.calrano.runmefit.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BirthdayFragment extends BaseFragment {
    @BindView(R.id.whv_year)
    WheelView wheel_year;
    @BindView(R.id.whv_month)
    WheelView wheel_moth;
    @BindView(R.id.whv_day)
    WheelView wheel_day;

    /**
     * Shared by initView and both the year and month listeners; the listeners call set on it, so
     * after a pick it no longer holds today.
     */
    private Calendar calendarDefault;

    private int currentYear;
    /**
     * Natural month 1–12, unlike Calendar.MONTH, which counts from 0.
     */
    private int currentMoth;
    private int currentDay;
    private List<Integer> years;
    private List<Integer> moths;
    private List<Integer> days;
    private UserInfo userInfo;

    public BirthdayFragment() {
    }

    /**
     * userInfo is only written on hide; with the no-argument constructor it stays null and
     * onHiddenChanged writes nothing.
     */
    public BirthdayFragment(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_birthday;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        calendarDefault = Calendar.getInstance();
        //初始化年数据
        years = new ArrayList<>();
        // Newest year first, so index 0 is always the current year and scrolling down goes back in
        // time.
        for (int i = calendarDefault.get(Calendar.YEAR); i >= 1920; i--) {
            years.add(i);
        }
        wheel_year.setCyclic(false);
        wheel_year.setTextSize(40f);
        wheel_year.setItemsVisibleCount(3);
        wheel_year.setGravity(Gravity.CENTER);
        wheel_year.setDividerWidth(0);
        wheel_year.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheel_year.setTextColorOut(Color.parseColor("#4d000000"));
        ArrayWheelAdapter<Integer> wheel_year_adapter = new ArrayWheelAdapter<>(years);
        wheel_year.setAdapter(wheel_year_adapter);

        // The list starts at the current year, so this resolves to index 0.
        wheel_year.setCurrentItem(years.indexOf(calendarDefault.get(Calendar.YEAR)));
        //获取当前日历
        currentYear = calendarDefault.get(Calendar.YEAR);
        wheel_year.setOnItemSelectedListener(index -> {
            currentYear = years.get(index);

            // Calendar months count from 0, and day 0 rolls back to the last day of the month
            // before, so passing the natural month m with day 0 lands on the last day of natural
            // month m. For example, in a leap year currentMoth 2 becomes "March 0", which is
            // February 29, and the maximum is 29.
            calendarDefault.set(currentYear, currentMoth, 0);
            int dayMaximum = calendarDefault.getActualMaximum(Calendar.DAY_OF_MONTH);
            days.clear();
            for (int i = 0; i < dayMaximum; i++) {
                days.add(i + 1);
            }
            ArrayWheelAdapter<Integer> wheel_day_adapter = new ArrayWheelAdapter<>(days);
            wheel_day.setAdapter(wheel_day_adapter);
            // Reads the day at the wheel's current position from the rebuilt list, so currentDay
            // matches the new adapter.
            currentDay = days.get(wheel_day.getCurrentItem());
        });

        //初始化月数据
        moths = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            moths.add(i);
        }
        wheel_moth.setCyclic(false);
        wheel_moth.setTextSize(40f);
        wheel_moth.setItemsVisibleCount(3);
        wheel_moth.setGravity(Gravity.CENTER);
        wheel_moth.setDividerWidth(0);
        wheel_moth.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheel_moth.setTextColorOut(Color.parseColor("#4d000000"));
        ArrayWheelAdapter<Integer> wheel_moth_adapter = new ArrayWheelAdapter<>(moths);
        wheel_moth.setAdapter(wheel_moth_adapter);
        //默认为当前月份
        wheel_moth.setCurrentItem(calendarDefault.get(Calendar.MONTH));
        // Adds 1 to get the natural month that currentMoth and both listeners expect.
        currentMoth = calendarDefault.get(Calendar.MONTH) + 1;
        wheel_moth.setOnItemSelectedListener(index -> {
            //自然月+1
            currentMoth = moths.get(index);

            // Same day-count rebuild as the year listener, now driven by the newly picked natural
            // month.
            calendarDefault.set(currentYear, currentMoth, 0);
            int dayMaximum = calendarDefault.getActualMaximum(Calendar.DAY_OF_MONTH);
            days.clear();
            for (int i = 0; i < dayMaximum; i++) {
                days.add(i + 1);
            }
            ArrayWheelAdapter<Integer> wheel_day_adapter = new ArrayWheelAdapter<>(days);
            wheel_day.setAdapter(wheel_day_adapter);
            currentDay = days.get(wheel_day.getCurrentItem());
        });

        //初始化日数据
        days = new ArrayList<>();
        // calendarDefault still holds today here, so this is the length of the current month.
        int dayMaximum = calendarDefault.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayMaximum; i++) {
            days.add(i + 1);
        }
        wheel_day.setCyclic(false);
        wheel_day.setTextSize(40f);
        wheel_day.setItemsVisibleCount(3);
        wheel_day.setGravity(Gravity.CENTER);
        wheel_day.setDividerWidth(0);
        wheel_day.setTextColorCenter(Color.parseColor("#FF48B3C1"));
        wheel_day.setTextColorOut(Color.parseColor("#4d000000"));
        ArrayWheelAdapter<Integer> wheel_day_adapter = new ArrayWheelAdapter<>(days);
        wheel_day.setAdapter(wheel_day_adapter);
        //默认为当前日期
        wheel_day.setCurrentItem(calendarDefault.get(Calendar.DAY_OF_MONTH) - 1);
        currentDay = calendarDefault.get(Calendar.DAY_OF_MONTH);
        wheel_day.setOnItemSelectedListener(index -> {
            currentDay = days.get(index);
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the page is hidden, which is when the guide moves on from it.
        if (hidden && userInfo != null) {
            userInfo.setBirthday_y(currentYear);
            userInfo.setBirthday_m(currentMoth);
            userInfo.setBirthday_d(currentDay);
            //计算age
            SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM-dd");//设置格式
            // Built without zero padding, e.g. "1990-3-5"; SimpleDateFormat's numeric fields still
            // accept single digits when parsing.
            String date = currentYear + "-" + currentMoth + "-" + currentDay;//String类型的时间
            Date date1 = null;
            try {
                date1 = sdp.parse(date);//转date类型
            } catch (Exception e) {
                e.printStackTrace();
            }
            int age = DateUtils.getAgeByBirth(date1);
            userInfo.setAge(age);
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

}
