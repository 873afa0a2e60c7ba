/*
 * Shows the user's stored blood-oxygen readings as a bar chart over a day, a 7-day week, a 30-day
 * month or a 12-month year, with min, average and max labels and a readout for a tapped bar.
 * calendarDefault holds the last date of the shown window: a tab change resets it to now, and the
 * previous/next arrows step it back or forward before the view is redrawn. Each tab method fetches
 * HeartRateInfo rows through HeartRateInfoDaoUtil with a getHRData helper, reduces them with a
 * decode method into the shared bar lists, and then rebuilds the chart and the labels. dateStrings
 * is rebuilt by every fetch and by the day decode, and onValueSelected uses it to label the
 * selected bar.
 */
package com.calrano.runmefit.ui.main.home.bloodOxygen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.HeartRateInfo;
import com.calrano.runmefit.data.dao.utils.HeartRateInfoDaoUtil;
import com.calrano.runmefit.data.entity.TabEntity;
import com.calrano.runmefit.utils.ListUtils;
import com.calrano.runmefit.views.mpchart.ColorFilterBarDataSetOxygen;
import com.calrano.runmefit.views.mpchart.DayAxisValueFormatter;
import com.calrano.runmefit.views.mpchart.MyAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Implements OnChartValueSelectedListener so that tapping a bar fills tv_time and
 * tv_blood_oxygen_value; initBarChart registers this activity with the chart.
 */
public class BloodOxygenActivity extends BaseActivity implements OnChartValueSelectedListener {

    private final String TAG = "BloodOxygenActivity";

