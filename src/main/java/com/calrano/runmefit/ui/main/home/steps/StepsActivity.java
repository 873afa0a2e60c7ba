/*
 * Shows step counts from the local step database as a bar chart over a chosen window: one day by
 * hour, seven or thirty days by date, or twelve months by month, along with the window's total.
 * The calendar field marks the window's last day (or month) and is shared by the tab listener, the
 * previous/next handlers and the loaders. Each onTabSelect* method derives the window start and
 * writes the date label. It then queries records through getStepDataByDays or getStepDataByMonth,
 * folds them into per-slot totals with a decodeDataOf* method, and sets the axis formatter and
 * chart values. Paging moves calendar by one window and reruns the current tab's loader; selecting
 * a tab resets calendar to now.
 */
package com.calrano.runmefit.ui.main.home.steps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.StepInfo;
import com.calrano.runmefit.data.dao.utils.StepInfoDaoUtil;
import com.calrano.runmefit.data.entity.TabEntity;
import com.calrano.runmefit.views.calender.CalendarListenner;
import com.calrano.runmefit.utils.ListUtils;
import com.calrano.runmefit.views.mpchart.DayAxisValueFormatter;
import com.calrano.runmefit.views.mpchart.MyAxisValueFormatter;
import com.calrano.runmefit.views.mpchart.XYMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StepsActivity extends BaseActivity implements CalendarListenner {

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.tv_date)
    TextView        tv_date;
    @BindView(R.id.iv_previous)
    ImageView       iv_previous;
    @BindView(R.id.iv_next)
    ImageView       iv_next;
    @BindView(R.id.bar_char)
    BarChart        bar_char;
    @BindView(R.id.tv_total_steps)
    TextView        tv_total_steps;

    /**
     * Four tab labels in the order day, week, month, year; a tab's index is the value stored in
     * tabPosition.
     */
    private ArrayList<CustomTabEntity> tabEntities;
    /**
     * 0 day, 1 week, 2 month, 3 year; onClickPrevious and onClickNext read it to pick the step
     * size and the loader to rerun.
     */
    private int                tabPosition;
    private StepInfoDaoUtil    stepDaoUtil;
    /**
     * Reused buffer; every loader clears it first so records from the previous window do not carry
     * over into the new totals.
     */
    private List<StepInfo>     stepInfoList;
    /**
     * Per-slot step totals of the current window; a value's list index is its bar's x position,
     * and the displayed total is their sum.
     */
    private List<Integer>      listChartData;
    /**
     * Last day of the shown window (the shown day itself on the day tab, the last month on the
     * year tab); paging shifts it and the loaders and decoders read it.
     */
    private Calendar           calendar;

    public StepsActivity() {
        // Starts at the day tab, matching the tab selected and loaded in initView.
        this.tabPosition = 0;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.title_steps));

        stepDaoUtil = new StepInfoDaoUtil(this);

        // Must exist before onTabSelectDay runs below, since every loader calls clear on it.
        stepInfoList = new ArrayList<>();
        tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_day)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_week)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_moth)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_year)));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                // A fresh calendar means switching tabs drops any paging and always shows the
                // window ending today.
                calendar = Calendar.getInstance();
                switch (position) {
                    case 0:
                        onTabSelectDay();
                        // Redraw after the data set was replaced or updated.
                        bar_char.invalidate();
                        break;
                    case 1:
                        onTabSelectWeek();
                        bar_char.invalidate();
                        break;
                    case 2:
                        onTabSelectMonth();
                        bar_char.invalidate();
                        break;
                    case 3:
                        onTabSelectYear();
                        bar_char.invalidate();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(0);

        // Order matters: calendar must be set before the loader reads it, and the chart must be
        // configured before data is attached.
        calendar = Calendar.getInstance();
        initBarChart();
        setXAxisFormatter(0, calendar);
        onTabSelectDay();
    }

    @OnClick({R.id.iv_previous, R.id.iv_next})
    public void onClick(View view) {
        // Both arrows share this handler; the view id picks the direction.
        switch (view.getId()) {
            case R.id.iv_previous:
                onClickPrevious();
                break;
            case R.id.iv_next:
                onClickNext();
                break;
        }
    }

    /**
     * 初始化图表
     */
    private void initBarChart() {
        bar_char.setDrawBarShadow(false);
        bar_char.setDrawValueAboveBar(true);
        bar_char.getDescription().setEnabled(false);
        bar_char.setPinchZoom(false);
        bar_char.setDrawGridBackground(false);

        // x轴设置
        XAxis xAxis = bar_char.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole x values, which are the integer list indices used as
        // bar positions.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5);

        // y轴设置
        YAxis rightAxis = bar_char.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawZeroLine(false);//不绘制0刻度线
        rightAxis.setValueFormatter(new MyAxisValueFormatter());
        rightAxis.enableGridDashedLine(4f, 4f, 0f);
        // Forces exactly three evenly spaced labels from 0 to the top of the range.
        rightAxis.setLabelCount(3, true);
        // Bars are measured from zero rather than from the smallest value in the window.
        rightAxis.setAxisMinimum(0f);

        YAxis leftAxis = bar_char.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);//不绘制0刻度线

        leftAxis.enableGridDashedLine(4f, 4f, 0f);
        leftAxis.setLabelCount(3, true);
        leftAxis.setAxisMinimum(0f);


        com.github.mikephil.charting.components.Legend l = bar_char.getLegend();
        l.setEnabled(false);
        bar_char.setScaleEnabled(false);
        // The left axis is switched off after setup, so only the right axis and its formatter show
        // values.
        bar_char.getAxisLeft().setEnabled(false);

    }

    /**
     * 设置X轴 的标签
     */
    private void setXAxisFormatter(int dataType, Calendar calendar) {
        // dataType is 0 for day, 1 for week and month, 3 for year; the calendar passed is the
        // window's first day for week, month and year, and the shown day for the day tab.
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(dataType, calendar);
        bar_char.getXAxis().setValueFormatter(xAxisFormatter);

        // The marker uses the same formatter, so its popup labels match the axis labels.
        XYMarkerView mv = new XYMarkerView(this,xAxisFormatter);
        mv.setChartView(bar_char); // For bounds control
        mv.setDateFormat(dataType);
        bar_char.setMarker(mv);
        // Replays a 500 ms vertical animation each time a window is loaded.
        bar_char.animateY(500);
    }


    private void setChartData() {
        // Each bar's x is its index in listChartData, so the 24 hours become x 0 to 23 and a
        // 30-day window becomes x 0 to 29.
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < listChartData.size(); i++) {
            values.add(new BarEntry(i, listChartData.get(i).intValue()));
        }

        // After the first load the existing data set is updated in place and keeps its fill and
        // width; both notify calls make the data and chart recompute their ranges before callers
        // invalidate.
        if (bar_char.getData() != null && bar_char.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) bar_char.getData().getDataSetByIndex(0);
            set1.setValues(values);
            bar_char.getData().notifyDataChanged();
            bar_char.notifyDataSetChanged();
        } else {
            // First load only: values are not drawn on the bars, and each bar gets a two-colour
            // gradient fill taken from the colour resources.
            BarDataSet set = new BarDataSet(values, " ");
            set.setDrawIcons(false);
            set.setDrawValues(false);
            int start_c = ContextCompat.getColor(this, R.color.chart_step_end);
            int end_c = ContextCompat.getColor(this, R.color.chart_step_start);
            List<Fill> fills = new ArrayList<>();
            fills.add(new Fill(start_c, end_c));
            set.setFills(fills);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData dataBar = new BarData(dataSets);
            dataBar.setValueTextSize(10f);
            // Each bar takes half of its one-unit x slot.
            dataBar.setBarWidth(0.5f);
            bar_char.setData(dataBar);
        }

    }

    /**
     * 向前翻页
     */
    private void onClickPrevious() {
        // Each step equals the window length, so the new window ends on the day before the old
        // window's first day. For a week, moving back 7 days from an end on the 10th gives a new
        // end on the 3rd.
        switch (tabPosition) {
            case 0:
                calendar.add(Calendar.DATE, -1);
                onTabSelectDay();
                bar_char.invalidate();
                break;
            case 1:
                calendar.add(Calendar.DATE, -7);
                onTabSelectWeek();
                bar_char.invalidate();
                break;
            case 2:
                calendar.add(Calendar.DATE, -30);
                onTabSelectMonth();
                bar_char.invalidate();
                break;
            case 3:
                // The year window steps by whole months, so month lengths do not affect the shift.
                calendar.add(Calendar.MONTH, -12);
                onTabSelectYear();
                bar_char.invalidate();
                break;
        }

    }

    private void onClickNext() {
        Calendar cal = Calendar.getInstance();
        // The comparison includes time of day. If it is now 14:00 on the 10th, cal is the 9th at
        // 14:00; a calendar on the 9th with an earlier time passes and moves to the 10th. A second
        // press then fails, because the 10th is after cal.
        cal.add(Calendar.DATE, -1);
        switch (tabPosition) {
            case 0:
                if (!calendar.after(cal)) {
                    calendar.add(Calendar.DATE, 1);
                    onTabSelectDay();
                    bar_char.invalidate();
                }
                break;
            case 1:
                if (!calendar.after(cal)) {
                    calendar.add(Calendar.DATE, 7);
                    onTabSelectWeek();
                    bar_char.invalidate();
                }
                break;
            case 2:
                if (!calendar.after(cal)) {
                    calendar.add(Calendar.DATE, 30);
                    onTabSelectMonth();
                    bar_char.invalidate();
                }
                break;
            case 3:
                if (!calendar.after(cal)) {
                    calendar.add(Calendar.MONTH, 12);
                    onTabSelectYear();
                    bar_char.invalidate();
                }
                break;
        }
    }

    private void onTabSelectDay() {
        this.stepInfoList.clear();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        tv_date.setText(year + "/" + month + "/" + day);
        /*获取一天的数据*/
        stepInfoList.addAll(this.getStepDataByDays(year, month, day, 1));
        this.listChartData = decodeDataOfDay(stepInfoList);
        // The day tab gives the formatter the shown date itself, not a computed start.
        setXAxisFormatter(0, calendar);
        setChartData();

        //设置步数总和的值
        int total_step = 0;
        // The total is summed from the same per-slot values the bars show.
        for (int i = 0; i < listChartData.size(); i++) {
            total_step = total_step + listChartData.get(i);
        }
        tv_total_steps.setText(total_step + "");
    }

    private void onTabSelectWeek() {
        this.stepInfoList.clear();
        int year_end = calendar.get(Calendar.YEAR);
        int month_end = calendar.get(Calendar.MONTH) + 1;
        int day_end = calendar.get(Calendar.DATE);
        Calendar startCal = Calendar.getInstance();
        // Copies calendar's date, converting the month back to 0-based, while keeping the current
        // time of day.
        startCal.set(year_end, month_end - 1, day_end);
        // Minus 6 gives a 7-day window counting both ends: an end on the 10th starts on the 4th.
        startCal.add(Calendar.DATE, -6);
        int year_start = startCal.get(Calendar.YEAR);
        int month_start_start = startCal.get(Calendar.MONTH) + 1;
        int day_start_start = startCal.get(Calendar.DATE);
        this.tv_date.setText(year_start + "/" + month_start_start + "/" + day_start_start + " - " + year_end + "/" + month_end + "/" + day_end);
        /*获取的是七天的数据*/
        this.stepInfoList.addAll(this.getStepDataByDays(year_end, month_end, day_end, 7));
        this.listChartData = decodeDataOfWeek(stepInfoList);
        // The formatter gets the window's first day so labels run forward from it.
        setXAxisFormatter(1, startCal);
        setChartData();
        //设置步数总和的值
        int total_step = 0;
        for (int i = 0; i < listChartData.size(); i++) {
            total_step = total_step + listChartData.get(i);
        }
        tv_total_steps.setText(total_step + "");

    }

    private void onTabSelectMonth() {
        this.stepInfoList.clear();
        int year_end = calendar.get(Calendar.YEAR);
        int month_end = calendar.get(Calendar.MONTH) + 1;
        int day_end = calendar.get(Calendar.DATE);
        Calendar startCal = Calendar.getInstance();
        startCal.set(year_end, month_end - 1, day_end);
        // Minus 29 gives 30 days counting both ends: an end on the 30th starts on the 1st.
        startCal.add(Calendar.DATE, -29);

        int year_start = startCal.get(Calendar.YEAR);
        int month_start = startCal.get(Calendar.MONTH) + 1;
        int day_start = startCal.get(Calendar.DATE);

        this.tv_date.setText(year_start + "/" + month_start + "/" + day_start + " - " + year_end + "/" + month_end + "/" + day_end);
        /*获取应该返回30天的数据，如果前面的日期没有数据则返回0*/
        this.stepInfoList.addAll(this.getStepDataByDays(year_end, month_end, day_end, 30));
        this.listChartData = decodeDataOfMonth(stepInfoList);
        // The month tab reuses the week's dataType 1.
        setXAxisFormatter(1, startCal);
        setChartData();
        //设置步数总和的值
        int total_step = 0;
        for (int i = 0; i < listChartData.size(); i++) {
            total_step = total_step + listChartData.get(i);
        }
        tv_total_steps.setText(total_step + "");
    }

    private void onTabSelectYear() {
        this.stepInfoList.clear();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        Calendar startCal = Calendar.getInstance();
        // month is 1-based here but set takes a 0-based month, and day 0 rolls back one day; with
        // month 3 this lands on the last day of 1-based month 3.
        startCal.set(year, month, 0);
        // Going back 11 months covers 12 months counting both ends: an end in month 3 starts in
        // month 4 of the year before.
        startCal.add(Calendar.MONTH, -11);

        int year_start = startCal.get(Calendar.YEAR);
        int month_start = startCal.get(Calendar.MONTH) + 1;

        this.tv_date.setText(year_start + "/" + month_start + " - " + year + "/" + month);
        // Loads the 12 months counted back from the calendar's month.
        this.stepInfoList.addAll(this.getStepDataByMonth(year, month, 12));
        this.listChartData = decodeDataOfYear(stepInfoList);
        setXAxisFormatter(3, startCal);
        setChartData();
        //设置步数总和的值
        int total_step = 0;
        for (int i = 0; i < listChartData.size(); i++) {
            total_step = total_step + listChartData.get(i);
        }
        tv_total_steps.setText(total_step + "");
    }

    /**
     * Queries one date at a time, walking back from the given end date, so results come newest
     * date first; with day_number 7 and an end on the 10th it reads the 10th down to the 4th.
     */
    private List<StepInfo> getStepDataByDays(int year, int month, int day, int day_number) {
        List<StepInfo> stepList = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        // month arrives 1-based, while Calendar months are 0-based.
        cal.set(year, month - 1, day);
        for (int i = 0; i < day_number; i++) {
            int getYear = cal.get(Calendar.YEAR);
            int getMonth = cal.get(Calendar.MONTH) + 1;
            int getDay = cal.get(Calendar.DATE);
            LogUtils.e("StepActivity", "正在读取： " + getYear + "-" + getMonth + "-" + getDay + " 的数据");
            stepList.addAll(stepDaoUtil.queryStepInfoByDate(getYear, getMonth, getDay));
            cal.add(Calendar.DATE, -1);//天数减一
        }
        LogUtils.e("StepActivity", "从数据库读取了 " + stepList.size() + " 条数据");
        return stepList;
    }

    private List<StepInfo> getStepDataByMonth(int year, int month, int month_number) {
        List<StepInfo> stepList = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        // Stepping back with add(MONTH, -1) clamps a month-end day to the shorter previous month
        // but stays inside that month, so each query gets the right year and month.
        cal.set(year, month, 0);  //设为该月的最后一天
        for (int i = 0; i < month_number; i++) {
            int getYear = cal.get(Calendar.YEAR);
            int getMonth = cal.get(Calendar.MONTH) + 1;
            LogUtils.e("StepActivity", "正在读取： " + getYear + "-" + getMonth + " 的数据");
            stepList.addAll(stepDaoUtil.queryStepInfoByMonth(getYear, getMonth));
            cal.add(Calendar.MONTH, -1);//月份减一
        }
        LogUtils.e("StepActivity", "从数据库读取了 " + stepList.size() + " 条数据");
        return stepList;
    }

    /**
     * Sums step counts per hour: two records for hour 8 with 300 and 200 steps give slot 8 the
     * value 500. Records whose hour falls outside 0 to 23 are never read into the list.
     */
    private List<Integer> decodeDataOfDay(List<StepInfo> stepInfoList) {
        Map<Integer, Integer> map_data = new TreeMap<>();
        for (StepInfo bean : stepInfoList) {
            int mKey = bean.getHour();
            if (map_data.containsKey(mKey)) {
                int value = map_data.get(mKey);
                map_data.put(mKey, value + bean.getStepCount());
            } else {
                map_data.put(mKey, bean.getStepCount());
            }
        }
        List<Integer> listData = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            Integer hourValue = map_data.get(i);
            listData.add(hourValue == null ? 0 : hourValue);
        }
        // Each hour 0-23 has its own slot; hours with no records stay 0, so the list has 24
        // entries.
        return listData;
    }

    private List<Integer> decodeDataOfWeek(List<StepInfo> stepInfoList) {
        Map<String, Integer> map_data = new TreeMap<>();
        for (StepInfo bean : stepInfoList) {
            int mKey = bean.getYear();
            // Key is the year plus two-digit month and day; month 3, day 5 appends "0305". The
            // fixed width keeps the TreeMap in date order.
            String key = mKey + String.format("%02d", bean.getMonth()) + String.format("%02d", bean.getDay());
            if (map_data.containsKey(key)) {
                int value = map_data.get(key);
                map_data.put(key, value + bean.getStepCount());
            } else {
                map_data.put(key, bean.getStepCount());
            }
        }
        // Uses the window's end date with 7 slots stepped by Calendar.DATE and 0 as the value for
        // dates without records.
        List<Integer> listData = ListUtils.valuesOf(map_data, calendar, 7, Calendar.DATE, 0);
        // Each date of the window has its own slot, oldest first. Records for the same date are
        // added together.
        return listData;
    }

    private List<Integer> decodeDataOfMonth(List<StepInfo> stepInfoList) {
        Map<String, Integer> map_data = new TreeMap<>();
        for (StepInfo bean : stepInfoList) {
            int mKey = bean.getYear();
            // Same year-month-day key as the week decoder, so records on one date are summed.
            String key = mKey + String.format("%02d", bean.getMonth()) + String.format("%02d", bean.getDay());
            if (map_data.containsKey(key)) {
                int value = map_data.get(key);
                map_data.put(key, value + bean.getStepCount());
            } else {
                map_data.put(key, bean.getStepCount());
            }
        }
        List<Integer> listData = ListUtils.valuesOf(map_data, calendar, 30, Calendar.DATE, 0);
        // Each of the 30 dates has its own slot, oldest first; dates with no records stay 0.
        return listData;
    }

    private List<Integer> decodeDataOfYear(List<StepInfo> stepInfoList) {
        Map<String, Integer> map_data = new TreeMap<>();
        for (StepInfo bean : stepInfoList) {
            int mKey = bean.getYear();
            // Key is the year plus two-digit month; month 7 appends "07".
            String key = mKey + String.format("%02d", bean.getMonth());
            if (map_data.containsKey(key)) {
                int value = map_data.get(key);
                map_data.put(key, value + bean.getStepCount());
            } else {
                map_data.put(key, bean.getStepCount());
            }
        }
        // Counts 12 slots back by Calendar.MONTH from the window's last month, with 0 for months
        // without records.
        List<Integer> listData = ListUtils.valuesOf(map_data, calendar, 12, Calendar.MONTH, 0);
        // Each of the 12 months of the window has its own slot, oldest first; months with no
        // records stay 0.
        return listData;
    }

}
