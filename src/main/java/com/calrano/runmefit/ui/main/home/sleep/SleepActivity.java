/*
 * Shows a user's stored sleep records as a day timeline or as week, month and year stacked bars,
 * each with a three-slice pie and summary texts. A tab choice or a previous/next click moves the
 * shared calendar, then an onTabSelect* method runs the same pipeline. It reads records through
 * SleepInfoDaoUtil, buckets them per period with getDataByDays or getDataByMonth, counts sleep
 * states into the field lists, and hands those lists to the charts and text views. Every record
 * counts as ten minutes wherever a duration is shown, and the selection callbacks read back the
 * sleepInfos and dateStrings lists filled by the last load.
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
import com.calrano.runmefit.data.dao.SleepInfo;
import com.calrano.runmefit.data.dao.utils.SleepInfoDaoUtil;
import com.calrano.runmefit.data.entity.TabEntity;
import com.calrano.runmefit.utils.ListUtils;
import com.calrano.runmefit.views.mpchart.DayAxisValueFormatter;
import com.calrano.runmefit.views.sleepChart.SleepChartView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SleepActivity extends BaseActivity implements SleepChartView.OnSelectedSleepChartData, OnChartValueSelectedListener {
    private final String TAG = "SleepActivity";

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.sleep_view)
    SleepChartView sleep_view;
    @BindView(R.id.pie_chart)
    PieChart pie_chart;
    @BindView(R.id.bar_chart)
    BarChart bar_chart;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_sleep_state)
    TextView tv_sleep_state;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_speed_deep_sleep)
    TextView tv_speed_deep_sleep;
    @BindView(R.id.tv_speed_deep_sleep_tips)
    TextView tv_speed_deep_sleep_tips;
    @BindView(R.id.ll_sleep_percentage)
    LinearLayout ll_sleep_percentage;
    @BindView(R.id.ll_avg_time)
    LinearLayout ll_avg_time;
    @BindView(R.id.tv_sleep_time_total)
    TextView tv_sleep_time_total;
    @BindView(R.id.tv_sleep_time_tips)
    TextView tv_sleep_time_tips;
    @BindView(R.id.tv_sleep_avg_hour)
    TextView tv_sleep_avg_hour;
    @BindView(R.id.tv_sleep_avg_min)
    TextView tv_sleep_avg_min;

    @BindView(R.id.tv_sleep_deep_val)
    TextView tv_sleep_deep_val;
    @BindView(R.id.tv_sleep_shallow_val)
    TextView tv_sleep_shallow_val;
    @BindView(R.id.tv_sleep_eye_val)
    TextView tv_sleep_eye_val;

    @BindView(R.id.tv_shallow_sleep_title)
    TextView tv_shallow_sleep_title;
    @BindView(R.id.tv_shallow_sleep_tips)
    TextView tv_shallow_sleep_tips;
    @BindView(R.id.tv_speed_eyes_title)
    TextView tv_speed_eyes_title;
    @BindView(R.id.tv_speed_eyes_tips)
    TextView tv_speed_eyes_tips;

    /**
     * Tab titles in the order day, week, month, year; tabPosition uses the same 0 to 3 indexes.
     */
    private ArrayList<CustomTabEntity> tabEntities;
    private int tabPosition = 0;
    /**
     * The end point of the range being shown. The tab listener resets it to now, and the
     * previous/next handlers move it by the step of the current tab.
     */
    private Calendar calendar;

    private SleepInfoDaoUtil sleepDaoUtil;
    /**
     * Per-period counts of status-3 records, oldest period first. The QS, YD and QX lists below
     * hold status 1 or 2, status 5 and status 4 counts, and decodeBarChartData keeps all four the
     * same length.
     */
    private List<Integer> listBarChartDataSS;
    private List<Integer> listBarChartDataQS;
    private List<Integer> listBarChartDataYD;
    private List<Integer> listBarChartDataQX;
    /**
     * Pie slices in the fixed order status 3, status 1 or 2, status 5, matching the three pie
     * colours and the get(0..2) reads elsewhere.
     */
    private List<Integer> listPieChartData;
    /**
     * Day view: non-zero statuses in time order. Index i matches sleepInfos index i, because both
     * lists come from TreeMaps that share the same keys.
     */
    private List<Integer> listSleepData;
    private List<SleepInfo> sleepInfos;
    /**
     * X-axis labels for the bar view, oldest first, so index x of a bar entry is its label.
     */
    private List<String> dateStrings;

    @Override
    protected void getIntent(Intent intent) {

    }

    /**
     * Only sets the layout here. View binding, the initView call and any use of the other hooks
     * are left to BaseActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.card_sleep));
        // Timeline selections come back through onSelected, which indexes sleepInfos.
        sleep_view.setOnSelectedSleepChartData(this);
        sleepDaoUtil = new SleepInfoDaoUtil(this);
        listBarChartDataSS = new ArrayList<>();
        listBarChartDataQS = new ArrayList<>();
        listBarChartDataYD = new ArrayList<>();
        listBarChartDataQX = new ArrayList<>();
        listPieChartData = new ArrayList<>();
        listSleepData = new ArrayList<>();
        sleepInfos = new ArrayList<>();
        dateStrings = new ArrayList<>();

        tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_day)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_week)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_moth)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_year)));

        tabLayout.setTabData(tabEntities);
        // Each tab switch sets calendar back to now, so moving to another tab always starts at the
        // current date rather than the date browsed to.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                calendar = Calendar.getInstance();
                switch (position) {
                    // Only the day tab shows the timeline and the percentage block. The three
                    // other tabs show the bar chart and the average-time block.
                    case 0:
                        bar_chart.setVisibility(View.GONE);
                        sleep_view.setVisibility(View.VISIBLE);
                        ll_avg_time.setVisibility(View.GONE);

                        ll_sleep_percentage.setVisibility(View.VISIBLE);
                        onTabSelectDay();
                        break;
                    case 1:
                        bar_chart.setVisibility(View.VISIBLE);
                        sleep_view.setVisibility(View.GONE);
                        ll_avg_time.setVisibility(View.VISIBLE);

                        ll_sleep_percentage.setVisibility(View.GONE);
                        onTabSelectWeek();
                        break;
                    case 2:
                        bar_chart.setVisibility(View.VISIBLE);
                        sleep_view.setVisibility(View.GONE);
                        ll_avg_time.setVisibility(View.VISIBLE);

                        ll_sleep_percentage.setVisibility(View.GONE);
                        onTabSelectMonth();
                        break;
                    case 3:
                        bar_chart.setVisibility(View.VISIBLE);
                        sleep_view.setVisibility(View.GONE);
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

        // calendar must be set and both charts set up before the first onTabSelectDay, which reads
        // calendar and feeds data to the pie and the timeline.
        calendar = Calendar.getInstance();
        LogUtils.e(TAG, "当前时间戳 : " + calendar.getTimeInMillis());
        initPicChart();
        initBarChart();

        onTabSelectDay();
    }

    private void initPicChart() {
        // Percent mode makes the pie draw each slice as its share of the total, so the raw record
        // counts set later do not need normalising.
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
        pie_chart.setRotationEnabled(true);
        pie_chart.setHighlightPerTapEnabled(true);
        //图例
        pie_chart.getLegend().setEnabled(false);
    }

    private void setPieChartData() {
        ArrayList<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < listPieChartData.size(); i++) {
            entries.add(new PieEntry(listPieChartData.get(i)));
        }

        // Slice colours are given as resource ids and resolved through this context, in the same
        // deep, shallow, eye order that getPieChartData and getPieChartDataFromLists use.
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(2f);

        dataSet.setColors(new int[]{R.color.sleep_chart_deep, R.color.sleep_chart_shallow, R.color.sleep_chart_eye}, this);
        PieData data = new PieData(dataSet);
        pie_chart.setData(data);
        // 撤销所有的亮显
        pie_chart.highlightValues(null);
        pie_chart.animateY(1000);
        pie_chart.invalidate();
    }

    private void initBarChart() {
        // Bar taps go to onValueSelected, which shows that bar's date label and its duration.
        bar_chart.setOnChartValueSelectedListener(this);
        bar_chart.getDescription().setEnabled(false);
        // 是否绘制背景
        bar_chart.setDrawGridBackground(false);
        // 是否绘制阴影
        bar_chart.setDrawBarShadow(false);
        // 是否绘制每个矩形顶部的值
        bar_chart.setDrawValueAboveBar(false);
        // 点击时高亮整个堆叠柱
        bar_chart.setHighlightFullBarEnabled(true);
        // 是否禁用缩放
        bar_chart.setScaleEnabled(false);

        //左/纵轴
        bar_chart.getAxisLeft().setEnabled(false);

        //底部/横轴
        XAxis xAxis = bar_chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels at whole x values, which are the period indexes that
        // dateStrings is aligned to.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5);

        // 右轴
        YAxis axisRight = bar_chart.getAxisRight();
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(true);
        axisRight.setDrawZeroLine(false);
        axisRight.setLabelCount(4, true);

        // Both Y axes start at zero, so a bar's height is its whole record count.
        axisRight.setAxisMinimum(0f);

        YAxis axisLeft = bar_chart.getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setLabelCount(4, true);

        axisLeft.setAxisMinimum(0f);
        //图例
        bar_chart.getLegend().setEnabled(false);
    }

    /**
     * Replaces the X-axis value formatter with a new DayAxisValueFormatter built from type and c,
     * then replays a 300 ms vertical animation.
     */
    private void setXAxisFormatter(int type, Calendar c) {
        DayAxisValueFormatter axisValueFormatter = new DayAxisValueFormatter(type, c);
        bar_chart.getXAxis().setValueFormatter(axisValueFormatter);
        bar_chart.animateY(300);
    }

    /**
     * Builds one stacked bar per period from the four count lists. The loop length comes from the
     * QS list, so the other three must be at least as long, which decodeBarChartData ensures.
     */
    private void setBarChartData() {
        ArrayList<BarEntry> yValues = new ArrayList<>();

        for (int i = 0; i < listBarChartDataQS.size(); i++) {
            int qs = listBarChartDataQS.get(i);
            int ss = listBarChartDataSS.get(i);
            int yd = listBarChartDataYD.get(i);
            int qx = listBarChartDataQX.get(i);
            // Segment order status 3, status 1 or 2, status 5, status 4 matches the four colours
            // set below. For counts 12, 30, 6 and 2 the bar totals 50 records.
            yValues.add(new BarEntry(i, new float[]{ss, qs, yd, qx}));
        }

        // Once a data set exists, only its values are swapped and the chart told that its data
        // changed, so the colours and bar width set in the else branch carry over.
        if (bar_chart.getData() != null && bar_chart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) bar_chart.getData().getDataSetByIndex(0);
            set.setValues(yValues);
            bar_chart.getData().notifyDataChanged();
            bar_chart.notifyDataSetChanged();
        } else {
            BarDataSet barDataSet = new BarDataSet(yValues, "");

            barDataSet.setDrawIcons(false);
            barDataSet.setDrawValues(false);
            barDataSet.setColors(new int[]{R.color.sleep_chart_deep, R.color.sleep_chart_shallow, R.color.sleep_chart_eye, R.color.sleep_chart_sober}, this);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);

            BarData data = new BarData(dataSets);
            data.setBarWidth(0.4f);

            bar_chart.setData(data);
        }
        bar_chart.setFitBars(true);
        bar_chart.invalidate();
        bar_chart.animateY(500);
    }

    @OnClick({R.id.iv_previous, R.id.iv_next})
    public void onClick(View view) {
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
     * Steps calendar back by the current tab's span: 1 day, 7 days, 30 days or 12 months. No lower
     * bound is checked, so any earlier range can be loaded.
     */
    private void onClickPrevious() {
        switch (tabPosition) {
            case 0:
                calendar.add(Calendar.DATE, -1);
                onTabSelectDay();
                bar_chart.invalidate();
                break;
            case 1:
                calendar.add(Calendar.DATE, -7);
                onTabSelectWeek();
                break;
            case 2:
                calendar.add(Calendar.DATE, -30);
                onTabSelectMonth();
                break;
            case 3:
                calendar.add(Calendar.MONTH, -12);
                onTabSelectYear();
                break;
        }
    }

    private void onClickNext() {
        // The limit is now minus one day. Forward steps are allowed only while calendar is not
        // after it, so a day view can reach today but not move past it.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        switch (tabPosition) {
            case 0:
                // Example: calendar at yesterday 08:00 and a click at 09:00 today gives a limit of
                // yesterday 09:00, so calendar moves to today 08:00. A second click is refused
                // because calendar is now after the limit.
                if (!calendar.after(c)) {
                    calendar.add(Calendar.DATE, 1);
                    onTabSelectDay();
                }
                break;
            case 1:
                // The check looks only at the current end date, not at where the step lands. From
                // three days ago a 7-day step ends four days ahead.
                if (!calendar.after(c)) {
                    calendar.add(Calendar.DATE, 7);
                    onTabSelectWeek();
                }
                break;
            case 2:
                if (!calendar.after(c)) {
                    calendar.add(Calendar.DATE, 30);
                    onTabSelectMonth();
                }
                break;
            case 3:
                if (!calendar.after(c)) {
                    calendar.add(Calendar.MONTH, 12);
                    onTabSelectYear();
                }
                break;
        }
    }

    /**
     * Loads the one 24-hour window for calendar's date and feeds the timeline, the pie, the three
     * duration texts, the total-time tip and the percentages from the same decoded list.
     */
    private void onTabSelectDay() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(year + "/" + month + "/" + day);
        decodeDataOfDay(getDataByDays(year, month, day, 1));
        sleep_view.setData(listSleepData);
        sleep_view.resetView();

        // Pie counts come from listSleepData, so they cover only the statuses in that list, and
        // status 4 records fall in none of the three slices.
        listPieChartData = getPieChartData(listSleepData);
        setPieChartData();

        if (listPieChartData.size() > 0) {
            tv_sleep_shallow_val.setText(getSleepTimeText(listPieChartData.get(1)));
            tv_sleep_deep_val.setText(getSleepTimeText(listPieChartData.get(0)));
            tv_sleep_eye_val.setText(getSleepTimeText(listPieChartData.get(2)));
        }

        // The tip uses the count of all decoded records, status 4 included, at ten minutes each.
        setSleepTimeTips(listSleepData.size());
        setSleepPercentageText();
    }

    /**
     * Shows the seven days ending at calendar's date. The start label is that date minus six days,
     * matching the seven backward days that getDataByDays reads.
     */
    private void onTabSelectWeek() {
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, d);
        c.add(Calendar.DATE, -6);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(year + "/" + month + "/" + day + " - " +
                y + "/" + m + "/" + d);
        decodeBarChartData(getDataByDays(y, m, d, 7));
        setBarChartData();

        // The shown average adds the four lists' ListUtils.getAvg results. Month and year use
        // getAvgForSleepTime instead.
        int avg = ListUtils.getAvg(listBarChartDataSS) + ListUtils.getAvg(listBarChartDataQS) + ListUtils.getAvg(listBarChartDataYD) + ListUtils.getAvg(listBarChartDataQX);
        // avg counts ten-minute records: 45 gives 450 minutes, shown as 7 hours and 30 minutes.
        tv_sleep_avg_hour.setText(avg * 10 / 60 + "");
        tv_sleep_avg_min.setText((avg * 10) % 60 + "");

        // The pie uses totals over the whole range, but the duration texts below use per-period
        // averages.
        listPieChartData = getPieChartDataFromLists();
        setPieChartData();

        // getPieChartDataFromLists always returns three entries, so this branch runs on every
        // call.
        if (listPieChartData.size() > 0) {
            tv_sleep_shallow_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataQS)));
            tv_sleep_deep_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataSS)));
            tv_sleep_eye_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataYD)));
        }
    }

    /**
     * Same as the week view with 30 days ending at calendar's date, labelled from the date 29 days
     * earlier.
     */
    private void onTabSelectMonth() {
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, d);
        c.add(Calendar.DATE, -29);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(year + "/" + month + "/" + day + " - " +
                y + "/" + m + "/" + d);
        decodeBarChartData(getDataByDays(y, m, d, 30));
        setBarChartData();

        // getAvgForSleepTime runs once per text. Both calls give the same value because nothing
        // changes in between.
        tv_sleep_avg_hour.setText(getAvgForSleepTime() * 10 / 60 + "");
        tv_sleep_avg_min.setText(getAvgForSleepTime() * 10 % 60 + "");

        listPieChartData = getPieChartDataFromLists();
        setPieChartData();

        if (listPieChartData.size() > 0) {
            tv_sleep_shallow_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataQS)));
            tv_sleep_deep_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataSS)));
            tv_sleep_eye_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataYD)));
        }
    }

    /**
     * Shows 12 calendar months ending at calendar's month. c.set(y, m, 0) gives day 0 of the next
     * zero-based month, which the lenient Calendar turns into the last day of month m, then eleven
     * months back gives the first month in the label.
     */
    private void onTabSelectYear() {
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;

        Calendar c = Calendar.getInstance();
        c.set(y, m, 0);
        c.add(Calendar.MONTH, -11);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        tv_date.setText(year + "/" + month + " - " + y + "/" + m);
        decodeBarChartData(getDataByMonth(y, m, 12));
        setBarChartData();

        tv_sleep_avg_hour.setText(getAvgForSleepTime() * 10 / 60 + "");
        tv_sleep_avg_min.setText(getAvgForSleepTime() * 10 % 60 + "");

        listPieChartData = getPieChartDataFromLists();
        setPieChartData();

        if (listPieChartData.size() > 0) {
            tv_sleep_shallow_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataQS)));
            tv_sleep_deep_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataSS)));
            tv_sleep_eye_val.setText(getSleepTimeText(ListUtils.getAvg(listBarChartDataYD)));
        }
    }

    /**
     * Returns n lists of records, one per day, walking back from the given date. Index 0 is the
     * given day, and dateStrings gets each day's "m/d" label inserted at the front so that it ends
     * up oldest first.
     */
    private List<List<SleepInfo>> getDataByDays(int year, int month, int day, int n) {
        dateStrings.clear();
        List<List<SleepInfo>> tempData = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day);

        for (int i = 0; i < n; i++) {
            List<SleepInfo> tempList = new ArrayList<>();

            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            int d = c.get(Calendar.DAY_OF_MONTH);

            // 从当天 11 点起向前读取 24 个小时
            Calendar tempCal = Calendar.getInstance();
            // Each day window starts at 11:00 and goes back one hour per query: 11:00 down to
            // 00:00, then the previous day's 23:00 down to 12:00. That is 24 hourly queries
            // covering noon to noon.
            tempCal.set(y, m - 1, d, 11, 0);
            for (int j = 0; j < 24; j++) {
                int yOfCal = tempCal.get(Calendar.YEAR);
                int mOfCal = tempCal.get(Calendar.MONTH) + 1;
                int dOfCal = tempCal.get(Calendar.DAY_OF_MONTH);
                int hOfCal = tempCal.get(Calendar.HOUR_OF_DAY);

                tempList.addAll(sleepDaoUtil.queryByDateOfHour(yOfCal, mOfCal, dOfCal, hOfCal));
                tempCal.add(Calendar.HOUR_OF_DAY, -1);
            }
            LogUtils.e(TAG, "正在读取： " + y + "-" + m + "-" + d + " 的数据");
            dateStrings.add(0, (m + "/" + d));
            tempData.add(tempList);
            // Moves one day back for the next window. The windows meet at noon and do not overlap.
            c.add(Calendar.DATE, -1);
        }

        LogUtils.e(TAG, "从数据库读取了 " + tempData.size() + " 条数据");

        return tempData;
    }

    /**
     * Returns n lists, one per month, walking back from the given month. Each list holds the
     * records from noon on the last day of the previous month to 11:50 on the last day of this
     * month, and dateStrings gets "y/m" labels inserted at the front.
     */
    private List<List<SleepInfo>> getDataByMonth(int year, int month, int n) {
        dateStrings.clear();
        List<List<SleepInfo>> tempData = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // Day 0 of zero-based month `month` is the last day of 1-based month `month`. For year
        // 2024 and month 3 this is 31 March 2024.
        c.set(year, month, 0);

        for (int i = 0; i < n; i++) {
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            int d = c.getActualMaximum(Calendar.DATE);
            // Moves c to 11:50 on the month's last day, which is the end of the query range.
            c.set(Calendar.DATE, d);
            c.set(Calendar.HOUR_OF_DAY, 11);
            c.set(Calendar.MINUTE, 50);
            c.set(Calendar.SECOND, 0);

            // 区间起点：上个月最后一天的 12 点
            Calendar tempCal = Calendar.getInstance();
            // DATE goes to 1 before YEAR and MONTH change, so a high day number from today cannot
            // roll the month over. For m = 1, MONTH becomes -1, which the lenient Calendar reads
            // as December of the year before.
            tempCal.set(Calendar.DATE, 1);
            tempCal.set(Calendar.YEAR, y);
            tempCal.set(Calendar.MONTH, m - 2);
            tempCal.set(Calendar.DATE, tempCal.getActualMaximum(Calendar.DATE));
            tempCal.set(Calendar.HOUR_OF_DAY, 12);
            tempCal.set(Calendar.MINUTE, 0);
            tempCal.set(Calendar.SECOND, 0);

            LogUtils.e(TAG, "正在读取： " + tempCal.getTimeInMillis() + " - " + c.getTimeInMillis() + " 的数据");
            dateStrings.add(0, (y + "/" + m));
            tempData.add(sleepDaoUtil.queryByBetween(tempCal.getTimeInMillis(), c.getTimeInMillis()));

            // Steps c one month back. The next pass resets the day from that month's own maximum,
            // so a 31-day month followed by a 30-day month still lands on the right last day.
            c.add(Calendar.MONTH, -1);
        }
        LogUtils.e(TAG, "从数据库读取了 " + tempData.size() + " 条数据");

        return tempData;
    }

    /**
     * Flattens a day's records into time order, drops status 0 and fills sleepInfos and
     * listSleepData as parallel lists.
     */
    private void decodeDataOfDay(List<List<SleepInfo>> data) {
        sleepInfos.clear();
        listSleepData.clear();
        Map<String, Integer> tempMap = new TreeMap<>();
        Map<String, SleepInfo> tempInfoMap = new TreeMap<>();

        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).size(); j++) {
                if (data.get(i).get(j).getSleepStatus() != 0) {
                    // The key is the year plus zero-padded month, day, hour and minute, so for
                    // same-length years the TreeMap's string order is time order. Two records in
                    // the same minute share a key, and the later one in the lists wins.
                    String key = data.get(i).get(j).getYear() +
                            String.format("%02d", data.get(i).get(j).getMonth()) +
                            String.format("%02d", data.get(i).get(j).getDay()) +
                            String.format("%02d", data.get(i).get(j).getHour()) +
                            String.format("%02d", data.get(i).get(j).getMinuter());

                    tempMap.put(key, data.get(i).get(j).getSleepStatus());
                    tempInfoMap.put(key, data.get(i).get(j));
                }
            }
        }

        // Both maps hold the same key set, so these two value lists stay index-aligned for
        // onSelected.
        List<SleepInfo> tempInfos = new ArrayList<>(tempInfoMap.values());
        sleepInfos = tempInfos;

        List<Integer> tempData = new ArrayList<>(tempMap.values());
        listSleepData = tempData;
    }

    /**
     * Counts each period's records by status into the four bar lists. Status 0 and values outside
     * 1 to 5 are ignored.
     */
    private void decodeBarChartData(List<List<SleepInfo>> data) {
        listBarChartDataSS.clear();
        listBarChartDataQS.clear();
        listBarChartDataYD.clear();
        listBarChartDataQX.clear();

        for (int i = 0; i < data.size(); i++) {
            int ss = 0;
            int qs = 0;
            int yd = 0;
            int qx = 0;
            for (int j = 0; j < data.get(i).size(); j++) {
                int state = data.get(i).get(j).getSleepStatus();
                if (state == 0) {
                    continue;
                } else if (state == 1 || state == 2) {
                    qs++;
                } else if (state == 3) {
                    ss++;
                } else if (state == 5) {
                    yd++;
                } else if (state == 4) {
                    qx++;
                }
            }
            // Inserting at the front flips the newest-first input to oldest first, in the same
            // order as dateStrings.
            listBarChartDataSS.add(0, ss);
            listBarChartDataQS.add(0, qs);
            listBarChartDataYD.add(0, yd);
            listBarChartDataQX.add(0, qx);
        }
    }

    /**
     * Average number of records over the periods that hold any record, so empty days or months do
     * not pull the average down. Totals 0, 48 and 42 give 90 / 2 = 45 records. With no records it
     * returns the sum, 0.
     */
    private int getAvgForSleepTime() {
        int avg = 0;
        int sum = 0;

        for (int i = 0; i < listBarChartDataSS.size(); i++) {
            if (listBarChartDataSS.get(i) != 0 || listBarChartDataQS.get(i) != 0 || listBarChartDataYD.get(i) != 0 || listBarChartDataQX.get(i) != 0) {
                avg++;
                sum += listBarChartDataSS.get(i) + listBarChartDataQS.get(i) + listBarChartDataYD.get(i) + listBarChartDataQX.get(i);
            }
        }

        if (avg != 0) {
            avg = sum / avg;
        } else {
            avg = sum;
        }
        return avg;
    }

    /**
     * Counts statuses into pie order: status 3, then 1 or 2, then 5. Status 4 is left out, and an
     * empty input gives three zeros.
     */
    private List<Integer> getPieChartData(List<Integer> data) {
        int qs = 0;
        int ss = 0;
        int yd = 0;

        for (int sleepStatus : data) {
            if (sleepStatus == 1 || sleepStatus == 2) {
                qs++;
            } else if (sleepStatus == 3) {
                ss++;
            } else if (sleepStatus == 5) {
                yd++;
            }
        }

        List<Integer> pieChartData = new ArrayList<>();
        pieChartData.add(ss);
        pieChartData.add(qs);
        pieChartData.add(yd);

        return pieChartData;
    }

    private List<Integer> getPieChartDataFromLists() {
        // Totals over every period in the range. orElse(0) covers an empty list.
        int ss = listBarChartDataSS.stream().reduce((integer, integer2) -> integer + integer2).orElse(0);
        int qs = listBarChartDataQS.stream().reduce((integer, integer2) -> integer + integer2).orElse(0);
        int yd = listBarChartDataYD.stream().reduce((integer, integer2) -> integer + integer2).orElse(0);

        List<Integer> pieChartData = new ArrayList<>();
        pieChartData.add(ss);
        pieChartData.add(qs);
        pieChartData.add(yd);

        return pieChartData;
    }

    /**
     * Turns a record count into a duration at ten minutes per record. 45 gives 450 minutes, shown
     * as 7 hours and 30 minutes. Counts under 6 show minutes only, for example 4 gives 40 minutes.
     */
    private String getSleepTimeText(int val) {
        String s = "";
        int min = val * 10;
        int hour = min / 60;
        int minute = min % 60;

        if (hour != 0) {
            s = hour + getResources().getString(R.string.card_unit_hour) + minute + getResources().getString(R.string.unit_min);
        } else {
            s = minute + getResources().getString(R.string.unit_min);
        }

        return s;
    }

    /**
     * val is a record count, and hour holds minutes. Under 360 minutes (6 h) shows the low tip,
     * under 600 (10 h) the normal tip, otherwise the high tip. A count of 0 shows the normal tip.
     */
    private void setSleepTimeTips(int val) {
        if (val <= 0) {
            tv_sleep_time_tips.setTextColor(getResources().getColor(R.color.sleep_tips_normal));
            tv_sleep_time_tips.setText(getResources().getString(R.string.tips_pressure_normal));
        } else {
            int hour = val * 10;
            if (hour < 360) {
                tv_sleep_time_tips.setTextColor(getResources().getColor(R.color.sleep_tips_low));
                tv_sleep_time_tips.setText(getResources().getString(R.string.tips_sleep_low));
            } else if (hour < 600) {
                tv_sleep_time_tips.setTextColor(getResources().getColor(R.color.sleep_tips_normal));
                tv_sleep_time_tips.setText(getResources().getString(R.string.tips_pressure_normal));
            } else {
                tv_sleep_time_tips.setTextColor(getResources().getColor(R.color.sleep_tips_high));
                tv_sleep_time_tips.setText(getResources().getString(R.string.tips_pressure_high));
            }
        }
    }

    /**
     * Works out each pie slice's share of the three-slice sum, cuts it to a whole percent and
     * picks a tip colour and text from the fixed thresholds for that slice.
     */
    private void setSleepPercentageText() {
        int ss = 0;
        int qs = 0;
        int yd = 0;
        int sum = 0;

        if (listPieChartData.size() > 0) {
            for (int i = 0; i < listPieChartData.size(); i++) {
                sum = sum + listPieChartData.get(i);
            }
            ss = listPieChartData.get(0);
            qs = listPieChartData.get(1);
            yd = listPieChartData.get(2);
        }

        if (sum != 0) {
            float fSum = sum;
            // The int cast drops the fraction, so the three percents can add up to under 100.
            // Counts 10, 17 and 3 give 33, 56 and 10.
            int ssv = (int) (ss / fSum * 100);
            int qsv = (int) (qs / fSum * 100);
            int ydv = (int) (yd / fSum * 100);

            tv_speed_deep_sleep.setText(getResources().getString(R.string.text_sleep_deep_ratio) + ssv + "%");
            if (ssv < 20) {
                tv_speed_deep_sleep_tips.setTextColor(getResources().getColor(R.color.sleep_tips_low));
                tv_speed_deep_sleep_tips.setText(getResources().getString(R.string.tips_sleep_low));
            } else if (ssv < 60) {
                tv_speed_deep_sleep_tips.setTextColor(getResources().getColor(R.color.sleep_tips_normal));
                tv_speed_deep_sleep_tips.setText(getResources().getString(R.string.tips_pressure_normal));
            } else {
                tv_speed_deep_sleep_tips.setTextColor(getResources().getColor(R.color.sleep_tips_high));
                tv_speed_deep_sleep_tips.setText(getResources().getString(R.string.tips_pressure_high));
            }

            tv_shallow_sleep_title.setText(getResources().getString(R.string.text_sleep_shallow_ratio) + qsv + "%");
            // Shallow has two bands only: under 55 percent is normal, otherwise high.
            if (qsv < 55) {
                tv_shallow_sleep_tips.setTextColor(getResources().getColor(R.color.sleep_tips_normal));
                tv_shallow_sleep_tips.setText(getResources().getString(R.string.tips_pressure_normal));
            } else {
                tv_shallow_sleep_tips.setTextColor(getResources().getColor(R.color.sleep_tips_high));
                tv_shallow_sleep_tips.setText(getResources().getString(R.string.tips_pressure_high));
            }

            tv_speed_eyes_title.setText(getResources().getString(R.string.text_sleep_fast_ratio) + ydv + "%");
            if (ydv < 10) {
                tv_speed_eyes_tips.setTextColor(getResources().getColor(R.color.sleep_tips_low));
                tv_speed_eyes_tips.setText(getResources().getString(R.string.tips_sleep_low));
            } else if (ydv < 30) {
                tv_speed_eyes_tips.setTextColor(getResources().getColor(R.color.sleep_tips_normal));
                tv_speed_eyes_tips.setText(getResources().getString(R.string.tips_pressure_normal));
            } else {
                tv_speed_eyes_tips.setTextColor(getResources().getColor(R.color.sleep_tips_high));
                tv_speed_eyes_tips.setText(getResources().getString(R.string.tips_pressure_high));
            }

        } else {

            // With no records all three ratios show 0% with the normal tip, which also avoids
            // dividing by zero.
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
    protected void initData() {

    }

    /**
     * position comes from sleep_view, which got listSleepData, so it indexes sleepInfos directly.
     * The time is shown as zero-padded HH:mm.
     */
    @Override
    public void onSelected(int position) {
        tv_time.setText(String.format("%02d", sleepInfos.get(position).getHour()) + ":" +
                String.format("%02d", sleepInfos.get(position).getMinuter()));
        String sleepStatus = "";
        // The status-to-label mapping matches the grouping used by the counters: 1 and 2 shallow,
        // 3 deep, 4 sober, 5 fast.
        switch (sleepInfos.get(position).getSleepStatus()) {
            case 5:
                sleepStatus = getResources().getString(R.string.text_sleep_fast);
                break;
            case 1:
            case 2:
                sleepStatus = getResources().getString(R.string.text_sleep_shallow);
                break;
            case 3:
                sleepStatus = getResources().getString(R.string.text_sleep_deep);
                break;
            case 4:
                sleepStatus = getResources().getString(R.string.text_sleep_sober);
                break;
            default:
                break;
        }
        tv_sleep_state.setText(sleepStatus);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        float x = e.getX();
        float y = e.getY();

        // Only the bar tabs react. x is the period index into dateStrings. For a stacked BarEntry,
        // getY is the sum of its segments, so y is the period's total records shown as a duration.
        if (tabPosition != 0) {
            tv_time.setText(dateStrings.get((int) x));
            tv_sleep_state.setText(getSleepTimeText((int) y));
        }
    }

    @Override
    public void onNothingSelected() {

    }
}