    @BindView(R.id.bar_chart)
    BarChart bar_chart;

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_blood_oxygen_value)
    TextView tv_blood_oxygen_value;

    @BindView(R.id.tv_min_blood_oxygen_value)
    TextView tv_min_blood_oxygen_value;

    @BindView(R.id.tv_avg_blood_oxygen_value)
    TextView tv_avg_blood_oxygen_value;

    @BindView(R.id.tv_max_blood_oxygen_value)
    TextView tv_max_blood_oxygen_value;
    /**
     * Visible only on the day tab; the tab listener hides it for week, month and year.
     */
    @BindView(R.id.ll_blood_oxygen_percentage)
    LinearLayout ll_blood_oxygen_percentage;

    //标签适配器数据源
    private ArrayList<CustomTabEntity> tabEntities;
    //数据库操作类
    private HeartRateInfoDaoUtil heartRateDaoUtil;

    //TAB 默认为 0
    private int tabPosition = 0;
    //当前选择的日期
    private Calendar calendarDefault;

    //血氧数据，只有单个值
    private List<Integer> listBarChartDataOnly;
    //血氧数据，有最大值和最小值
    private List<Integer> listBarChartDataMax;
    /**
     * Always refilled together with listBarChartDataMax, one entry per bar, oldest first.
     * setBarChartMoreData and onValueSelected read both lists at the same bar index, so their
     * lengths must match.
     */
    private List<Integer> listBarChartDataMin;
    //数据日期
    private List<String> dateStrings;
    //从数据库读取的数据
    private List<HeartRateInfo> heartRates;

    /**
     * Only sets the layout; the chart, the tabs and the first day view are set up in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_oxygen);
    }


    /**
     * Builds the empty working lists and the four tabs in the order day, week, month, year. Their
     * indexes 0 to 3 are the tabPosition values that every switch in this class relies on. It then
     * draws today's day view.
     */
    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.card_blood_saturation));
        //数据库操作类
        heartRateDaoUtil = new HeartRateInfoDaoUtil(this);
        listBarChartDataMax = new ArrayList<>();
        listBarChartDataMin = new ArrayList<>();
        listBarChartDataOnly = new ArrayList<>();
        heartRates = new ArrayList<>();
        dateStrings = new ArrayList<>();
        //Tab标签数据源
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
                // Each tab change restarts from the current moment, so switching tabs drops any
                // previous/next navigation done on the old tab.
                calendarDefault = Calendar.getInstance();
                switch (position) {
                    case 0:
                        onTabSelectDay();
                        ll_blood_oxygen_percentage.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        onTabSelectWeek();
                        ll_blood_oxygen_percentage.setVisibility(View.GONE);
                        break;
                    case 2:
                        onTabSelectMonth();
                        ll_blood_oxygen_percentage.setVisibility(View.GONE);
                        break;
                    case 3:
                        onTabSelectYear();
                        ll_blood_oxygen_percentage.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        tabLayout.setCurrentTab(0);
        // calendarDefault must be set before onTabSelectDay reads it. initBarChart runs first so
        // that the axes and the selection listener are in place before the first data is loaded.
        calendarDefault = Calendar.getInstance();
        initBarChart();
        onTabSelectDay();
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化图表参数
     */
    private void initBarChart() {
        // Registers this activity so that a tapped bar reaches onValueSelected.
        bar_chart.setOnChartValueSelectedListener(this);

        bar_chart.getDescription().setEnabled(false);
        bar_chart.setDrawGridBackground(false);
        bar_chart.setDrawBarShadow(false);
        bar_chart.setDrawValueAboveBar(false);
        // With full-bar highlight off, a tap on a stacked week, month or year bar highlights only
        // the touched segment. onValueSelected reads only the bar's x index, so its readout is the
        // same for either segment.
        bar_chart.setHighlightFullBarEnabled(false);

        //显示y轴左边轴目标线
        leftAxis(bar_chart);
        //显示y轴右边轴目标线
        rightAxis(bar_chart);
        //显示X轴目标线
        xAxis(bar_chart);

        // Scaling stays on. The left axis is configured in leftAxis but then hidden, so only the
        // right axis shows labels and grid lines.
        bar_chart.setScaleEnabled(true);
        //隐藏左轴
        bar_chart.getAxisLeft().setEnabled(false);
        //隐藏解释标签
        Legend legend = bar_chart.getLegend();
        legend.setEnabled(false);
    }

    private void xAxis(BarChart barChart) {
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole bar positions, so the formatter from
        // setXAxisFormatter is asked only for integer indexes.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5);
    }

    private void leftAxis(BarChart barChart) {
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);//表格内是否显示横向线条
        leftAxis.setDrawZeroLine(false);
        leftAxis.enableGridDashedLine(4f, 4f, 0f); //实虚 虚实 虚线偏移
        // A fixed 85–100 range with 4 forced labels puts grid lines at 85, 90, 95 and 100. Bars
        // with value 0, such as padded day slots or days without readings, fall below this floor.
        leftAxis.setLabelCount(4, true);//纵坐标数量
        leftAxis.setAxisMinimum(85);
        leftAxis.setAxisMaximum(100);
    }

    private void rightAxis(BarChart barChart) {
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);//表格内是否显示横向线条
        rightAxis.setDrawZeroLine(false);
        rightAxis.enableGridDashedLine(4f, 4f, 0f); //实虚 虚实 虚线偏移
        // The anonymous formatter assigned a few lines below replaces this one, so the axis ends
        // up using the anonymous formatter.
        rightAxis.setValueFormatter(new MyAxisValueFormatter());
        rightAxis.setLabelCount(4, true);//纵坐标数量
        rightAxis.setAxisMinimum(85);
        rightAxis.setAxisMaximum(100);

        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Blanks the bottom label. With the 85–100 range and 4 forced labels, the values
                // 85, 90, 95 and 100 print as empty, 90, 95 and 100. Fractions are truncated, so
                // 92.7 would show as 92.
                if (value <= 85) {
                    return "";
                }
                return "" + (int) value;
            }
        });

    }

    /**
     * 初始化数据格式（包含X轴日期格式）
     */
    private void setXAxisFormatter(int days, Calendar calendar) {
        // A new formatter is built on every redraw so that the x labels follow the window's start
        // date. The first argument is 4 for the day tab, 1 for week and month, and 3 for year.
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(days, calendar);
        XAxis xAxis = bar_chart.getXAxis();
        xAxis.setValueFormatter(xAxisFormatter);
    }

    /**
     * 只有单个数据
     */
    private void setBarChartDataOnly() {
        // Bar x positions are list indexes, so bar i is entry i of listBarChartDataOnly, including
        // the trailing zero padding. onValueSelected relies on this to map a bar back to
        // dateStrings.
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < listBarChartDataOnly.size(); i++)
            values.add(new BarEntry(i, listBarChartDataOnly.get(i)));

        ColorFilterBarDataSetOxygen set = new ColorFilterBarDataSetOxygen(values, "");
        set.setDrawIcons(false);
        set.setDrawValues(false);//不下面显示数字
        set.setCircular(true);
        // The Context overload of setColors resolves these color resource IDs;
        // ColorFilterBarDataSetOxygen decides which bar gets which color.
        set.setColors(new int[]{R.color.blood_Oxygen_green,R.color.line_chart_heart}, this);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        // The width is in x units, so each bar fills 40% of its one-unit slot.
        data.setBarWidth(0.4f);
        bar_chart.setData(data);
        // notifyDataSetChanged recomputes the chart's ranges for the new data before invalidate
        // redraws it; animateY then replays a 500 ms rise.
        bar_chart.notifyDataSetChanged();
        bar_chart.invalidate();
        bar_chart.animateY(500);
    }

    /**
     * 多个数据，有最大值和最小值
     */
    private void setBarChartMoreData() {

        ArrayList<BarEntry> values = new ArrayList<>();
        // The loop runs over the max list and reads the min list at the same index, so
        // listBarChartDataMin must be at least as long.
        for (int i = 0; i < listBarChartDataMax.size(); i++) {
            int max = listBarChartDataMax.get(i);
            int min = listBarChartDataMin.get(i);
            // Each bar is a two-part stack: a base from 0 up to the minimum and a segment of
            // height max − min on top of it. Example: min 94 and max 98 give {94, 4}, so the
            // visible part spans 94 to 98. A day with no readings gives {0, 0}, which stays below
            // the 85 floor.
            values.add(new BarEntry(i, new float[]{min, max - min}));
        }
        BarDataSet set = new BarDataSet(values, "");
        set.setDrawIcons(false);
        set.setDrawValues(false);//不下面显示数字
        set.setCircular(true);
        // Colors are matched to the stack parts in order: transparent for the base, so only the
        // violet min-to-max segment is seen.
        set.setColors(new int[]{R.color.transparent, R.color.blood_Oxygen_violet_a}, this);
        set.setHighLightColor(Color.rgb(173, 2, 163));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setBarWidth(0.4f);
        bar_chart.setData(data);
        bar_chart.notifyDataSetChanged();
        bar_chart.invalidate();
        bar_chart.animateY(500);
    }

    /**
     * Both arrows only move calendarDefault and redraw; neither one changes tabPosition.
     */
    @OnClick({R.id.iv_previous, R.id.iv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_previous:
                onClickPrevious();
                break;
            case R.id.iv_next:
                onClickNext();
                break;
        }
    }

    /**
     * Each step equals the window length of the current tab. The week window is 7 days ending at
     * calendarDefault, the month window 30 days and the year window 12 months, so consecutive
     * windows meet with no overlap or gap.
     */
    private void onClickPrevious() {
        switch (tabPosition) {
            case 0://全天
                // Backward steps per tab: 1 day, 7 days, 30 days or 12 months.
                calendarDefault.add(Calendar.DAY_OF_MONTH, -1);
                onTabSelectDay();
                break;
            case 1://本周
                calendarDefault.add(Calendar.DAY_OF_MONTH, -7);
                onTabSelectWeek();
                break;
            case 2://本月
                calendarDefault.add(Calendar.DAY_OF_MONTH, -30);
                onTabSelectMonth();
                break;
            case 3://全年
                calendarDefault.add(Calendar.MONTH, -12);
                onTabSelectYear();
                break;
        }
    }

    private void onClickNext() {

        //昨天
        Calendar calendar = Calendar.getInstance();
        // calendar is the current moment minus one day, time of day included. A forward step is
        // refused while calendarDefault is later than that, which stops navigation at the window
        // ending now. Example: on the week tab after two back presses, the window ends 14 days
        // ago. Next moves it to 7 days ago, then to the original moment, and a third press returns
        // early because that moment is after yesterday.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        switch (tabPosition) {
            case 0://全天
                if (calendarDefault.after(calendar)) {
                    return;
                }
                calendarDefault.add(Calendar.DAY_OF_MONTH, 1);
                onTabSelectDay();
                break;
            case 1://本周
                if (calendarDefault.after(calendar)) {
                    return;
                }
                calendarDefault.add(Calendar.DAY_OF_MONTH, 7);
                onTabSelectWeek();
                break;
            case 2://本月
                if (calendarDefault.after(calendar)) {
                    return;
                }
                calendarDefault.add(Calendar.DAY_OF_MONTH, 30);
                onTabSelectMonth();
                break;
            case 3://全年
                if (calendarDefault.after(calendar)) {
                    return;
                }
                calendarDefault.add(Calendar.MONTH, 12);
                onTabSelectYear();
                break;
        }
    }


    /**
     * 日
     */
    private void onTabSelectDay() {
        heartRates.clear();
        listBarChartDataOnly.clear();
        int year = calendarDefault.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so it is shifted to 1-based for the label and for
        // getHRDataByDays, which shifts it back.
        int month = calendarDefault.get(Calendar.MONTH) + 1;
        int day = calendarDefault.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(year + "/" + month + "/" + day);
        //从数据库读取当天的数据
        listBarChartDataOnly = decodeDataOfDay(getHRDataByDays(year, month, day, 1));
        // The fetch inside the argument above runs first and fills dateStrings with a date label.
        // decodeDataOfDay then clears it and adds one hour:minute label per real reading, so the
        // padding has no labels.
        setBarChartDataOnly();
        setXAxisFormatter(4, calendarDefault);
        //计算数据
        int min = ListUtils.getMin(listBarChartDataOnly);
        // The zero padding added by decodeDataOfDay is part of the list these stats are computed
        // from.
        int avg = ListUtils.getAvg(listBarChartDataOnly);
        int max = ListUtils.getMax(listBarChartDataOnly);
        //显示结果
        tv_min_blood_oxygen_value.setText(min + "%");
        tv_avg_blood_oxygen_value.setText(avg + "%");
        tv_max_blood_oxygen_value.setText(max + "%");
    }

    /**
     * 周
     */
    private void onTabSelectWeek() {
        heartRates.clear();
        int year = calendarDefault.get(Calendar.YEAR);
        int month = calendarDefault.get(Calendar.MONTH) + 1;
        int day = calendarDefault.get(Calendar.DAY_OF_MONTH);

        // minCalendar is the first day of the 7-day window, calendarDefault's date minus 6 days.
        // add rolls the month and year, so a window ending on the 3rd of a month starts in the
        // previous month.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(year, month - 1, day);
        minCalendar.add(Calendar.DAY_OF_MONTH, -6);
        int minYear = minCalendar.get(Calendar.YEAR);
        int minMonth = minCalendar.get(Calendar.MONTH) + 1;
        int minDay = minCalendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(minYear + "/" + minMonth + "/" + minDay + " - " + year + "/" + month + "/" + day);
        //从数据库读取一周的数据
        listBarChartDataMax = decodeDataOfWeekMax(getHRDataByDays(year, month, day, 7),7);
        // getHRDataByDays runs twice with the same arguments, once for each list. Each call
        // refills dateStrings with the same 7 day labels, oldest first, so the labels match the
        // bar indexes.
        listBarChartDataMin = decodeDataOfWeekMin(getHRDataByDays(year, month, day, 7),7);
        setXAxisFormatter(1, minCalendar);
        setBarChartMoreData();
        //计算数据
        int min = ListUtils.getMin(listBarChartDataMin);
        int avg = ListUtils.getAvgFromMaxMin(listBarChartDataMax, listBarChartDataMin);
        int max = ListUtils.getMax(listBarChartDataMax);
        //显示结果
        tv_min_blood_oxygen_value.setText(min + "%");
        tv_avg_blood_oxygen_value.setText(avg + "%");
        tv_max_blood_oxygen_value.setText(max + "%");
    }

    /**
     * 月
     */
    private void onTabSelectMonth() {
        heartRates.clear();
        int year = calendarDefault.get(Calendar.YEAR);
        int month = calendarDefault.get(Calendar.MONTH) + 1;
        int day = calendarDefault.get(Calendar.DAY_OF_MONTH);

        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(year, month - 1, day);
        // Subtracting 29 makes a 30-day window that includes calendarDefault's day. This matches
        // the 30 fetched days and the 30-day previous/next step.
        minCalendar.add(Calendar.DAY_OF_MONTH, -29);
        int minYear = minCalendar.get(Calendar.YEAR);
        int minMonth = minCalendar.get(Calendar.MONTH) + 1;
        int minDay = minCalendar.get(Calendar.DAY_OF_MONTH);

        tv_date.setText(minYear + "/" + minMonth + "/" + minDay + " - " + year + "/" + month + "/" + day);
        //从数据库读取一个月的数据
        listBarChartDataMax = decodeDataOfWeekMax(getHRDataByDays(year, month, day, 30),30);
        listBarChartDataMin = decodeDataOfWeekMin(getHRDataByDays(year, month, day, 30),30);
        setXAxisFormatter(1, minCalendar);
        setBarChartMoreData();
        int min = ListUtils.getMin(listBarChartDataMin);
        int avg = ListUtils.getAvgFromMaxMin(listBarChartDataMax, listBarChartDataMin);
        int max = ListUtils.getMax(listBarChartDataMax);
        //显示结果
        tv_min_blood_oxygen_value.setText(min + "%");
        tv_avg_blood_oxygen_value.setText(avg + "%");
        tv_max_blood_oxygen_value.setText(max + "%");

    }

    /**
     * 年
     */
    private void onTabSelectYear() {
        heartRates.clear();
        int year = calendarDefault.get(Calendar.YEAR);
        int month = calendarDefault.get(Calendar.MONTH) + 1;
        Calendar minCalendar = Calendar.getInstance();
        // month is already 1-based, so read as Calendar's 0-based month it means the following
        // month, and day 0 rolls back to the last day of the selected month. Example: March gives
        // set(year, 3, 0), which is March 31. Adding −11 months lands in April of the previous
        // year, clamped to April 30, so the label reads from month 4 of last year to month 3 of
        // this year.
        minCalendar.set(year, month, 0); // Set the year, month and date;
        minCalendar.add(Calendar.MONTH, -11);
        int minYear = minCalendar.get(Calendar.YEAR);
        int minMonth = minCalendar.get(Calendar.MONTH) + 1;
        tv_date.setText(minYear + "/" + minMonth + " - " + year + "/" + month);
        //从数据库读取一年的数据
        heartRates.addAll(getHRDataByMonth(year, month, 12));
        // The year view stores all 12 months of readings as one flat list in the heartRates field,
        // which was cleared at the top of this method; both decoders read that same list. The day,
        // week and month views clear the field but never fill it.
        listBarChartDataMax = decodeDataOfMonthMax(heartRates);
        listBarChartDataMin = decodeDataOfMonthMin(heartRates);
        setXAxisFormatter(3, minCalendar);
        setBarChartMoreData();
        //计算数据
        int min = ListUtils.getMin(listBarChartDataMin);
        int avg = ListUtils.getAvgFromMaxMin(listBarChartDataMax, listBarChartDataMin);
        int max = ListUtils.getMax(listBarChartDataMax);
        //显示结果
        tv_min_blood_oxygen_value.setText(min + "%");
        tv_avg_blood_oxygen_value.setText(avg + "%");
        tv_max_blood_oxygen_value.setText(max + "%");
    }

    /**
     * 从某一天获取数据库中的心率数据，根据天数查找
     *
     * @param year
     * @param month
     * @param day
     * @param days
     * @return
     */
    private List<List<HeartRateInfo>> getHRDataByDays(int year, int month, int day, int days) {
        // Clearing dateStrings here means the last call to fill it, this fetch or a later decode,
        // decides the labels.
        dateStrings.clear();
        // This local list shadows the heartRates field, and the field is left untouched.
        List<List<HeartRateInfo>> heartRates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so each queried millisecond value is local midnight of
        // that day. The walk goes backward: index 0 of the result is the requested day and index
        // days−1 the oldest. Each "M/D" label is inserted at the front of dateStrings, so the
        // labels end up oldest first.
        calendar.clear();
        calendar.set(year, month - 1, day);
        //遍历天数
        for (int i = 0; i < days; i++) {
            int tYear = calendar.get(Calendar.YEAR);
            int tMonth = calendar.get(Calendar.MONTH) + 1;
            int tDay = calendar.get(Calendar.DAY_OF_MONTH);
            LogUtils.e(TAG, "正在读取： " + tYear + "-" + tMonth + "-" + tDay + " 的数据");
            dateStrings.add(0, tMonth + "/" + tDay);
            //从数据库读取当天的数据
            heartRates.add(heartRateDaoUtil.queryByTimeInMillis(calendar.getTimeInMillis()));
            // Stepping with add lets the walk cross month and year boundaries.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        LogUtils.e(TAG, "从数据库读取了 " + heartRates.size() + " 条数据");
        return heartRates;
    }

    /**
     * 从某一天获取数据库中的心率数据，根据小时查找
     *
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param hours
     * @return
     */
    private List<List<HeartRateInfo>> getHRDataByHour(int year, int month, int day, int hour,
                                                      int hours) {
        // Follows the same backward walk as getHRDataByDays but steps one hour at a time. Entry 0
        // is the given hour, and the walk crosses midnight into the previous day when needed. The
        // calendar is not cleared here, each hour is queried by its date fields rather than by
        // milliseconds, and dateStrings ends up holding "H:00" labels, oldest first.
        dateStrings.clear();
        List<List<HeartRateInfo>> heartRates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, 0);
        //遍历小时数
        for (int i = 0; i < hours; i++) {
            int tYear = calendar.get(Calendar.YEAR);
            int tMonth = calendar.get(Calendar.MONTH) + 1;
            int tDay = calendar.get(Calendar.DAY_OF_MONTH);
            int tHour = calendar.get(Calendar.HOUR_OF_DAY);
            LogUtils.e(TAG, "正在读取： " + tYear + "-" + tMonth + "-" + tDay + " " + tHour + " 的数据");
            dateStrings.add(0, tHour + ":00");
            //从数据库读取该小时的数据
            heartRates.add(heartRateDaoUtil.queryByDateOfHour(tYear, tMonth, tDay, tHour));
            calendar.add(Calendar.HOUR_OF_DAY, -1);
        }
        LogUtils.e(TAG, "从数据库读取了 " + heartRates.size() + " 条数据");
        return heartRates;
    }

    /**
     * 从某一月获取数据库中的心率数据，根据月查找
     *
     * @param year
     * @param month
     * @param months
     * @return
     */
    private List<HeartRateInfo> getHRDataByMonth(int year, int month,
                                                 int months) {
        dateStrings.clear();
        List<HeartRateInfo> heartRates = new ArrayList<HeartRateInfo>();
        Calendar calendar = Calendar.getInstance();
        // Uses the same day-0 rule as onTabSelectYear to land on the last day of the requested
        // month. Stepping back one month at a time clamps the day to each month's length but
        // always gives the right year and month. All rows are appended into one flat list, newest
        // month first, while dateStrings ends up holding "Y/M" labels, oldest first.
        calendar.set(year, month, 0);
        //遍历月数
        for (int i = 0; i < months; i++) {
            int tYear = calendar.get(Calendar.YEAR);
            int tMonth = calendar.get(Calendar.MONTH) + 1;
            LogUtils.e(TAG, "正在读取： " + tYear + "-" + tMonth + " 的数据");
            dateStrings.add(0, tYear + "/" + tMonth);
            //从数据库读取该月的数据
            heartRates.addAll(heartRateDaoUtil.queryByMonth(tYear, tMonth));
            calendar.add(Calendar.MONTH, -1);
        }
        LogUtils.e(TAG, "从数据库读取了 " + heartRates.size() + " 条数据");
        return heartRates;
    }

    /**
     * 根据数据库读取的数据，整理成血氧数据（不足96个时前面补0）
     *
     * @param datas
     * @return
     */
    private List<Integer> decodeDataOfDay(List<List<HeartRateInfo>> datas) {
        // Reads the rows of each inner list in the order the DAO returned them. dateStrings is
        // cleared first and gets one label per reading, matching the first entries of listData.
        dateStrings.clear();
        List<Integer> listData = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            List<HeartRateInfo> heartRateInfos = datas.get(i);
            for (int j = 0; j < heartRateInfos.size(); j++) {
                HeartRateInfo rateInfo = heartRateInfos.get(j);
                listData.add(rateInfo.getOxygen());
                dateStrings.add(rateInfo.getHour() + ":" + rateInfo.getMinuter());
            }
        }
        // Zeros are appended so real readings keep their slots from midnight in a 96-slot day. With
        // 96 or more records nothing is added. Example: 40 records get 56 trailing zeros, so the
        // list has 96 entries.
        if (listData.size() < 96) {
            int oldCount = listData.size();
            for (int i = 0; i < 96 - oldCount; i++) {
                listData.add(0);
            }
        }
        return listData;
    }

    /**
     * 根据数据库读取的数据，整理成血氧数据（每天最大值的集合）
     *
     * @param datas
     * @param days
     * @return
     */
    private List<Integer> decodeDataOfWeekMax(List<List<HeartRateInfo>> datas, int days) {
        List<Integer> listData = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            // datas is ordered newest day first. Inserting each result at index 0 reverses that,
            // so the list runs oldest day first and lines up with dateStrings and the x axis. A
            // day with no rows gives 0.
            if (datas.get(i).size() == 0) {
                listData.add(0, 0);
            } else {
                // Zero readings are not filtered here. A day whose rows are all 0 yields 0;
                // otherwise a positive maximum wins anyway.
                HeartRateInfo heartRateInfoMax = datas.get(i).stream().max(Comparator.comparing(HeartRateInfo::getOxygen)).get();
                if (heartRateInfoMax != null) {
                    listData.add(0, heartRateInfoMax.getOxygen());
                } else {
                    listData.add(0, 0);
                }
            }
        }
        return listData;
    }

    /**
     * 根据数据库读取的数据，整理成血氧数据（每天最小值的集合）
     *
     * @param datas
     * @param days
     * @return
     */
    private List<Integer> decodeDataOfWeekMin(List<List<HeartRateInfo>> datas, int days) {
        List<Integer> listData = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).size() == 0) {
                listData.add(0, 0);
            } else {
                // Readings of 0 are dropped before the minimum is taken, so a day holding 0 and 96
                // reports 96 rather than 0. If every reading is 0, the day gets 0.
                List<HeartRateInfo> collect = datas.get(i).stream().filter(heartRateInfo -> heartRateInfo.getOxygen() > 0).collect(Collectors.toList());
                if (collect.size() == 0) {
                    listData.add(0, 0);
                } else {
                    HeartRateInfo heartRateInfoMin = collect.stream().min(Comparator.comparing(HeartRateInfo::getOxygen)).get();
                    if (heartRateInfoMin != null) {
                        listData.add(0, heartRateInfoMin.getOxygen());
                    } else {
                        listData.add(0, 0);
                    }
                }
            }
        }
        return listData;
    }

    /**
     * 根据数据库读取的数据，整理成血氧数据（每月最大值的集合）
     *
     * @param datas
     * @return
     */
    private List<Integer> decodeDataOfMonthMax(List<HeartRateInfo> datas) {

        // Keys are the year followed by a two-digit month, so the TreeMap's string order is
        // chronological. The padding is what makes month 9 ("…09") sort before month 10 ("…10").
        Map<String, Integer> months = new TreeMap<>();

        for (HeartRateInfo hr : datas) {
            if (hr.getOxygen() <= 0) {//去掉小于或等于0的值
                continue;
            }
            String keyYearMonth = hr.getYear() + String.format("%02d", hr.getMonth());
            // Keeps the larger value, so each key ends with that month's highest positive reading.
            if (months.containsKey(keyYearMonth)) {
                Integer value = months.get(keyYearMonth);
                if (value < hr.getOxygen())
                    months.put(keyYearMonth, hr.getOxygen());
            } else {
                months.put(keyYearMonth, hr.getOxygen());
            }
        }

        LogUtils.e("HeartRateActivity", "月最大数值集合 = " + months);

        // calendarDefault must still be the date onTabSelectYear used for the fetch, so that the
        // 12 slots line up with the months that were read.
        List<Integer> listData = ListUtils.valuesOf(months, calendarDefault, 12, Calendar.MONTH, 0);

        // Each of the 12 months in the window gets its own slot, oldest first; a month with no
        // readings gets 0.

        return listData;
    }

    /**
     * 根据数据库读取的数据，整理成血氧数据（每月最小值的集合）
     *
     * @param datas
     * @return
     */
    private List<Integer> decodeDataOfMonthMin(List<HeartRateInfo> datas) {

        // Groups readings by month the same way as decodeDataOfMonthMax but keeps the smallest
        // positive reading. Because zeros are skipped, a month with no positive readings has no
        // key at all rather than a 0 entry.
        Map<String, Integer> months = new TreeMap<>();

        for (HeartRateInfo hr : datas) {
            if (hr.getOxygen() <= 0) {//去掉小于或等于0的值
                continue;
            }
            String keyYearMonth = hr.getYear() + String.format("%02d", hr.getMonth());
            if (months.containsKey(keyYearMonth)) {
                Integer value = months.get(keyYearMonth);
                if (value > hr.getOxygen())
                    months.put(keyYearMonth, hr.getOxygen());
            } else {
                months.put(keyYearMonth, hr.getOxygen());
            }
        }

        List<Integer> listData = ListUtils.valuesOf(months, calendarDefault, 12, Calendar.MONTH, 0);

        return listData;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // e.getX() is the bar index set by setBarChartDataOnly or setBarChartMoreData; the casts
        // below truncate it to a list position.
        float xx = e.getX();
        float yy = e.getY();
        if (tabPosition == 0) {
            if (dateStrings != null && dateStrings.size() > 0) {
                //数据前面补了 0，时间下标需要对齐
                int index = (int) xx - (listBarChartDataOnly.size() - dateStrings.size());
                // The offset is how many more entries the bar list has than dateStrings, which is
                // the padding count. Example: 40 readings give 96 bars and 40 labels, so the
                // offset is 56 and bar 60 maps to label 4. An index outside 0..39 leaves tv_time
                // unchanged.
                if (index >= 0 && index < dateStrings.size()) {
                    tv_time.setText(dateStrings.get(index));
                }
            }
            // On the day tab the readout is the bar's own value, truncated to an int.
            tv_blood_oxygen_value.setText((int) yy + "%");
        } else {
            // In these views dateStrings has one label per bar, oldest first, matching the x
            // index: 7 or 30 "M/D" labels, or 12 "Y/M" labels.
            if (dateStrings != null) {
                tv_time.setText(dateStrings.get((int) xx));
            }
            //显示结果
            tv_blood_oxygen_value.setText(listBarChartDataMin.get((int) xx) + "%-" + listBarChartDataMax.get(((int) xx)) + "%");
        }
    }

    @Override
    public void onNothingSelected() {
    }
}
