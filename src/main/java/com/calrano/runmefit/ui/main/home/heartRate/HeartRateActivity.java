/*
 * Shows stored heart-rate readings for one of four windows that end at the shared calendar date:
 * one day, 7 days, 30 days or 12 months. The day tab uses a line chart, and the other tabs use a
 * floating min-to-max bar chart. A tab change sets tabPosition and resets calendar to now. The
 * previous and next buttons move calendar and reload through the same per-tab method, which
 * queries the DAO, reduces the readings to one value per point, sets the chart formatter and data,
 * and fills the max, min and average labels. Tapping a point reads tabPosition, dateStrings and
 * the bar lists from the last load to show its time and value.
 */
package com.calrano.runmefit.ui.main.home.heartRate;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.HeartRateInfo;
import com.calrano.runmefit.data.dao.utils.HeartRateInfoDaoUtil;
import com.calrano.runmefit.data.entity.TabEntity;
import com.calrano.runmefit.utils.ListUtils;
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
 * Registered as the value-selected listener on both charts, so a single onValueSelected serves the
 * line and bar views and branches on tabPosition.
 */
public class HeartRateActivity extends BaseActivity implements OnChartValueSelectedListener {
    private final String TAG = "HeartRateActivity";

    @BindView(R.id.tabLayout)
    CommonTabLayout     tabLayout;
    @BindView(R.id.line_chart)
    LineChart           line_chart;
    @BindView(R.id.bar_char)
    BarChart            bar_char;
    @BindView(R.id.tv_date)
    TextView            tv_date;
    @BindView(R.id.tv_time)
    TextView            tv_time;
    @BindView(R.id.tv_heart_value)
    TextView            tv_heart_value;
    @BindView(R.id.tv_max_heart_value)
    TextView            tv_max_heart_value;
    @BindView(R.id.tv_min_heart_value)
    TextView            tv_min_heart_value;
    @BindView(R.id.tv_avg_heart_value)
    TextView            tv_avg_heart_value;

