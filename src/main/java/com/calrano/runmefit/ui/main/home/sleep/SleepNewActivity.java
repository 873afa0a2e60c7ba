/*
 * Shows sleep records read through SleepInfoDaoCommonUtil as a single night (day tab) or as 7-day,
 * 30-day and 12-month ranges. The day view loads the segments of one noon-to-noon window and
 * passes them to the custom sleep chart. It also totals minutes per segment type for the pie data,
 * the ratio texts and the duration tip. The range views query one list per day or month, fold each
 * list into four parallel per-type minute lists, and draw those as stacked bars with an average
 * and per-type figures. The shared calendar field marks the end of the shown range: selecting a
 * tab resets it to now, the arrow buttons step it by one period, and every onTabSelect* method
 * reads it.
 */
package com.calrano.runmefit.ui.main.home.sleep;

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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.SleepInfoCommon;
import com.calrano.runmefit.data.dao.utils.SleepInfoDaoCommonUtil;
import com.calrano.runmefit.data.entity.TabEntity;
import com.calrano.runmefit.utils.ListUtils;
import com.calrano.runmefit.views.mpchart.DayAxisValueFormatter;
import com.calrano.runmefit.views.sleepChart.SleepChartViewNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as both chart listeners: the sleep chart reports a segment index to onSelected, which
 * indexes sleepInfos, and bar_chart reports an entry to onValueSelected, which indexes
 * dateStrings; both write to tv_time and tv_sleep_state.
 */
public class SleepNewActivity extends BaseActivity implements SleepChartViewNew.OnSelectedSleepChartData, OnChartValueSelectedListener {
    private final String TAG = "SleepNewActivity";

    @BindView(R.id.sleep_view_new)
    SleepChartViewNew sleep_view_new;
    @BindView(R.id.tv_shallow_sleep_tips)
    TextView tv_shallow_sleep_tips;
    @BindView(R.id.tv_shallow_sleep_title)
    TextView tv_shallow_sleep_title;
    @BindView(R.id.tv_speed_deep_sleep)
    TextView tv_speed_deep_sleep;
    @BindView(R.id.tv_speed_deep_sleep_tips)
    TextView tv_speed_deep_sleep_tips;
    @BindView(R.id.tv_speed_eyes_title)
    TextView tv_speed_eyes_title;
    @BindView(R.id.tv_speed_eyes_tips)
    TextView tv_speed_eyes_tips;
    @BindView(R.id.tv_sleep_time_tips)
    TextView tv_sleep_time_tips;

    @BindView(R.id.ll_avg_time)
    LinearLayout ll_avg_time;
    @BindView(R.id.ll_sleep_percentage)
    LinearLayout ll_sleep_percentage;

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    /**
     * Tabs are added in the order day, week, month, year, so their positions 0 to 3 are the values
     * tabPosition takes and the cases the tab listener and the arrow handlers switch on.
     */
    private ArrayList<CustomTabEntity> tabEntities;