    /**
     * Selected tab: 0 day, 1 week, 2 month, 3 year. The paging buttons and onValueSelected both
     * branch on it, so it must match the data the charts currently hold.
     */
    private int                         tabPosition = 0;
    private ArrayList<CustomTabEntity>  tabEntities;
    private HeartRateInfoDaoUtil        heartRateDaoUtil;
    /**
     * End date of the shown window. Each tab change resets it to now and the paging buttons shift
     * it. The month decoders also pass it to ListUtils.valuesOf to lay out the 12 slots.
     */
    private Calendar                    calendar;
    /**
     * One heart-rate value per line-chart x index for the day tab. It is replaced on each day load
     * and padded with zeros to 96 entries.
     */
    private List<Integer>               listChartData;
    /**
     * Parallel to listBarChartMinData: the same index is the same day or month, oldest first, and
     * that index is the bar's x value in onValueSelected.
     */
    private List<Integer>               listBarChartMaxData;
    private List<Integer>               listBarChartMinData;
    /**
     * Only the year tab fills this; the other tabs just clear it.
     */
    private List<HeartRateInfo>         heartRates;
    /**
     * Labels indexed by bar x, oldest first. Each DAO query rebuilds it, so it always matches the
     * last window loaded.
     */
    private List<String>                dateStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText("心率");
        //初始化数据库操作类
        heartRateDaoUtil = new HeartRateInfoDaoUtil(this);
        //初始化数据
        listChartData = new ArrayList<>();
        listBarChartMaxData = new ArrayList<>();
        listBarChartMinData = new ArrayList<>();
        heartRates = new ArrayList<>();
        dateStrings = new ArrayList<>();
        //初始化选项卡
        tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_day)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_week)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_moth)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_year)));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Recorded before loading so that later taps and paging use the new tab's rules.
                tabPosition = position;
                // A fresh instance makes every tab switch start from the current period, not from
                // where paging left the previous tab.
                calendar = Calendar.getInstance();
                switch (position) {
                    case 0:
                        // Only one chart is visible at a time: the day tab shows the line chart
                        // and the others show the bar chart.
                        bar_char.setVisibility(View.GONE);
                        line_chart.setVisibility(View.VISIBLE);
                        onTabSelectDay();
                        line_chart.invalidate();
                        break;
                    case 1:
                        bar_char.setVisibility(View.VISIBLE);
                        line_chart.setVisibility(View.GONE);
                        onTabSelectWeek();
                        bar_char.invalidate();
                        break;
                    case 2:
                        bar_char.setVisibility(View.VISIBLE);
                        line_chart.setVisibility(View.GONE);
                        onTabSelectMonth();
                        bar_char.invalidate();
                        break;
                    case 3:
                        bar_char.setVisibility(View.VISIBLE);
                        line_chart.setVisibility(View.GONE);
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
        // Set before the first load, because onTabSelectDay reads year, month and day from it.
        calendar = Calendar.getInstance();
        // Both charts are configured once here; later loads only replace their data and x
        // formatters.
        initLineChart();
        initBarChart();
        // Called while listChartData is still empty so the line chart already owns a styled
        // dataset, and every later call takes the cheaper update branch.
        setLineChartData();
        onTabSelectDay();
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化折线图
     */
    private void initLineChart() {
        // 关闭描述
        line_chart.getDescription().setEnabled(false);

        // 启用双指缩放
        line_chart.setPinchZoom(true);
        // 后方绘图背景
        line_chart.setDrawGridBackground(false);
        // Taps on the line chart reach onValueSelected, which fills tv_time and tv_heart_value.
        line_chart.setOnChartValueSelectedListener(this);

        XAxis xAxis = line_chart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);


        YAxis rightAxis = line_chart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.enableGridDashedLine(4f,4f,0);
        rightAxis.setDrawZeroLine(false);
        // Labels at or below 0 come back empty, so the bottom gridline has no "0" label. For
        // example, a value of 150 is shown as "150".
        rightAxis.setValueFormatter((value, axis) -> {
            if (value <= 0)return "";
            return "" + (int)value;
        });
        rightAxis.setLabelCount(4);
        // Both y axes are fixed to 0–200 so the scale stays the same as the window changes,
        // instead of fitting each load's data.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(200);

        YAxis leftAxis = line_chart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(4f,4f,0);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setLabelCount(4);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(200);

        Legend legend = line_chart.getLegend();
        legend.setEnabled(false);

        line_chart.setScaleEnabled(true);

        // Only hides the left axis; its minimum of 0 set above is still what the fill formatter
        // reads, so the fill reaches down to 0.
        line_chart.getAxisLeft().setEnabled(false);
    }

    /**
     * 心率折线图设置数据
     */
    private void setLineChartData() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < listChartData.size(); i++) {
            values.add(new Entry(i, listChartData.get(i)));
        }
        LineDataSet set1;
        // Reuses the dataset created on the first call and only swaps its values. Its color, fill
        // and mode set in the else branch are kept.
        if (line_chart.getData() != null &&
                line_chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) line_chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            line_chart.getData().notifyDataChanged();
            line_chart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "");
            set1.enableDashedLine(10f, 0.1f, 0f);
            // The padding zeros and days without readings are 0. This mode is selected for those
            // zero points.
            set1.setMode(LineDataSet.Mode.LINEAR_DISCONNECT_ZERO);
            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.line_chart_heart));
            set1.setLineWidth(1.2f);
            set1.setDrawCircles(false);
            set1.setDrawCircleHole(false);
            set1.setDrawValues(false);
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // Fills from the line down to the left axis minimum, which is 0 here.
                    return line_chart.getAxisLeft().getAxisMinimum();
                }
            });
            // A gradient drawable is used as the fill from API 18 up; older devices get a plain
            // black fill.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            LineData data = new LineData(dataSets);
            // set data
            line_chart.setData(data);
        }
        // Runs on every load, so each day change animates the line in again.
        line_chart.animateY(400, Easing.EaseInCubic);
    }

    private void setLineChartXAxisFormatter(int viewTitleNumber, Calendar calendar) {
        // A new formatter is built on each load so the x labels follow the current window's date.
        DayAxisValueFormatter chartXFormatter = new DayAxisValueFormatter(viewTitleNumber,calendar);
        line_chart.getXAxis().setValueFormatter(chartXFormatter);
    }

    /**
     * 初始化柱状图
     */
    private void initBarChart() {
        bar_char.setOnChartValueSelectedListener(this);
        bar_char.getDescription().setEnabled(false);
        bar_char.setDrawGridBackground(false);
        bar_char.setDrawBarShadow(false);
        bar_char.setDrawValueAboveBar(false);
        bar_char.setHighlightFullBarEnabled(false);
        bar_char.setScaleEnabled(true);
        bar_char.getAxisLeft().setEnabled(false);
        XAxis xAxis = bar_char.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴线
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps one label step per bar, so labels line up with the integer x
        // indices.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);

        // The right axis carries the visible labels because the left one is disabled above. The
        // same variable is then reused to style the left axis alike.
        YAxis leftAxis = bar_char.getAxisRight();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setValueFormatter(new MyAxisValueFormatter());
        leftAxis.enableGridDashedLine(4f, 4f, 0f);
        // Passing true forces exactly 5 labels spread evenly over 0–200.
        leftAxis.setLabelCount(5,true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(200);


        leftAxis = bar_char.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.enableGridDashedLine(4f, 4f, 0f);
        leftAxis.setLabelCount(5,true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(200);
        Legend l = bar_char.getLegend();
        l.setEnabled(false);
    }

    private void setBarChartXAxisFormatter(int xlableNumber, Calendar calendar){
        DayAxisValueFormatter barXFormatter = new DayAxisValueFormatter(xlableNumber,calendar);
        bar_char.getXAxis().setValueFormatter(barXFormatter);
    }

    /**
     * 柱状图设置数据
     */
    private void setBarChartData() {

        ArrayList<BarEntry> yVals = new ArrayList<>();

        for (int i = 0; i < listBarChartMaxData.size(); i++) {
            int maxData = listBarChartMaxData.get(i);
            int minData = listBarChartMinData.get(i);
            // A stacked entry: a bottom segment of height min and a top segment of height max −
            // min. For min 60 and max 120 this gives {60, 60}, so the coloured part spans 60 to
            // 120. A day with no readings gives {0, 0} and draws nothing.
            yVals.add(new BarEntry(i, new float[]{minData, maxData - minData}));
        }
        BarDataSet set1;
        if (bar_char.getData() != null &&
                bar_char.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) bar_char.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            bar_char.getData().notifyDataChanged();
            bar_char.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals, "");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setCircular(true);
            // Color resource ids are resolved through this context. The first stack segment is
            // transparent, so only the min-to-max part shows as a floating bar.
            set1.setColors(new int[] {
                    R.color.transparent,
                    R.color.line_chart_heart
            },this);
            set1.setHighLightColor(Color.RED);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            // A width of 0.4 of one x unit leaves gaps between bars.
            data.setBarWidth(0.4f);

            bar_char.setData(data);
        }
        // Pads the x range so the first and last bars are drawn in full.
        bar_char.setFitBars(true);
        bar_char.invalidate();
        bar_char.animateY(500);
    }

    @OnClick({R.id.iv_previous,R.id.iv_next})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_previous:
                onClickPrevious();
                break;
            case R.id.iv_next:
                onClickNext();
                break;
        }
    }

    private void onClickPrevious() {
        switch (tabPosition){
            case 0:
                // Each step equals the window length (week 7 days, month 30, year 12 months), so
                // neighbouring windows do not overlap.
                calendar.add(Calendar.DATE, -1);
                onTabSelectDay();
                line_chart.invalidate();
                break;
            case 1:
                calendar.add(Calendar.DATE, -7);
                onTabSelectWeek();
                line_chart.invalidate();
                break;
            case 2:
                calendar.add(Calendar.DATE, -30);
                onTabSelectMonth();
                line_chart.invalidate();
                break;
            case 3:
                calendar.add(Calendar.MONTH, -12);
                onTabSelectYear();
                line_chart.invalidate();
                break;
        }
    }

    private void onClickNext() {
        // Limit used for paging forward: now minus one day. Moving forward is allowed only while
        // the window end is at or before this point, so the window never passes today.
        Calendar increaseCalendar = Calendar.getInstance();
        increaseCalendar.add(Calendar.DATE,-1);
        switch (tabPosition){
            case 0:
                // Traced: a tab opened today at 10:00 and paged back once ends at yesterday 10:00.
                // At 10:05 the limit is yesterday 10:05, so the check passes and the end moves to
                // today. A second press finds today 10:00 after the limit and does nothing.
                if (!calendar.after(increaseCalendar)){
                    calendar.add(Calendar.DATE, 1);
                    onTabSelectDay();
                    line_chart.invalidate();
                }
                break;
            case 1:
                if (!calendar.after(increaseCalendar)){
                    calendar.add(Calendar.DATE, 7);
                    onTabSelectWeek();
                    line_chart.invalidate();
                }
                break;
            case 2:
                if (!calendar.after(increaseCalendar)){
                    calendar.add(Calendar.DATE, 30);
                    onTabSelectMonth();
                    line_chart.invalidate();
                }
                break;
            case 3:
                if (!calendar.after(increaseCalendar)){
                    calendar.add(Calendar.MONTH, 12);
                    onTabSelectYear();
                    line_chart.invalidate();
                }
                break;
        }
    }

    private void onTabSelectDay() {

        // The earlier tap no longer matches the new data, so the selected time and value fall back
        // to "--".
        heartRates.clear();
        tv_time.setText("--");
        tv_heart_value.setText("--");

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(year + "/" + month + "/" + day);

        // Reads only the single day ending at calendar.
        List<List<HeartRateInfo>> listsLastDay = getHRDataByDays(year,month,day, 1);
        // The flat readings replace listChartData, then the padded list is drawn.
        listChartData = decodeDataOfDay(listsLastDay);
        setLineChartXAxisFormatter(4,calendar);
        setLineChartData();

        tv_max_heart_value.setText(ListUtils.getMax(listChartData) + "");
        tv_min_heart_value.setText(ListUtils.getMin(listChartData) + "");
        tv_avg_heart_value.setText(ListUtils.getAvg(listChartData) + "");
    }

    private void onTabSelectWeek() {
        heartRates.clear();
        tv_time.setText("--");
        tv_heart_value.setText("--");
        listBarChartMaxData.clear();
        listBarChartMinData.clear();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // A separate calendar gives the window start without moving the shared end date.
        Calendar cal = Calendar.getInstance();
        cal.set(year,month - 1,day);

        // Going back 6 days gives 7 days including the end day. For example, an end on day 10
        // starts on day 4.
        cal.add(Calendar.DATE, -6);

        int beferYear = cal.get(Calendar.YEAR);
        int beferMonth = cal.get(Calendar.MONTH) + 1;
        int beferDay = cal.get(Calendar.DAY_OF_MONTH);

        tv_date.setText(beferYear + "/" + beferMonth + "/" + beferDay +
                " - " + year + "/" + month + "/" + day);

        // The result lists the end day first and then earlier days; the decoders reverse this
        // order.
        List<List<HeartRateInfo>> listsLastWeek = getHRDataByDays(year,month,day, 7);

        // The week decoders are also used by the month tab; both produce one value per day.
        listBarChartMaxData = decodeDataOfWeekMax(listsLastWeek);
        listBarChartMinData = decodeDataOfWeekMin(listsLastWeek);

        setBarChartXAxisFormatter(1,cal);
        setBarChartData();

        tv_max_heart_value.setText(ListUtils.getMax(listBarChartMaxData) + "");
        tv_min_heart_value.setText(ListUtils.getMin(listBarChartMinData) + "");
        // The average comes from both bar lists because the bar tabs keep only a per-day max and
        // min.
        tv_avg_heart_value.setText(ListUtils.getAvgFromMaxMin(listBarChartMaxData,listBarChartMinData) + "");


    }

    private void onTabSelectMonth() {
        heartRates.clear();
        tv_time.setText("--");
        tv_heart_value.setText("--");
        listBarChartMaxData.clear();
        listBarChartMinData.clear();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar cal = Calendar.getInstance();
        cal.set(year,month - 1,day);

        // Going back 29 days gives a 30-day window including the end day. This matches the 30 days
        // queried below and the 30-day paging step.
        cal.add(Calendar.DATE, -29);

        int beferYear = cal.get(Calendar.YEAR);
        int beferMonth = cal.get(Calendar.MONTH) + 1;
        int beferDay = cal.get(Calendar.DAY_OF_MONTH);

        tv_date.setText(beferYear + "/" + beferMonth + "/" + beferDay +
                " - " + year + "/" + month + "/" + day);

        List<List<HeartRateInfo>> listsLastMonth = getHRDataByDays(year,month,day, 30);
        listBarChartMaxData = decodeDataOfWeekMax(listsLastMonth);
        listBarChartMinData = decodeDataOfWeekMin(listsLastMonth);

        setBarChartXAxisFormatter(1,cal);
        setBarChartData();

        tv_max_heart_value.setText(ListUtils.getMax(listBarChartMaxData) + "");
        tv_min_heart_value.setText(ListUtils.getMin(listBarChartMinData) + "");
        tv_avg_heart_value.setText(ListUtils.getAvgFromMaxMin(listBarChartMaxData,listBarChartMinData) + "");


    }

    private void onTabSelectYear() {
        heartRates.clear();
        tv_time.setText("--");
        tv_heart_value.setText("--");
        listBarChartMaxData.clear();
        listBarChartMinData.clear();

        int year = calendar.get(Calendar.YEAR);
        // The year window ends at the whole month of calendar; the day is ignored.
        int month = calendar.get(Calendar.MONTH) + 1;

        Calendar cal = Calendar.getInstance();
        // month is 1-based here but Calendar months are 0-based, and day 0 means the last day of
        // the month before. So (year, 5, 0) is the last day of month 5. Going back 11 months then
        // lands on month 6 of the year before, the first of the 12 months.
        cal.set(year,month,0);

        cal.add(Calendar.MONTH, -11);

        int befferYear = cal.get(Calendar.YEAR);
        int befferMonth = cal.get(Calendar.MONTH) + 1;

        tv_date.setText(befferYear + "/" + befferMonth +
                " - " + year + "/" + month);

        // Every record of all 12 months goes into one flat list, which the month decoders then
        // group by year and month.
        heartRates.addAll(getHRDataByMonth(year, month, 12));

        listBarChartMaxData = decodeDataOfMonthMax(heartRates);
        listBarChartMinData = decodeDataOfMonthMin(heartRates);
        setBarChartXAxisFormatter(3,cal);
        setBarChartData();
        tv_max_heart_value.setText(ListUtils.getMax(listBarChartMaxData) + "");
        tv_min_heart_value.setText(ListUtils.getMin(listBarChartMinData) + "");
        tv_avg_heart_value.setText(ListUtils.getAvgFromMaxMin(listBarChartMaxData,listBarChartMinData) + "");
    }

    /**
     * 从数据库获取多天的心率详细数据
     * @param days 天数
     * @return 心率详细数据
     */
    private List<List<HeartRateInfo>> getHRDataByDays(int year, int month, int day,int days) {
        // Cleared here so the labels match only this query.
        dateStrings.clear();
        List<List<HeartRateInfo>> listDays = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // clear() zeroes the time fields, so each query time is midnight of that day, not the
        // current time of day.
        cal.clear();
        cal.set(year,month - 1,day);
        for (int i = 0; i < days; i++) {
            int y = cal.get(Calendar.YEAR);
            int m = cal.get(Calendar.MONTH) + 1;
            int d = cal.get(Calendar.DAY_OF_MONTH);
            LogUtils.e(TAG, "正在读取： " + y + "-" + m + "-" + d + " 的数据");
            // Inserting at the front gives oldest-first labels while the loop walks backwards.
            // With 7 days ending on day 10, the labels run from day 4 to day 10.
            dateStrings.add(0,m + "/" + d);
            // Index 0 is the given day, and index i is i days before it.
            listDays.add(heartRateDaoUtil.queryByTimeInMillis(cal.getTimeInMillis()));
            cal.add(Calendar.DATE, -1);
        }
        LogUtils.e(TAG, "从数据库读取了 " + listDays.size() + " 条数据");
        return listDays;
    }

    /**
     * 从数据库获取指定月份及之前的数据
     * @param year 年
     * @param Month 月
     * @param monthCount 月的数量
     */
    private List<HeartRateInfo> getHRDataByMonth(int year,int Month,int monthCount){
        dateStrings.clear();
        List<HeartRateInfo> listDays = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // Same trick as in onTabSelectYear: the last day of the 1-based month Month, so the loop
        // starts at the window's last month and steps back.
        cal.set(year, Month, 0);
        for (int i = 0; i < monthCount; i++) {
            int y = cal.get(Calendar.YEAR);
            int m = cal.get(Calendar.MONTH) + 1;
            LogUtils.e("HeatActivity", "正在读取： " + y + "-" + m + " 的数据");
            // Labels are "year/month", oldest first, one per queried month.
            dateStrings.add(0,y + "/" + m);
            listDays.addAll(heartRateDaoUtil.queryByMonth(y, m));
            cal.add(Calendar.MONTH, -1);
        }
        LogUtils.e("HeatActivity", "从数据库读取了 " + listDays.size() + " 条数据");
        return listDays;
    }

    /**
     * 解析日数据
     */
    private List<Integer> decodeDataOfDay(List<List<HeartRateInfo>> listsData){
        // For the day tab the date labels are replaced by each reading's hour:minute, in reading
        // order.
        dateStrings.clear();
        List<Integer> listData = new ArrayList<>();
        for (int i = 0; i < listsData.size(); i++) {
            List<HeartRateInfo> list = listsData.get(i);
            for (int j = 0; j < list.size(); j++) {
                HeartRateInfo heartRateInfo = list.get(j);
                listData.add(heartRateInfo.getHeartRaveValue());
                dateStrings.add(heartRateInfo.getHour() + ":" + heartRateInfo.getMinuter());
            }
        }
        // The day view needs 96 points, one per quarter hour (24 × 4), because onValueSelected
        // maps x back to a time on that basis. Zeros are appended after the readings. For
        // example, 90 readings stay at x 0..89 and 6 zeros follow at x 90..95.
        if (listData.size() < 96){
            int len = listData.size();
            for (int i = 0; i < 96 - len; i++) {
                listData.add(0);
            }
        }
        return listData;
    }

    /**
     * 解析周数据 ，得到最大值集合
     */
    private List<Integer> decodeDataOfWeekMax(List<List<HeartRateInfo>> listsData){

        List<Integer> listSmt = new ArrayList<>();
        for (int i = 0; i < listsData.size(); i++) {
            // A day with no readings still gets a 0 slot, so the list keeps one value per day even
            // if data is missing.
            if (listsData.get(i).size() == 0){
                listSmt.add(0,0);
            }else {
                // Inserting at index 0 reverses the newest-first input into oldest-first order,
                // matching dateStrings and the bar x indices.
                HeartRateInfo dataMax = listsData.get(i).stream().max(Comparator.comparing(HeartRateInfo::getHeartRaveValue)).get();
                if (dataMax != null){
                    listSmt.add(0,dataMax.getHeartRaveValue());
                } else {
                    listSmt.add(0,0);
                }
            }
        }
        return listSmt;
    }

    /**
     * 解析周数据 ，得到最小值集合
     */
    private List<Integer> decodeDataOfWeekMin(List<List<HeartRateInfo>> listsData){
        List<Integer> listSmt = new ArrayList<>();
        for (int i = 0; i < listsData.size(); i++) {
            if (listsData.get(i).size() == 0){
                listSmt.add(0,0);
            }else{
                // Readings of 0 or below are dropped first, so they never become the day's
                // minimum. A day with only such readings gets 0, as an empty day does.
                List<HeartRateInfo> dataList = listsData.get(i).stream().filter(data -> data.getHeartRaveValue() > 0).collect(Collectors.toList());
                if (dataList.size() == 0){
                    listSmt.add(0,0);
                }else {
                    HeartRateInfo dataMax = dataList.stream().min(Comparator.comparing(HeartRateInfo::getHeartRaveValue)).get();
                    if (dataMax != null){
                        listSmt.add(0,dataMax.getHeartRaveValue());
                    } else {
                        listSmt.add(0,0);
                    }
                }
            }
        }
        return listSmt;
    }

    /**
     * 解析月数据 ，得到最大数据集合
     */
    private List<Integer> decodeDataOfMonthMax(List<HeartRateInfo> listsData) {
        Map<String,Integer> map = new TreeMap<>();
        for (HeartRateInfo heartRateInfo : listsData) {
            // Readings of 0 or below are ignored, so they cannot set a month's maximum.
            if (heartRateInfo.getHeartRaveValue() <= 0)continue;
            // The key is the year followed by a two-digit month, such as year Y with "03" for
            // month 3. The zero padding makes the TreeMap's string order follow the calendar order
            // within and across years.
            String timeStr = heartRateInfo.getYear() + String.format("%02d",heartRateInfo.getMonth());
            if (map.containsKey(timeStr)){
                if (map.get(timeStr) < heartRateInfo.getHeartRaveValue()){
                    map.put(timeStr,heartRateInfo.getHeartRaveValue());
                }
            }else {
                map.put(timeStr,heartRateInfo.getHeartRaveValue());
            }
        }
        LogUtils.e(TAG, "月最大数值集合 = " + map);
        // Only months that have a positive reading get a key. Each of the 12 months of the window
        // still gets its own slot, and a month without a key shows 0.
        List<Integer> listData = ListUtils.valuesOf(map, calendar, 12, Calendar.MONTH, 0);
        return listData;
    }

    /**
     * 解析月数据 ，得到最小数据集合
     */
    private List<Integer> decodeDataOfMonthMin(List<HeartRateInfo> listsData) {
        Map<String,Integer> map = new TreeMap<>();
        for (HeartRateInfo heartRateInfo : listsData) {
            if (heartRateInfo.getHeartRaveValue() <= 0)continue;
            // Same key as in decodeDataOfMonthMax, so the min and max lists share slots month by
            // month.
            String timeStr = heartRateInfo.getYear() + String.format("%02d",heartRateInfo.getMonth());
            if (map.containsKey(timeStr)){
                // Keeps the lowest positive reading per month; readings of 0 or below were skipped
                // above.
                if (map.get(timeStr) > heartRateInfo.getHeartRaveValue()){
                    map.put(timeStr,heartRateInfo.getHeartRaveValue());
                }
            }else {
                map.put(timeStr,heartRateInfo.getHeartRaveValue());
            }
        }
        List<Integer> listData = ListUtils.valuesOf(map, calendar, 12, Calendar.MONTH, 0);
        return listData;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        float x = e.getX();
        float y = e.getY();
        switch (tabPosition){
            case 0:
                // The day view has four points per hour. For example, x = 37 gives hour 9 and
                // remainder 1, so the time shown is "09:15".
                int hour = (int) x / 4;
                switch ((int) x % 4){
                    case 0:
                        tv_time.setText(String.format("%02d",hour) + ":" + "00");
                        break;
                    case 1:
                        tv_time.setText(String.format("%02d",hour) + ":" + "15");
                        break;
                    case 2:
                        tv_time.setText(String.format("%02d",hour) + ":" + "30");
                        break;
                    case 3:
                        tv_time.setText(String.format("%02d",hour) + ":" + "45");
                        break;
                }
                tv_heart_value.setText((int) y + "");
                break;
            case 1:
            case 2:
                // x is the bar's index, so it picks the label and the min and max of the same day
                // from the lists built by the last load.
                if (dateStrings != null){
                    tv_time.setText(dateStrings.get((int) x));
                }
                tv_heart_value.setText( listBarChartMinData.get((int) x) + "-" + listBarChartMaxData.get((int) x));
                break;
            case 3:
                if (dateStrings != null){
                    tv_time.setText(dateStrings.get((int) x));
                }
                // The year tab shows the same min–max text, with x picking the month's
                // "year/month" label from dateStrings.
                tv_heart_value.setText( listBarChartMinData.get((int) x) + "-" + listBarChartMaxData.get((int) x));
                break;
        }
    }

    @Override
    public void onNothingSelected() {

    }
}