    /**
     * End of the shown range: the shown night for the day tab, the last day for week and month,
     * and a day inside the last month for year. Only its date parts are read, except in
     * onClickNext, which compares it at full precision.
     */
    private Calendar calendar;
    /**
     * Starts at 0, the day tab; onValueSelected uses it to ignore bar taps while the day tab,
     * where the bar chart is hidden, is selected.
     */
    private int tabPosition = 0;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_sleep_avg_hour)
    TextView tv_sleep_avg_hour;
    @BindView(R.id.tv_sleep_avg_min)
    TextView tv_sleep_avg_min;
    @BindView(R.id.pie_chart)
    PieChart pie_chart;
    @BindView(R.id.bar_chart)
    BarChart bar_chart;

    /**
     * Segments of the shown night in query order; onSelected indexes it by the position the sleep
     * chart reports, so it must hold what was last passed to sleep_view_new.setData.
     */
    private List<SleepInfoCommon> sleepInfos;

    /**
     * These four lists run in parallel with one value per bar, oldest first: minutes of type 1, 2,
     * 3 and 4 segments. decodeBarChartData rebuilds them and setBarChartData stacks them in that
     * order.
     */
    private List<Integer> listBarChartDataSS;
    private List<Integer> listBarChartDataQS;
    private List<Integer> listBarChartDataYD;
    private List<Integer> listBarChartDataQX;
    /**
     * Holds three totals, for types 1, 2 and 3, with awake time left out; setSleepPercentageText
     * reads indices 0 to 2.
     */
    private List<Integer> listPieChartData;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_sleep_state)
    TextView tv_sleep_state;
    @BindView(R.id.tv_sleep_time_total)
    TextView tv_sleep_time_total;
    @BindView(R.id.tv_sleep_deep_val)
    TextView tv_sleep_deep_val;
    @BindView(R.id.tv_sleep_shallow_val)
    TextView tv_sleep_shallow_val;
    @BindView(R.id.tv_sleep_eye_val)
    TextView tv_sleep_eye_val;

    /**
     * One label per bar, rebuilt by fillDateStrings on every range reload, so a bar's x value is
     * its index here.
     */
    private List<String> dateStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_new);

    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.card_sleep));
        sleep_view_new.setOnSelectedSleepChartData(this);
        // The lists are created before the tab listener is set, because every handler clears or
        // fills them.
        sleepInfos = new ArrayList<>();
        listBarChartDataSS = new ArrayList<>();
        listBarChartDataQS = new ArrayList<>();
        listBarChartDataYD = new ArrayList<>();
        listBarChartDataQX = new ArrayList<>();

        listPieChartData = new ArrayList<>();
        dateStrings = new ArrayList<>();


        tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_day)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_week)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_moth)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_year)));
        tabLayout.setTabData(tabEntities);

        // Position 0 shows the sleep chart and percentage panel; the other tabs show the bar chart
        // and average panel; then the tab's data is reloaded.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                // Resetting to now means switching tabs always returns to the current period and
                // drops any arrow navigation.
                calendar = Calendar.getInstance();
                switch (position) {
                    case 0:
                        bar_chart.setVisibility(View.GONE);
                        sleep_view_new.setVisibility(View.VISIBLE);
                        ll_avg_time.setVisibility(View.GONE);
                        ll_sleep_percentage.setVisibility(View.VISIBLE);
                        onTabSelectDay();
                        break;
                    case 1:
                        bar_chart.setVisibility(View.VISIBLE);
                        sleep_view_new.setVisibility(View.GONE);
                        ll_avg_time.setVisibility(View.VISIBLE);
                        ll_sleep_percentage.setVisibility(View.GONE);
                        onTabSelectWeek();
                        break;
                    case 2:
                        bar_chart.setVisibility(View.VISIBLE);
                        sleep_view_new.setVisibility(View.GONE);
                        ll_avg_time.setVisibility(View.VISIBLE);
                        ll_sleep_percentage.setVisibility(View.GONE);
                        onTabSelectMonth();
                        break;
                    case 3:
                        bar_chart.setVisibility(View.VISIBLE);
                        sleep_view_new.setVisibility(View.GONE);
                        ll_avg_time.setVisibility(View.VISIBLE);
                        ll_sleep_percentage.setVisibility(View.GONE);
                        onTabSelectYear();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tabLayout.setCurrentTab(0);

        // calendar must be set before onTabSelectDay reads it below; both charts are configured
        // before any data is given to them.
        calendar = Calendar.getInstance();
        LogUtils.e(TAG, "当前时间戳 : " + calendar.getTimeInMillis());

        initPicChart();
        initBarChart();

        onTabSelectDay();

    }

    @Override
    protected void initData() {

    }

    private void initPicChart() {
        // Percentage mode and hidden slice values (setDrawValues(false) in setPieChartData) leave
        // the slices themselves to carry the ratio under the centre text.
        pie_chart.setUsePercentValues(true);
        pie_chart.getDescription().setEnabled(false);
        pie_chart.setDragDecelerationFrictionCoef(0.95f);
        pie_chart.setCenterText(getResources().getString(R.string.text_sleep_ratio));

        pie_chart.setDrawHoleEnabled(true);
        pie_chart.setHoleColor(Color.WHITE);

        pie_chart.setTransparentCircleColor(Color.WHITE);
        pie_chart.setTransparentCircleAlpha(110);

        pie_chart.setDrawCenterText(true);

        pie_chart.setRotationAngle(0);
        // 触摸旋转
        pie_chart.setRotationEnabled(true);
        pie_chart.setHighlightPerTapEnabled(true);

        Legend l = pie_chart.getLegend();
        l.setEnabled(false);
    }


    /**
     * Builds one slice per value in list order. setColors with a context resolves the colour
     * resource ids, so the three values get the deep, shallow and eye colours in that order.
     */
    private void setPieChartData(List<Integer> list) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            entries.add(new PieEntry(list.get(i)));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(2f);
        dataSet.setColors(new int[]{R.color.sleep_chart_deep, R.color.sleep_chart_shallow, R.color.sleep_chart_eye}, SleepNewActivity.this);
        PieData pieData = new PieData(dataSet);
        pie_chart.setData(pieData);
        // Clears any slice highlight left from earlier data before the new data is animated in.
        pie_chart.highlightValues(null);
        pie_chart.animateY(1000);
        pie_chart.invalidate();

    }


    private void initBarChart() {
        // Registering here routes bar taps to onValueSelected.
        bar_chart.setOnChartValueSelectedListener(this);
        bar_chart.getDescription().setEnabled(false);
        bar_chart.setDrawGridBackground(false);
        bar_chart.setDrawBarShadow(false);
        bar_chart.setDrawValueAboveBar(false);
        bar_chart.setHighlightFullBarEnabled(true);
        bar_chart.setScaleEnabled(false);
        YAxis leftAxis = bar_chart.getAxisLeft();
        leftAxis.setEnabled(false);

        XAxis xAxis = bar_chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x-axis labels on whole numbers, which are the bar indices.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5);

        YAxis rightAxis = bar_chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setLabelCount(4, true);
        // A zero minimum keeps every stack starting at the baseline, even when all values are
        // small.
        rightAxis.setAxisMinimum(0f);

        leftAxis = bar_chart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setLabelCount(4, true);
        leftAxis.setAxisMinimum(0f);

        Legend l = bar_chart.getLegend();
        l.setEnabled(false);

    }


    /**
     * Week and month pass type 1 with the first day of the range; year passes type 3 with the
     * first month. The formatter is rebuilt on each reload because the start moves.
     */
    private void setXAxisFormatter(int type, Calendar calendar) {
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(type, calendar);
        XAxis xAxis = bar_chart.getXAxis();
        xAxis.setValueFormatter(xAxisFormatter);
    }

    /**
     * Bar i stacks the four minute values of period i. The loop runs to the QS list's size and
     * reads the other three lists at the same index, relying on decodeBarChartData keeping them
     * the same length.
     */
    private void setBarChartData() {
        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < listBarChartDataQS.size(); i++) {
            int qs = listBarChartDataQS.get(i);
            int ss = listBarChartDataSS.get(i);
            int yd = listBarChartDataYD.get(i);
            int qx = listBarChartDataQX.get(i);

            entries.add(new BarEntry(i, new float[]{ss, qs, yd, qx}));

        }

        BarDataSet set;
        // On later reloads the existing data set is reused and only its values are swapped;
        // notifying both the data and the chart makes them recompute ranges. Colours and bar width
        // are set only when the set is first created.
        if (bar_chart.getData() != null && bar_chart.getData().getDataSetCount() > 0) {
            set = (BarDataSet) bar_chart.getData().getDataSetByIndex(0);
            set.setValues(entries);
            bar_chart.getData().notifyDataChanged();
            bar_chart.notifyDataSetChanged();

        } else {
            // 创建BarDataSet对象
            set = new BarDataSet(entries, "");
            set.setDrawIcons(false);
            set.setDrawValues(false);

            // There is one colour per stack slot, in the same order as the float array of each
            // entry.
            set.setColors(new int[]{R.color.sleep_chart_deep, R.color.sleep_chart_shallow, R.color.sleep_chart_eye, R.color.sleep_chart_sober}, SleepNewActivity.this);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            // 创建BarData对象
            BarData data = new BarData(dataSets);
            // Bars are 0.4 x-units wide, so each takes 40% of the one-unit step between indices.
            data.setBarWidth(0.4f);

            // 设置柱形图的数据
            bar_chart.setData(data);
        }
        bar_chart.setFitBars(true);
        bar_chart.invalidate();
        bar_chart.animateY(500);
    }

    /**
     * Butterknife binds both arrow views to this method, and the view id picks the direction.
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
     * Moves calendar back by the period of the selected tab, then reloads that tab so the date
     * label, charts and texts follow.
     */
    private void onClickPrevious() {
        switch (tabPosition) {
            case 0:
                // The back steps equal the ranges (7 days, 30 days, 12 months), so the new end
                // date is the day before the previous start date.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                onTabSelectDay();
                bar_chart.invalidate();
                break;
            case 1:
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                onTabSelectWeek();
                break;
            case 2:
                calendar.add(Calendar.DAY_OF_MONTH, -30);
                onTabSelectMonth();
                break;
            case 3:
                calendar.add(Calendar.MONTH, -12);
                onTabSelectYear();
                break;
        }

    }

    /**
     * Moves forward only while calendar is not later than this moment yesterday. For example, on
     * the day tab with today shown the step is blocked, while with yesterday shown at an earlier
     * time of day it advances to today.
     */
    private void onClickNext() {

        // calendar1 keeps the current time of day, so the check compares full timestamps, not
        // dates.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DAY_OF_MONTH, -1);

        switch (tabPosition) {
            case 0:
                if (!calendar.after(calendar1)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    onTabSelectDay();
                }
                break;
            case 1:
                if (!calendar.after(calendar1)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 7);
                    onTabSelectWeek();
                }
                break;
            case 2:
                if (!calendar.after(calendar1)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 30);
                    onTabSelectMonth();
                }
                break;
            case 3:
                if (!calendar.after(calendar1)) {
                    calendar.add(Calendar.MONTH, 12);
                    onTabSelectYear();
                }
                break;
        }

    }

    /**
     * Builds eight back-to-back segments from 22:30 to 02:50 across midnight that use all four
     * type codes: 1 three times, 2 twice, 3 once, 4 twice.
     */
    private List<SleepInfoCommon> testData() {
        List<SleepInfoCommon> sleepInfos = new ArrayList<>();

        SleepInfoCommon sleepInfo1 = new SleepInfoCommon();
        sleepInfo1.setType(2);
        sleepInfo1.setDuration(20);
        sleepInfo1.setStartYear(2021);
        sleepInfo1.setStartMonth(9);
        sleepInfo1.setStartDay(9);
        sleepInfo1.setStartHour(22);
        sleepInfo1.setStartMinute(30);
        sleepInfo1.setEndYear(2021);
        sleepInfo1.setEndMonth(9);
        sleepInfo1.setEndDay(9);
        sleepInfo1.setEndHour(22);
        sleepInfo1.setEndMinute(50);

        SleepInfoCommon sleepInfo2 = new SleepInfoCommon();
        sleepInfo2.setType(1);
        sleepInfo2.setDuration(46);
        sleepInfo2.setStartYear(2021);
        sleepInfo2.setStartMonth(9);
        sleepInfo2.setStartDay(9);
        sleepInfo2.setStartHour(22);
        sleepInfo2.setStartMinute(50);
        sleepInfo2.setEndYear(2021);
        sleepInfo2.setEndMonth(9);
        sleepInfo2.setEndDay(9);
        sleepInfo2.setEndHour(23);
        sleepInfo2.setEndMinute(36);

        SleepInfoCommon sleepInfo3 = new SleepInfoCommon();
        sleepInfo3.setType(3);
        sleepInfo3.setDuration(14);
        sleepInfo3.setStartYear(2021);
        sleepInfo3.setStartMonth(9);
        sleepInfo3.setStartDay(9);
        sleepInfo3.setStartHour(23);
        sleepInfo3.setStartMinute(36);
        sleepInfo3.setEndYear(2021);
        sleepInfo3.setEndMonth(9);
        sleepInfo3.setEndDay(9);
        sleepInfo3.setEndHour(23);
        sleepInfo3.setEndMinute(50);

        SleepInfoCommon sleepInfo4 = new SleepInfoCommon();
        sleepInfo4.setType(1);
        sleepInfo4.setDuration(50);
        sleepInfo4.setStartYear(2021);
        sleepInfo4.setStartMonth(9);
        sleepInfo4.setStartDay(9);
        sleepInfo4.setStartHour(23);
        sleepInfo4.setStartMinute(50);
        sleepInfo4.setEndYear(2021);
        sleepInfo4.setEndMonth(9);
        sleepInfo4.setEndDay(10);
        sleepInfo4.setEndHour(0);
        sleepInfo4.setEndMinute(40);

        SleepInfoCommon sleepInfo5 = new SleepInfoCommon();
        sleepInfo5.setType(4);
        sleepInfo5.setDuration(5);
        sleepInfo5.setStartYear(2021);
        sleepInfo5.setStartMonth(9);
        sleepInfo5.setStartDay(10);
        sleepInfo5.setStartHour(0);
        sleepInfo5.setStartMinute(40);
        sleepInfo5.setEndYear(2021);
        sleepInfo5.setEndMonth(9);
        sleepInfo5.setEndDay(10);
        sleepInfo5.setEndHour(0);
        sleepInfo5.setEndMinute(45);


        SleepInfoCommon sleepInfo6 = new SleepInfoCommon();
        sleepInfo6.setType(2);
        sleepInfo6.setDuration(25);
        sleepInfo6.setStartYear(2021);
        sleepInfo6.setStartMonth(9);
        sleepInfo6.setStartDay(10);
        sleepInfo6.setStartHour(0);
        sleepInfo6.setStartMinute(45);
        sleepInfo6.setEndYear(2021);
        sleepInfo6.setEndMonth(9);
        sleepInfo6.setEndDay(10);
        sleepInfo6.setEndHour(1);
        sleepInfo6.setEndMinute(5);


        SleepInfoCommon sleepInfo7 = new SleepInfoCommon();
        sleepInfo7.setType(1);
        sleepInfo7.setDuration(90);
        sleepInfo7.setStartYear(2021);
        sleepInfo7.setStartMonth(9);
        sleepInfo7.setStartDay(10);
        sleepInfo7.setStartHour(1);
        sleepInfo7.setStartMinute(5);
        sleepInfo7.setEndYear(2021);
        sleepInfo7.setEndMonth(9);
        sleepInfo7.setEndDay(10);
        sleepInfo7.setEndHour(2);
        sleepInfo7.setEndMinute(35);


        SleepInfoCommon sleepInfo8 = new SleepInfoCommon();
        sleepInfo8.setType(4);
        sleepInfo8.setDuration(15);
        sleepInfo8.setStartYear(2021);
        sleepInfo8.setStartMonth(9);
        sleepInfo8.setStartDay(10);
        sleepInfo8.setStartHour(2);
        sleepInfo8.setStartMinute(35);
        sleepInfo8.setEndYear(2021);
        sleepInfo8.setEndMonth(9);
        sleepInfo8.setEndDay(10);
        sleepInfo8.setEndHour(2);
        sleepInfo8.setEndMinute(50);

        sleepInfos.add(sleepInfo1);
        sleepInfos.add(sleepInfo2);
        sleepInfos.add(sleepInfo3);
        sleepInfos.add(sleepInfo4);
        sleepInfos.add(sleepInfo5);
        sleepInfos.add(sleepInfo6);
        sleepInfos.add(sleepInfo7);
        sleepInfos.add(sleepInfo8);

        return sleepInfos;
    }

    /**
     * The day view labels the shown date, then queries the window from noon the day before to noon
     * of that day, so a night that crosses midnight falls into a single window.
     */
    private void onTabSelectDay() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(year + "/" + month + "/" + (day));

        // 查询范围：前一天12点到当天12点
        Calendar endTime = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds before set(), so the bound lands exactly on
        // 12:00:00.000 instead of inheriting the current time's seconds.
        endTime.clear();
        endTime.set(year, month - 1, day, 12, 0);
        Calendar startTime = Calendar.getInstance();
        startTime.clear();
        startTime.set(year, month - 1, day, 12, 0);
        // Start is the same noon one day earlier; add() rolls over months and years, so a shown
        // 1st gives the last day of the previous month.
        startTime.add(Calendar.DAY_OF_MONTH, -1);
        LogUtils.e(TAG, "开始时间 = " + endTime.getTimeInMillis() + " 结束时间 = " + startTime.getTimeInMillis());

        // The list is refilled before setData, so the positions onSelected receives index the
        // segments the chart was given.
        sleepInfos.clear();
        sleepInfos.addAll(getSleepData(startTime.getTimeInMillis(), endTime.getTimeInMillis()));
        sleep_view_new.setData(sleepInfos);


        List<Integer> listPie = new ArrayList<>();
        int sleepValDeep = 0;      //深睡时长
        int sleepValShallow = 0;   //浅睡时长
        int sleepValEye = 0;       //快速眼时长
        int sleepValSober = 0;     //清醒时长

        // Types 1, 2 and 3 are summed separately, and any other value, 4 or unknown, counts as
        // awake time, which the pie and the tips leave out.
        for (SleepInfoCommon sleepInfo : sleepInfos) {
            if (sleepInfo.getType() == 1) {
                sleepValDeep += sleepInfo.getDuration();
            } else if (sleepInfo.getType() == 2) {
                sleepValShallow += sleepInfo.getDuration();
            } else if (sleepInfo.getType() == 3) {
                sleepValEye += sleepInfo.getDuration();
            } else {
                sleepValSober += sleepInfo.getDuration();
            }
        }
        listPie.add(sleepValDeep);
        listPie.add(sleepValShallow);
        listPie.add(sleepValEye);

        setPieChartData(listPie);
        // listPieChartData must be assigned before setSleepPercentageText reads it at the end of
        // this method.
        listPieChartData = listPie;

        tv_sleep_deep_val.setText(sleepValDeep + "");
        tv_sleep_shallow_val.setText(sleepValShallow + "");
        tv_sleep_eye_val.setText(sleepValEye + "");


        // The tip counts 10-minute items, so the night's sleep minutes, awake time left out, go in
        // tens.
        setSleepTimeTips((sleepValDeep + sleepValShallow + sleepValEye) / 10);
        setSleepPercentageText();
    }

    /**
     * The week view covers 7 days ending on calendar's date, and calendar1 is the first of them;
     * for example an end on the 20th starts on the 14th.
     */
    private void onTabSelectWeek() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar calendar1 = Calendar.getInstance();
        // set(y, m, d) keeps the time of day from getInstance(); only the date parts of calendar1
        // are read.
        calendar1.set(year, month - 1, day);
        calendar1.add(Calendar.DAY_OF_MONTH, -6);

        int year1 = calendar1.get(Calendar.YEAR);
        int month1 = calendar1.get(Calendar.MONTH) + 1;
        int day1 = calendar1.get(Calendar.DAY_OF_MONTH);

        tv_date.setText(year1 + "/" + month1 + "/" + (day1) + " - " + year + "/" + month + "/" + (day));

        // Bucket i covers noon before date calendar1+i to noon of that date, the same window the
        // day tab uses, so bar i is the night the day tab would show for that date.
        List<List<SleepInfoCommon>> sleepInfosList = getDataByDays(calendar.getTimeInMillis(), 7);
        decodeBarChartData(sleepInfosList);
        setBarChartData();
        setXAxisFormatter(1, calendar1);
        fillDateStrings(calendar1, 7, Calendar.DAY_OF_MONTH);

        // The shown average is the sum of ListUtils.getAvg over the four lists, split into hours
        // and minutes; for example 455 shows 7 and 35.
        int avg = ListUtils.getAvg(listBarChartDataSS) + ListUtils.getAvg(listBarChartDataQS) + ListUtils.getAvg(listBarChartDataYD) + ListUtils.getAvg(listBarChartDataQX);
        tv_sleep_avg_hour.setText(avg / 60 + "");
        tv_sleep_avg_min.setText(avg % 60 + "");

        listPieChartData = getPieChartDataFromLists();
        if (listPieChartData.size() > 0) {
            // The per-type rows show ListUtils.getAvg of each list formatted by getSleepTimeText,
            // instead of the night totals the day tab shows.
            tv_sleep_shallow_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataQS)));
            tv_sleep_deep_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataSS)));
            tv_sleep_eye_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataYD)));
        }
    }

    /**
     * The month view does the same as the week view with 30 days, whose first day is calendar
     * minus 29.
     */
    private void onTabSelectMonth() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(year, month - 1, day);
        calendar2.add(Calendar.DAY_OF_MONTH, -29);

        int year2 = calendar2.get(Calendar.YEAR);
        int month2 = calendar2.get(Calendar.MONTH) + 1;
        int day2 = calendar2.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(year2 + "/" + month2 + "/" + (day2) + " - " + year + "/" + month + "/" + (day));

        List<List<SleepInfoCommon>> sleepInfosList = getDataByDays(calendar.getTimeInMillis(), 30);
        decodeBarChartData(sleepInfosList);
        setBarChartData();
        setXAxisFormatter(1, calendar2);
        fillDateStrings(calendar2, 30, Calendar.DAY_OF_MONTH);

        // Unlike the week view, this average counts only days that have any data; see
        // getAvgForSleepTime.
        tv_sleep_avg_hour.setText(getAvgForSleepTime() / 60 + "");
        tv_sleep_avg_min.setText(getAvgForSleepTime() % 60 + "");

        listPieChartData = getPieChartDataFromLists();
        if (listPieChartData.size() > 0) {
            tv_sleep_shallow_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataQS)));
            tv_sleep_deep_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataSS)));
            tv_sleep_eye_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataYD)));
        }
    }

    /**
     * The year view covers the 12 calendar months ending with calendar's month.
     */
    private void onTabSelectYear() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        Calendar calendar1 = Calendar.getInstance();
        // month is 1-based here, so read as a 0-based month it names the next month, and day 0
        // rolls back to that month's last day, which gives the last day of calendar's month.
        // Subtracting 11 months gives the range's first month; with calendar in May it is June of
        // the year before.
        calendar1.set(year, month, 0);
        calendar1.add(Calendar.MONTH, -11);

        int year1 = calendar1.get(Calendar.YEAR);
        int month1 = calendar1.get(Calendar.MONTH) + 1;
        tv_date.setText(year1 + "/" + month1 + " - " + year + "/" + month);

        // Each month's bucket runs from noon on the last day of the previous month to noon on the
        // month's own last day.
        List<List<SleepInfoCommon>> sleepInfosList = getDataByMonth(calendar.getTimeInMillis());
        decodeBarChartData(sleepInfosList);
        setBarChartData();
        setXAxisFormatter(3, calendar1);
        fillDateStrings(calendar1, 12, Calendar.MONTH);

        tv_sleep_avg_hour.setText(getAvgForSleepTime() / 60 + "");
        tv_sleep_avg_min.setText(getAvgForSleepTime() % 60 + "");

        listPieChartData = getPieChartDataFromLists();
        if (listPieChartData.size() > 0) {
            tv_sleep_shallow_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataQS)));
            tv_sleep_deep_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataSS)));
            tv_sleep_eye_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataYD)));
        }
    }

    /**
     * Writes count labels from start, stepping field by 1 on a clone so the caller's calendar is
     * left unchanged. MONTH gives "y/m" labels and any other field gives "m/d". For example,
     * starting on the 30th of a 30-day month by day gives "m/30", then "m+1/1".
     */
    private void fillDateStrings(Calendar start, int count, int field) {
        dateStrings.clear();
        Calendar c = (Calendar) start.clone();
        for (int i = 0; i < count; i++) {
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            dateStrings.add(field == Calendar.MONTH ? y + "/" + m : m + "/" + c.get(Calendar.DAY_OF_MONTH));
            c.add(field, 1);
        }
    }

    /**
     * Both bounds are epoch milliseconds; a new SleepInfoDaoCommonUtil is made for each call.
     */
    private List<SleepInfoCommon> getSleepData(long startTime, long endTime) {
        SleepInfoDaoCommonUtil util = new SleepInfoDaoCommonUtil(SleepNewActivity.this);
        return util.queryByBetween(startTime, endTime);
    }

    /**
     * Returns days lists, oldest first: list i covers noon of currentTime's date minus (days - i)
     * to noon one day later. With days = 7, i = 0 spans -7 to -6 and i = 6 spans -1 to the date
     * itself.
     */
    private List<List<SleepInfoCommon>> getDataByDays(long currentTime, int days) {
        SleepInfoDaoCommonUtil util = new SleepInfoDaoCommonUtil(SleepNewActivity.this);

        List<List<SleepInfoCommon>> list = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTime);
            calendar.add(Calendar.DAY_OF_MONTH, -(days - i));
            // Overwriting hour, minute, second and millisecond puts each bound on noon whatever
            // time of day currentTime carries.
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(calendar.getTimeInMillis());
            calendar1.add(Calendar.DAY_OF_MONTH, 1);

            List<SleepInfoCommon> listSleepInfo = util.queryByBetween(calendar.getTimeInMillis(), calendar1.getTimeInMillis());
            list.add(listSleepInfo);
            LogUtils.e(TAG, "获取多天睡眠：开始时间 = " + calendar.getTimeInMillis() + " 结束时间 = " + calendar1.getTimeInMillis());
        }
        return list;
    }

    /**
     * Returns 12 lists, oldest first; list i belongs to the month that lies 11 - i months before
     * currentTime's month.
     */
    private List<List<SleepInfoCommon>> getDataByMonth(long currentTime) {
        SleepInfoDaoCommonUtil util = new SleepInfoDaoCommonUtil(SleepNewActivity.this);

        List<List<SleepInfoCommon>> list = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            Calendar calendar = Calendar.getInstance();

            //每月从上月最后一天12点开始
            calendar.setTimeInMillis(currentTime);
            // The month step comes first, then day 1 and one day back reach the previous month's
            // last day. Starting from the 31st, the step may clamp the day, but setting day 1
            // makes that harmless.
            calendar.add(Calendar.MONTH, -(12 - i - 1));
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.DAY_OF_MONTH, -1);

            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(calendar.getTimeInMillis());
            calendar1.add(Calendar.DAY_OF_MONTH, 1);
            // One day after the start is the target month's 1st, and getActualMaximum then moves
            // it to that month's last day, still at 12:00; for February of a non-leap year the
            // window runs from 31 January noon to 28 February noon.
            calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH));

            List<SleepInfoCommon> listSleepInfo = util.queryByBetween(calendar.getTimeInMillis(), calendar1.getTimeInMillis());
            list.add(listSleepInfo);
            LogUtils.e(TAG, "获取12个月睡眠：开始时间 = " + calendar.getTimeInMillis() + " 结束时间 = " + calendar1.getTimeInMillis());
        }
        return list;
    }


    /**
     * Sums minutes per type for each period; types outside 1 to 4 are skipped. Each of the four
     * lists gets exactly one value per input list, zero for an empty period.
     */
    private void decodeBarChartData(List<List<SleepInfoCommon>> listLists) {
        listBarChartDataSS.clear();
        listBarChartDataQS.clear();
        listBarChartDataYD.clear();
        listBarChartDataQX.clear();

        for (int i = 0; i < listLists.size(); i++) {
            int ss = 0;        //深睡
            int qs = 0;        //浅睡
            int yd = 0;        //眼动
            int qx = 0;        //清醒
            for (int j = 0; j < listLists.get(i).size(); j++) {
                SleepInfoCommon sleepInfoCommon = listLists.get(i).get(j);
                int sleepType = sleepInfoCommon.getType();
                if (sleepType == 1) {
                    ss = ss + sleepInfoCommon.getDuration();
                } else if (sleepType == 2) {
                    qs = qs + sleepInfoCommon.getDuration();
                } else if (sleepType == 3) {
                    yd = yd + sleepInfoCommon.getDuration();
                } else if (sleepType == 4) {
                    qx = qx + sleepInfoCommon.getDuration();
                }
            }

            // Oldest period first, as the x-axis labels count from the range's first date. All
            // four lists stay parallel, with one value per period.
            listBarChartDataSS.add(ss);
            listBarChartDataQS.add(qs);
            listBarChartDataYD.add(yd);
            listBarChartDataQX.add(qx);
        }
    }

    /**
     * Returns the mean of the per-period totals (all four types) over the periods where any value
     * is non-zero, using integer division. For example, 20 of 30 days with data totalling 9000
     * minutes gives 450; no data at all gives 0.
     */
    private int getAvgForSleepTime() {
        int totalCount = 0;
        int count = 0;
        for (int i = 0; i < listBarChartDataSS.size(); i++) {

            if (listBarChartDataSS.get(i) != 0 || listBarChartDataQS.get(i) != 0 || listBarChartDataYD.get(i) != 0 || listBarChartDataQX.get(i) != 0) {
                totalCount++;
                count = count + listBarChartDataSS.get(i) + listBarChartDataQS.get(i) + listBarChartDataYD.get(i) + listBarChartDataQX.get(i);
            }
        }
        if (totalCount != 0) {
            count = count / totalCount;
        }
        return count;
    }

    /**
     * Totals types 1, 2 and 3 over all periods; orElse(0) covers empty lists, and the result
     * always has these three entries in this order.
     */
    private List<Integer> getPieChartDataFromLists() {
        int sleepValDeep = listBarChartDataSS.stream().reduce(Integer::sum).orElse(0);
        int sleepValShallow = listBarChartDataQS.stream().reduce(Integer::sum).orElse(0);
        int sleepValEye = listBarChartDataYD.stream().reduce(Integer::sum).orElse(0);

        List<Integer> listPie = new ArrayList<>();
        listPie.add(sleepValDeep);
        listPie.add(sleepValShallow);
        listPie.add(sleepValEye);

        return listPie;
    }

    /**
     * Formats minutes as hours plus the hour unit plus minutes plus the minute unit, or as minutes
     * alone under an hour. For example, 450 gives "7" hour "30" min and 45 gives "45" min.
     */
    private String getSleepTimeText(int min) {
        int hour = min / 60;
        int minute = min % 60;
        if (hour != 0) {
            return hour + getResources().getString(R.string.card_unit_hour) + minute + getResources().getString(R.string.unit_min);
        } else {
            return minute + getResources().getString(R.string.unit_min);
        }
    }

    /**
     * The minutes are rebuilt from tens, so they are rounded down to 10. For example, 455 minutes
     * arrives as 45 and becomes 450, which is normal; under 360 is low, and 600 and up is high.
     * Zero or less shows normal.
     */
    private void setSleepTimeTips(int size) {
        if (size <= 0) {
            tv_sleep_time_tips.setTextColor(getResources().getColor(R.color.sleep_tips_normal));
            tv_sleep_time_tips.setText(getResources().getString(R.string.tips_pressure_normal));
            return;
        }

        int min = size * 10;

        if (min < 360) {
            tv_sleep_time_tips.setTextColor(getResources().getColor(R.color.sleep_tips_low));
            tv_sleep_time_tips.setText(getResources().getString(R.string.tips_sleep_low));
        } else if (min < 10 * 60) {
            tv_sleep_time_tips.setTextColor(getResources().getColor(R.color.sleep_tips_normal));
            tv_sleep_time_tips.setText(getResources().getString(R.string.tips_pressure_normal));
        } else {
            tv_sleep_time_tips.setTextColor(getResources().getColor(R.color.sleep_tips_high));
            tv_sleep_time_tips.setText(getResources().getString(R.string.tips_pressure_high));
        }
    }

    /**
     * Each type's share of the three totals is truncated to a whole percent. For example, deep
     * 186, shallow 45 and eye 14 give a total of 245, so 75% (high), 18% (normal) and 5% (low).
     * The bands are: deep under 20 low and under 60 normal; shallow under 55 normal; eye under 10
     * low and under 30 normal.
     */
    private void setSleepPercentageText() {
        int total = 0;
        int deep = 0;
        int shallow = 0;
        int eye = 0;

        if (listPieChartData.size() > 0){
            for (int i = 0; i < listPieChartData.size(); i++) {
                total = total + listPieChartData.get(i);
            }

            deep = listPieChartData.get(0);
            shallow = listPieChartData.get(1);
            eye = listPieChartData.get(2);
        }

        // A zero total shows 0% with normal tips and also keeps the divisions below from dividing
        // by zero.
        if (total != 0) {
            float deepPercentageF = (float) deep / total;
            int deepPercentage = (int) (deepPercentageF * 100);

            float shallowPercentageF = (float) shallow / total;
            int shallowPercentage = (int) (shallowPercentageF * 100);

            float eyePercentageF = (float) eye / total;
            int eyePercentage = (int) (eyePercentageF * 100);

            tv_speed_deep_sleep.setText(getResources().getString(R.string.text_sleep_deep_ratio) + deepPercentage + "%");
            if (deepPercentage < 20) {
                tv_speed_deep_sleep_tips.setTextColor(getResources().getColor(R.color.sleep_tips_low));
                tv_speed_deep_sleep_tips.setText(getResources().getString(R.string.tips_sleep_low));
            } else if (deepPercentage < 60) {
                tv_speed_deep_sleep_tips.setTextColor(getResources().getColor(R.color.sleep_tips_normal));
                tv_speed_deep_sleep_tips.setText(getResources().getString(R.string.tips_pressure_normal));
            } else {
                tv_speed_deep_sleep_tips.setTextColor(getResources().getColor(R.color.sleep_tips_high));
                tv_speed_deep_sleep_tips.setText(getResources().getString(R.string.tips_pressure_high));
            }

            tv_shallow_sleep_title.setText(getResources().getString(R.string.text_sleep_shallow_ratio) + shallowPercentage + "%");
            if (shallowPercentage < 55) {
                tv_shallow_sleep_tips.setTextColor(getResources().getColor(R.color.sleep_tips_normal));
                tv_shallow_sleep_tips.setText(getResources().getString(R.string.tips_pressure_normal));
            } else {
                tv_shallow_sleep_tips.setTextColor(getResources().getColor(R.color.sleep_tips_high));
                tv_shallow_sleep_tips.setText(getResources().getString(R.string.tips_pressure_high));
            }

            tv_speed_eyes_title.setText(getResources().getString(R.string.text_sleep_fast_ratio) + eyePercentage + "%");
            if (eyePercentage < 10) {
                tv_speed_eyes_tips.setTextColor(getResources().getColor(R.color.sleep_tips_low));
                tv_speed_eyes_tips.setText(getResources().getString(R.string.tips_sleep_low));
            } else if (eyePercentage < 30) {
                tv_speed_eyes_tips.setTextColor(getResources().getColor(R.color.sleep_tips_normal));
                tv_speed_eyes_tips.setText(getResources().getString(R.string.tips_pressure_normal));
            } else {
                tv_speed_eyes_tips.setTextColor(getResources().getColor(R.color.sleep_tips_high));
                tv_speed_eyes_tips.setText(getResources().getString(R.string.tips_pressure_high));
            }

        } else {
            tv_speed_deep_sleep.setText(getResources().getString(R.string.text_sleep_deep_ratio) + "0%");
            tv_speed_deep_sleep_tips.setTextColor(getResources().getColor(R.color.sleep_tips_normal));
            tv_speed_deep_sleep_tips.setText(getResources().getString(R.string.tips_pressure_normal));

            tv_shallow_sleep_title.setText(getResources().getString(R.string.text_sleep_shallow_ratio) + "0%");
            tv_shallow_sleep_tips.setTextColor(getResources().getColor(R.color.sleep_tips_normal));
            tv_shallow_sleep_tips.setText(getResources().getString(R.string.tips_pressure_normal));

            tv_speed_eyes_title.setText(getResources().getString(R.string.text_sleep_fast_ratio) + "0%");
            tv_speed_eyes_tips.setTextColor(getResources().getColor(R.color.sleep_tips_normal));
            tv_speed_eyes_tips.setText(getResources().getString(R.string.tips_pressure_normal));
        }
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onSelected(int position) {
        // The sleep chart passes the tapped segment's index; start and end times are zero-padded
        // to two digits, such as "09:05 - 23:40".
        tv_time.setText(String.format("%02d", sleepInfos.get(position).getStartHour()) + ":" + String.format("%02d", sleepInfos.get(position).getStartMinute()) + " - " +
                String.format("%02d", sleepInfos.get(position).getEndHour()) + ":" + String.format("%02d", sleepInfos.get(position).getEndMinute()));
        int sleepType = sleepInfos.get(position).getType();
        String sleepText = "";
        // Types 1 to 4 map to the deep, shallow, fast and sober texts; any other type leaves the
        // state text empty.
        switch (sleepType) {
            case 1:
                sleepText = getResources().getString(R.string.text_sleep_deep);
                break;
            case 2:
                sleepText = getResources().getString(R.string.text_sleep_shallow);
                break;
            case 3:
                sleepText = getResources().getString(R.string.text_sleep_fast);
                break;
            case 4:
                sleepText = getResources().getString(R.string.text_sleep_sober);
                break;
        }

        tv_sleep_state.setText(sleepText);
    }

    /**
     * 统计数据图点击事件
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // For a stacked BarEntry, getY() is the sum of the stack, so yVal is the period's total
        // minutes including awake time; xVal is the bar index.
        float xVal = e.getX();
        float yVal = e.getY();

        // The bar chart is hidden on the day tab, so bar taps there change nothing.
        if (tabPosition != 0) {
            tv_time.setText(dateStrings.get((int) xVal));
            tv_sleep_state.setText(getSleepTimeText((int) yVal));
        }

    }

}
