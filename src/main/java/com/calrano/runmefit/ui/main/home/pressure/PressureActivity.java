/*
 * Shows stress readings as a bar chart of quarter-hour values for one day, or as a line chart of
 * daily or monthly averages for 7 days, 30 days or 12 months. A pie chart and four percentage
 * labels count how many values fall into each of four bands. Picking a tab or pressing
 * previous/next moves the shared calendar field and calls one of the four onTabSelect methods.
 * Each of them reads its window through PressureDaoUtil, turns it into integer lists and pushes
 * those into the charts and text views. Tapping a point goes to onValueSelected, which uses
 * tabPosition and the dateStrings filled by the last read to label it.
 */
package com.calrano.runmefit.ui.main.home.pressure;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.PressureInfo;
import com.calrano.runmefit.data.dao.utils.HeartRateInfoDaoUtil;
import com.calrano.runmefit.data.dao.utils.PressureDaoUtil;
import com.calrano.runmefit.data.entity.TabEntity;
import com.calrano.runmefit.utils.ListUtils;
import com.calrano.runmefit.views.mpchart.ColorFilterBarDataSet;
import com.calrano.runmefit.views.mpchart.ColorFilterLineDataSet;
import com.calrano.runmefit.views.mpchart.DayAxisValueFormatter;
import com.calrano.runmefit.views.mpchart.MyAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements OnChartValueSelectedListener so that both the bar chart and the line chart send taps
 * to onValueSelected; the pie chart is not given this listener.
 */
public class PressureActivity extends BaseActivity implements OnChartValueSelectedListener {
    /**
     * 日志
     */
    private final String TAG = PressureActivity.class.getSimpleName();
    /**
     * Tab 显示
     */
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> tabEntities; //Tab 数据

    @BindView(R.id.bar_chart)
    BarChart bar_chart;
    @BindView(R.id.line_chart)
    LineChart line_chart;

    @BindView(R.id.pie_chart)
    PieChart pie_chart;

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.rl_min_to_max)
    RelativeLayout rl_min_to_max;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_pressure_value)
    TextView tv_pressure_value;
    @BindView(R.id.tv_right_text_tip)
    TextView tv_right_text_tip;  //oval tip

    @BindView(R.id.tv_avg_value)
    TextView tv_avg_value;
    @BindView(R.id.tv_avg_tips)
    TextView tv_avg_tips;
    @BindView(R.id.tv_left_text_tip)
    TextView tv_left_text_tip;

    //饼状图的比例
    @BindView(R.id.tv_percent_height)
    TextView tv_percent_height;
    @BindView(R.id.tv_percent_secondary)
    TextView tv_percent_secondary;
    @BindView(R.id.tv_percent_normal)
    TextView tv_percent_normal;
    @BindView(R.id.tv_percent_low)
    TextView tv_percent_low;

    @BindView(R.id.tv_min_to_max_value)
    TextView tv_min_to_max_value;   //最低压力到最高压力

    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_current_day_pressure)
    TextView tv_current_day_pressure;

    /**
     * 压力数据
     */
    private List<Integer> listBarChartData;  //bar 展示的数据
    private List<Integer> listLineChartData; //line chart 展示的数据
    private List<Integer> listPieChartData; //pic chart 展示的数据
    /**
     * Holds the raw readings of the shown day. Every onTabSelect method clears it, but only the
     * day view fills it again.
     */
    private List<PressureInfo> heartRates;

    //记录当前日期的位置
    private Calendar calendar;
    /**
     * One label per x index of the line chart, oldest first: "m/d" for days or "y/m" for months.
     * It is rebuilt by every database read and looked up by onValueSelected.
     */
    private List<String> dateStrings;  //当前展示的日期数据

    /**
     * Also decides how far onClickPrevious and onClickNext move the calendar, and how
     * onValueSelected labels a tapped point.
     */
    private int tabPosition = 0; //0:日 1:周 2:月 3:年

    private HeartRateInfoDaoUtil heartRateDaoUtil;

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pressure);
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.card_pressure));
        heartRateDaoUtil = new HeartRateInfoDaoUtil(this);
        listBarChartData = new ArrayList<>();
        listLineChartData = new ArrayList<>();
        listPieChartData = new ArrayList<>();
        heartRates = new ArrayList<>();
        dateStrings = new ArrayList<>();
        tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_day)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_week)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_moth)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_year)));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab switch resets the calendar to now, so a window paged back in one tab is
                // not carried over to the next tab.
                tabPosition = position;
                calendar = Calendar.getInstance();
                // Day uses the bar chart and every other tab uses the line chart. The pie chart
                // stays visible and is refilled by whichever onTabSelect method runs.
                switch (position) {
                    case 0: //展示bar chart
                        bar_chart.setVisibility(View.VISIBLE);
                        line_chart.setVisibility(View.GONE);
                        onTabSelectDay();
                        bar_chart.invalidate();
                        break;
                    case 1: //周
                        bar_chart.setVisibility(View.GONE);
                        line_chart.setVisibility(View.VISIBLE);
                        onTabSelectWeek();
                        line_chart.invalidate();
                        break;
                    case 2: //月
                        bar_chart.setVisibility(View.GONE);
                        line_chart.setVisibility(View.VISIBLE);
                        onTabSelectMonth();
                        line_chart.invalidate();
                        break;
                    case 3: //年
                        bar_chart.setVisibility(View.GONE);
                        line_chart.setVisibility(View.VISIBLE);
                        onTabSelectYear();
                        line_chart.invalidate();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(0);
        // Must be set before the onTabSelectDay call below, which reads the calendar's year, month
        // and day.
        calendar = Calendar.getInstance();
        initBarChart();  //初始化bar chart
        initPicChart();
        initLineChart(); //初始化 line chart

        // Drawing the still empty list once creates the bar data set, so later calls of
        // setBarChartData take the branch that swaps new values into the existing set.
        // setPieChartData builds a new set on every call.
        setBarChartData();
        setPieChartData();
        onTabSelectDay();
    }

    /***
     * 初始化bar chart
     */
    private void initBarChart() {
        bar_chart.setDrawBarShadow(false);
        bar_chart.setDrawValueAboveBar(true);
        bar_chart.getDescription().setEnabled(false);
        bar_chart.setPinchZoom(false);
        bar_chart.setDrawGridBackground(false);
        bar_chart.setOnChartValueSelectedListener(this);  //设置数据选中事件

        XAxis xAxis = bar_chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(false); //不绘制X轴

        // The right axis carries the labels: with the range fixed to 0–100 and a forced count of 5
        // it shows 0, 25, 50, 75 and 100. The left axis gets the same grid settings but is
        // switched off at the end of this method.
        YAxis leftAxis = bar_chart.getAxisRight();
        leftAxis.setDrawAxisLine(false); //不绘制轴线
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false); //不绘制0线
        leftAxis.setValueFormatter(new MyAxisValueFormatter());
        leftAxis.setLabelCount(5, true);
        //设置虚线
        leftAxis.enableGridDashedLine(4, 4, 0);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);


        YAxis rightAxis = bar_chart.getAxisLeft();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawZeroLine(false); //不绘制0线
        //设置虚线
        rightAxis.enableGridDashedLine(4, 4, 0);
        rightAxis.setLabelCount(5, true);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(100f);

        Legend l = bar_chart.getLegend();
        l.setEnabled(false);
        bar_chart.setScaleEnabled(false); //不用缩放
        bar_chart.getAxisLeft().setEnabled(false);
    }

    /***
     * 绘制bar chart
     */
    private void setBarChartData() {
        ArrayList<BarEntry> values = new ArrayList<>();
        // The bar x value is the list index, so in the day view index k is the k-th quarter hour
        // from midnight; onValueSelected turns that back into a clock time.
        for (int i = 0; i < listBarChartData.size(); i++) {
            values.add(new BarEntry(i, listBarChartData.get(i)));
        }
        BarDataSet set1;
        // The cast holds because the else branch is the only place the set is created, and it is
        // created as a ColorFilterBarDataSet.
        if (bar_chart.getData() != null && bar_chart.getData().getDataSetCount() > 0) {
            set1 = ((ColorFilterBarDataSet) bar_chart.getData().getDataSetByIndex(0));
            set1.setValues(values);
            bar_chart.getData().notifyDataChanged();
            bar_chart.notifyDataSetChanged();
        } else {
            // The four colour resources below are given in the same order as the bands from
            // getPieChartData: high, secondary, normal, low.
            set1 = new ColorFilterBarDataSet(values, " ");
            set1.setDrawIcons(false);
            //不绘制每一个点的值
            set1.setDrawValues(false);
            //设置每一柱的颜色
            set1.setColors(new int[]{R.color.pressure_height, R.color.pressure_secondary, R.color.pressure_normal, R.color.pressure_low}, this);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            //设置柱宽
            data.setBarWidth(0.5f);
            bar_chart.setData(data);
        }
        // Runs on every refresh, so each tab change or period step replays the bars growing from
        // zero.
        bar_chart.animateY(300);
    }

    private void initPicChart() {
        pie_chart.setUsePercentValues(true);
        pie_chart.getDescription().setEnabled(false);
        pie_chart.setDragDecelerationFrictionCoef(0.95f); //摩擦系数（0~1），数值越小，摩擦阻力越大，转动的角度越小
        //可以设置为中间显示文字
        pie_chart.setCenterText(getResources().getString(R.string.text_pressure_ratio));
        //设置中间的圆是否显示
        pie_chart.setDrawHoleEnabled(true);
        pie_chart.setHoleColor(Color.WHITE);
        //设置透明的圆
        pie_chart.setTransparentCircleColor(Color.WHITE);
        pie_chart.setTransparentCircleAlpha(110);
        //设置中间是否有字
        //设置图表开始角度，这里设置起始角度为0度
        pie_chart.setDrawCenterText(true);
        pie_chart.setRotationAngle(0);
        //设置是否能够旋转
        pie_chart.setRotationEnabled(true);
        pie_chart.setHighlightPerTapEnabled(true);
        Legend l = pie_chart.getLegend();
        l.setEnabled(false);
    }

    /**
     * 为Pic Chart设置数据
     */
    private void setPieChartData() {
        ArrayList<PieEntry> values = new ArrayList<>();
        // One slice per band, in the order getPieChartData returns them, so the colour array lines
        // up with high, secondary, normal and low. A band with a count of 0 still takes an entry.
        for (int i = 0; i < listPieChartData.size(); i++) {
            values.add(new PieEntry((float) listPieChartData.get(i)));
        }
        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setDrawIcons(false);
        //不绘制值
        dataSet.setDrawValues(false);
        //设置饼图与饼图之间的距离
        dataSet.setSliceSpace(2f);
        //设置每一个饼图的颜色
        dataSet.setColors(new int[]{R.color.pressure_height, R.color.pressure_secondary, R.color.pressure_normal, R.color.pressure_low}, this);
        PieData data = new PieData(dataSet);
        pie_chart.setData(data);
        //清除高亮
        pie_chart.highlightValues(null);
        pie_chart.animateY(1000);
        pie_chart.invalidate();
    }

    /***
     * 初始化line chart
     */
    private void initLineChart() {
        line_chart.getDescription().setEnabled(false);
        line_chart.setPinchZoom(true);
        line_chart.setDrawGridBackground(false);
        line_chart.setOnChartValueSelectedListener(this); //添加数据选中事件监听

        // The x axis stays enabled here, unlike the bar chart, and gets its labels from
        // setXAxisFormatter each time a window is loaded.
        XAxis xAxis = line_chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = line_chart.getAxisRight();
        leftAxis.setDrawAxisLine(false); //不绘制轴线
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(4, 4, 0);
        leftAxis.setDrawZeroLine(false); //不绘制0线
        // Labels at 0 or below are left blank and the others are cut to whole numbers, for example
        // 62.5 shows as 62. Unlike the bar chart, the count of 5 is not forced here.
        leftAxis.setValueFormatter((v1, v2) -> {
            if (v1 <= 0) {
                return "";
            } else {
                return "" + (int) v1;
            }
        });
        leftAxis.setLabelCount(5);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);

        YAxis rightAxis = line_chart.getAxisLeft();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.enableGridDashedLine(4, 4, 0);
        rightAxis.setDrawZeroLine(false); //不绘制0线
        rightAxis.setLabelCount(5);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(100f);

        Legend l = line_chart.getLegend();
        l.setEnabled(false);
        line_chart.setScaleEnabled(false); //不用缩放
        line_chart.getAxisLeft().setEnabled(false);
    }

    /***
     * 周、月、年使用line chart展示
     */
    private void setLineChartData() {
        //获取数据
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < listLineChartData.size(); i++) {
            values.add(new Entry(i, listLineChartData.get(i)));
        }
        LineDataSet set1;

        // Same reuse as in setBarChartData: the cast holds because only the else branch creates
        // the set, as a ColorFilterLineDataSet. The set is told about the new values before the
        // data and the chart, so its bounds are recomputed first.
        if (line_chart.getData() != null &&
                line_chart.getData().getDataSetCount() > 0) {
            set1 = (ColorFilterLineDataSet) line_chart.getData()
                    .getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            line_chart.getData().notifyDataChanged();
            line_chart.notifyDataSetChanged();
        } else {
            // The circle colours take the four band colours in the same high-to-low order as the
            // bar and pie charts.
            set1 = new ColorFilterLineDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.black));
            //设置线的宽度
            set1.setLineWidth(1f);
            //设置点是实心圆
            set1.setDrawCircles(true);
            set1.setCircleRadius(5f);
            //画一个空心的圆
            set1.setDrawCircleHole(true);
            set1.setCircleHoleRadius(4f);
            //设置正常，小于中等，中等，偏高的值的颜色
            set1.setCircleColors(new int[]{R.color.pressure_height, R.color.pressure_secondary, R.color.pressure_normal, R.color.pressure_low}, this);
            //不绘制每一个值的显示
            set1.setDrawValues(false);
            //设置无效数据的显示
            set1.setMode(LineDataSet.Mode.LINEAR_DISCONNECT_ZERO);
            //设置虚线
            set1.enableDashedLine(10f, 0.1f, 0f);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            line_chart.setData(data);
        }
        line_chart.animateX(500);
    }

    private void setXAxisFormatter(int mode, Calendar calendar) {
        // A new formatter is built on each call from the mode and the first date of the window, so
        // the axis labels follow the window being shown. Week and month pass mode 1 and year
        // passes 3.
        DayAxisValueFormatter dayAxisValueFormatter = new DayAxisValueFormatter(mode, calendar);
        XAxis xAxis = line_chart.getXAxis();
        xAxis.setValueFormatter(dayAxisValueFormatter);
    }

    /***
     * 界面点事件
     * @param v
     */
    @OnClick({R.id.iv_previous, R.id.iv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_previous: //前一周期
                onClickPrevious();
                break;
            case R.id.iv_next: //下一周期
                onClickNext();
                break;
        }
    }

    /***
     * 前一个周期的数据
     */
    private void onClickPrevious() {
        // Steps the calendar back by one whole window of the current tab (1, 7 or 30 days, or 12
        // months), then reloads the data and redraws only the chart that tab shows.
        switch (tabPosition) {
            case 0://日的周期
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                onTabSelectDay();
                bar_chart.invalidate();
                break;
            case 1://周的周期
                calendar.add(Calendar.DAY_OF_YEAR, -7);
                onTabSelectWeek();
                line_chart.invalidate();
                break;
            case 2: //月的周期
                calendar.add(Calendar.DATE, -30);
                onTabSelectMonth();
                line_chart.invalidate();
                break;
            case 3://表示年的周期
                calendar.add(Calendar.MONTH, -12);
                onTabSelectYear();
                line_chart.invalidate();
                break;
        }
    }

    /***
     * 后一个周期的数据
     */
    private void onClickNext() {
        // temp is 24 hours before now. A calendar later than temp is less than a day behind the
        // present, so the newest window is already shown and the click is ignored.
        Calendar temp = Calendar.getInstance();
        temp.add(Calendar.DAY_OF_YEAR, -1);
        switch (tabPosition) {
            case 0://日的周期
                if (calendar.after(temp)) {
                    return;
                }
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                onTabSelectDay();
                bar_chart.invalidate();
                break;
            case 1://周的周期
                //已到今天则不再后移
                if (calendar.after(temp)) {
                    return;
                }
                // The week window covers 7 days (cur-6 to cur) and moves by 7 days, so
                // neighbouring windows do not overlap. The month window (30 days, step 30) and the
                // year window (12 months, step 12) move the same way.
                calendar.add(Calendar.DAY_OF_YEAR, 7);
                onTabSelectWeek();
                line_chart.invalidate();
                break;
            case 2: //月的周期
                //已到今天则不再后移
                if (calendar.after(temp)) {
                    return;
                }
                calendar.add(Calendar.DAY_OF_YEAR, 30);
                onTabSelectMonth();
                line_chart.invalidate();
                break;
            case 3://表示年的周期
                //已到今天则不再后移
                if (calendar.after(temp)) {
                    return;
                }
                calendar.add(Calendar.MONTH, 12);
                onTabSelectYear();
                line_chart.invalidate();
                break;
        }
    }

    /**
     * 选中天的周期
     */
    private void onTabSelectDay() {
        // Resets the tapped time and value to "--", since any earlier selection belongs to data
        // that is about to be replaced.
        heartRates.clear();
        tv_time.setText("--");
        tv_pressure_value.setText("--");

        //格式化时间并设置参数
        int cur_year = calendar.get(Calendar.YEAR);
        int cur_month = calendar.get(Calendar.MONTH) + 1;
        int cur_day = calendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(cur_year + "/" + (cur_month) + "/" + cur_day);
        //读取设设置过日期的天数的数据
        heartRates.addAll(getHRDataByDays(cur_year, cur_month, cur_day, 1).get(0));
        // decodeDataOfDay pads the list to 96 values. The pie counts skip the padding zeros, but
        // the list passed to ListUtils for the average, minimum and maximum includes them.
        listBarChartData = decodeDataOfDay(heartRates);
        setBarChartData();// 绘图

        listPieChartData = getPieChartData(listBarChartData);
        setPieChartData();
        //设置平均值
        tv_avg_value.setText("" + ListUtils.getAvg(listBarChartData));
        tv_avg_tips.setText(getTextFromPressure(ListUtils.getAvg(listBarChartData)));
        tv_min_to_max_value.setText(ListUtils.getMin(listBarChartData) + "-" + ListUtils.getMax(listBarChartData));
        setPercentVal(); //设置比例

        // Only the day view shows the tapped-time row, the min–max row and the divider; the other
        // three tabs hide them.
        ll_time.setVisibility(View.VISIBLE);
        tv_left_text_tip.setVisibility(View.GONE);
        tv_current_day_pressure.setText(getResources().getString(R.string.text_pressure_avg_today));
        line.setVisibility(View.VISIBLE);
        rl_min_to_max.setVisibility(View.VISIBLE);
    }

    private void onTabSelectWeek() {
        heartRates.clear();
        tv_time.setText("--");
        tv_pressure_value.setText("--");
        //格式化时间并设置参数
        int cur_year = calendar.get(Calendar.YEAR);
        int cur_month = calendar.get(Calendar.MONTH) + 1;
        int cur_day = calendar.get(Calendar.DAY_OF_MONTH);
        // start is built from the calendar's year, month and day and moved back 6 days, so the
        // label spans the 7 days that getHRDataByDays reads backwards from cur. For example, cur
        // on the 10th gives a start on the 4th.
        Calendar start = Calendar.getInstance();
        start.set(cur_year, cur_month - 1, cur_day);
        start.add(Calendar.DAY_OF_YEAR, -6);
        int start_year = start.get(Calendar.YEAR);
        int start_month = start.get(Calendar.MONTH) + 1;
        int start_day = start.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(start_year + "/" + (start_month) + "/" + start_day + " - " + cur_year + "/" + (cur_month) + "/" + cur_day);

        //读取设设置过日期的天数的数据
        listLineChartData = decodeDataOfDays(getHRDataByDays(cur_year, cur_month, cur_day, 7), 7);
        setXAxisFormatter(1, start);
        setLineChartData();// 绘图
        listPieChartData = getPieChartData(listLineChartData);
        setPieChartData();
        //设置平均值
        tv_avg_value.setText("" + ListUtils.getAvg(listLineChartData));
        tv_avg_tips.setText(getTextFromPressure(ListUtils.getAvg(listLineChartData)));

        // INVISIBLE hides the tapped-time row but keeps its space in the layout, so the views
        // below it do not shift between tabs.
        ll_time.setVisibility(View.INVISIBLE);
        tv_left_text_tip.setVisibility(View.VISIBLE);
        setPercentVal(); //设置比例

        tv_left_text_tip.setText(getResources().getString(R.string.text_avg_day));
        tv_current_day_pressure.setText(getResources().getString(R.string.text_pressure_avg_week));
        line.setVisibility(View.GONE);
        rl_min_to_max.setVisibility(View.GONE);
    }

    private void onTabSelectMonth() {
        heartRates.clear();
        tv_time.setText("--");
        tv_pressure_value.setText("--");
        //格式化时间
        int cur_year = calendar.get(Calendar.YEAR);
        int cur_month = calendar.get(Calendar.MONTH) + 1;
        int cur_day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar start = Calendar.getInstance();
        start.set(cur_year, cur_month - 1, cur_day);
        // Going back 29 days gives a 30-day window that includes cur. For example, cur on the 31st
        // of a month gives a start on the 2nd of that month.
        start.add(Calendar.DAY_OF_YEAR, -29);
        int start_year = start.get(Calendar.YEAR);
        int start_month = start.get(Calendar.MONTH) + 1;
        int start_day = start.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(start_year + "/" + (start_month) + "/" + start_day + " - " + cur_year + "/" + (cur_month) + "/" + cur_day);

        listLineChartData = decodeDataOfDays(getHRDataByDays(cur_year, cur_month, cur_day, 30), 30);
        setXAxisFormatter(1, start);
        setLineChartData();// 绘图
        listPieChartData = getPieChartData(listLineChartData);
        setPieChartData();
        //更新UI
        //设置平均值
        tv_avg_value.setText("" + ListUtils.getAvg(listLineChartData));
        tv_avg_tips.setText(getTextFromPressure(ListUtils.getAvg(listLineChartData)));

        ll_time.setVisibility(View.INVISIBLE);
        tv_left_text_tip.setVisibility(View.VISIBLE);
        setPercentVal(); //设置比例

        tv_left_text_tip.setText(getResources().getString(R.string.text_avg_day));
        tv_current_day_pressure.setText(getResources().getString(R.string.text_pressure_avg_moth));
        line.setVisibility(View.GONE);
        rl_min_to_max.setVisibility(View.GONE);
    }

    private void onTabSelectYear() {
        heartRates.clear();
        tv_time.setText("--");
        tv_pressure_value.setText("--");
        //格式化时间
        int cur_year = calendar.get(Calendar.YEAR);
        int cur_month = calendar.get(Calendar.MONTH) + 1;
        Calendar start = Calendar.getInstance();
        // Calendar months start at 0, so month index cur_month is the following month, and day 0
        // of it resolves to the last day of the current month. Going back 11 months gives the
        // first month of a 12-month window: for March, the start is April of the previous year.
        start.set(cur_year, cur_month, 0);
        start.add(Calendar.MONTH, -11);
        int start_year = start.get(Calendar.YEAR);
        int start_month = start.get(Calendar.MONTH) + 1;
        tv_date.setText(start_year + "/" + (start_month) + " - " + cur_year + "/" + (cur_month));

        // decodeDataOfDays averages each month's readings the same way it averages days, giving
        // one point per month with the oldest month first.
        listLineChartData = decodeDataOfDays(getHRDataByMonth(cur_year, cur_month, 12), 12);
        setXAxisFormatter(3, start);
        setLineChartData();// 绘图
        listPieChartData = getPieChartData(listLineChartData);
        setPieChartData();

        //设置平均值
        tv_avg_value.setText("" + ListUtils.getAvg(listLineChartData));
        tv_avg_tips.setText(getTextFromPressure(ListUtils.getAvg(listLineChartData)));

        ll_time.setVisibility(View.INVISIBLE);
        tv_left_text_tip.setVisibility(View.VISIBLE);
        setPercentVal(); //设置比例

        tv_left_text_tip.setText(getResources().getString(R.string.text_avg_moth));
        tv_current_day_pressure.setText(getResources().getString(R.string.text_pressure_avg_year));
        line.setVisibility(View.GONE);
        rl_min_to_max.setVisibility(View.GONE);
    }

    /**
     * Indices 0–3 follow the pie list order high, secondary, normal, low. Each value is cut
     * separately, so counts of 1, 1, 1, 0 show 33%, 33%, 33% and 0%, which add up to 99.
     */
    private void setPercentVal() {
        tv_percent_height.setText(getPercentVal(0) + "%");
        tv_percent_secondary.setText(getPercentVal(1) + "%");
        tv_percent_normal.setText(getPercentVal(2) + "%");
        tv_percent_low.setText(getPercentVal(3) + "%");
    }

    /***
     * 获取所有的数据
     *
     * @param days
     */
    private List<List<PressureInfo>> getHRDataByDays(int year, int month, int day, int days) {
        //读取所需数据
        PressureDaoUtil pressureDaoUtil = new PressureDaoUtil(this);
        dateStrings.clear();
        List<List<PressureInfo>> dataOfDays = new ArrayList<>();
        Calendar temp = Calendar.getInstance();
        // Reads one day at a time, going backwards from the given date. i = 0 is the given date
        // itself, and each step makes one DAO query.
        temp.set(year, month - 1, day);
        for (int i = 0; i < days; i++) {
            int y = temp.get(Calendar.YEAR);
            int m = temp.get(Calendar.MONTH) + 1;
            int d = temp.get(Calendar.DAY_OF_MONTH);
            LogUtils.e(TAG, "正在读取： " + y + "-" + m + "-" + d + " 的数据");
            //添加到数据表中
            dateStrings.add(0, m + "/" + d);
            dataOfDays.add(pressureDaoUtil.queryByDate(y, m, d)); //最近一天的数据在前，越早的数据越靠后
            temp.add(Calendar.DAY_OF_YEAR, -1);
        }
        LogUtils.e(TAG, "从数据库读取了 " + dataOfDays.size() + " 条数据");
        return dataOfDays;
    }

    private List<List<PressureInfo>> getHRDataByMonth(int year, int month, int months) {
        //读取所需数据
        PressureDaoUtil pressureDaoUtil = new PressureDaoUtil(this);
        dateStrings.clear();
        List<List<PressureInfo>> dataOfDays = new ArrayList<>();
        Calendar temp = Calendar.getInstance();
        // Day 0 of month index month is the last day of the calendar month month (1-based), so the
        // first pass reads that month, and each step back of one month reads the one before.
        temp.set(year, month, 0);
        for (int i = 0; i < months; i++) {
            int y = temp.get(Calendar.YEAR);
            int m = temp.get(Calendar.MONTH) + 1;
            LogUtils.e(TAG, "正在读取： " + y + "-" + m + " 的数据");
            //添加到数据表中
            dateStrings.add(0, y + "/" + m);
            dataOfDays.add(pressureDaoUtil.queryByMonth(y, m)); //最近一个月的数据在前，越早的数据越靠后
            temp.add(Calendar.MONTH, -1);
        }
        LogUtils.e(TAG, "从数据库读取了 " + dataOfDays.size() + " 条数据");
        return dataOfDays;
    }

    /***
     * 解析一天的数据
     *
     * @param source
     * @return
     */
    private List<Integer> decodeDataOfDay(List<PressureInfo> source) {
        List<Integer> value = new ArrayList<>();
        for (PressureInfo pressureInfo : source) {
            // Keeps the readings in the order the DAO returns them. Nothing here sorts them or
            // places them by timestamp, so slot k is simply the k-th reading.
            value.add(pressureInfo.getPressure());
        }
        // Pads the day to 96 slots, one per quarter hour (24 × 4). Zeros go in at the end, so
        // the stored readings keep their slots from midnight. For example, 90 readings become
        // readings 0–89 followed by 6 zeros. More than 96 readings are kept as they are, not cut.
        if (value.size() < 96) {
            int length = value.size();
            for (int j = 0; j < 96 - length; j++) {
                value.add(0);
            }
        }
        return value;
    }

    /***
     * 从列表中返回list的值
     * @return
     */
    private List<Integer> getPieChartData(List<Integer> listSource) {
        // Bands are: 80 and up is high, 60–79 secondary, 30–59 normal, 1–29 low. Values of 0 or
        // below, including padding, are not counted. For example, [85, 62, 0, 15] gives [1, 1, 0,
        // 1].
        int heightNum = 0;
        int secondaryNum = 0;
        int normalNum = 0;
        int lowNum = 0;
        for (int i : listSource) {
            if (i >= 80) {
                heightNum++;
            } else if (i >= 60) {
                secondaryNum++;
            } else if (i >= 30) {
                normalNum++;
            } else if (i >= 1) {
                lowNum++;
            }
        }
        List<Integer> value = new ArrayList<>();
        value.add(heightNum);
        value.add(secondaryNum);
        value.add(normalNum);
        value.add(lowNum);
        return value;
    }

    /***
     * 解析m天的数据
     * @param source
     * @return
     */
    private List<Integer> decodeDataOfDays(List<List<PressureInfo>> source, int days) {
        List<Integer> value = new ArrayList<>();
        // Each inner list is averaged over readings above 0 only, then truncated: 50, 61 and 0
        // give 111 / 2 = 55.5, which becomes 55. A list with no positive reading gives 0 / 0f,
        // which is NaN, and the int cast turns that into 0, so empty days plot as 0.
        for (int i = 0; i < source.size(); i++) {
            int sum = 0;
            int num = 0;
            for (int j = 0; j < source.get(i).size(); j++) {
                //只计算压力值
                if (source.get(i).get(j).getPressure() > 0) {
                    sum += source.get(i).get(j).getPressure();
                    num++;
                }
            }
            // Inserting at index 0 reverses the newest-first source into oldest-first order for
            // the chart.
            value.add(0, (int) (sum / (float) num));
        }
        // If there are fewer lists than days, zeros are inserted at the front, on the older side,
        // so the newest averages stay at the right end of the chart.
        if (value.size() < days) {
            int length = value.size();
            for (int j = 0; j < days - length; j++) {
                value.add(j, 0);
            }
        }
        return value;
    }

    /***
     * 获取压力值在范围区间的百分比
     *
     * @param i
     * @return
     */
    private int getPercentVal(int i) {
        //listPieChartData 顺序依次是高压，中度，正常，偏低
        int sum = 0;
        float num = 0;
        // With an empty list, both num and sum stay 0. 0f / 0 is NaN and the int cast turns it
        // into 0. Otherwise, counts of [2, 1, 1, 0] with i = 0 give 2 / 4 * 100 = 50, truncated to
        // an int.
        if (listPieChartData.size() > 0) {
            for (int j = 0; j < listPieChartData.size(); j++) {
                sum += listPieChartData.get(j);
            }
            num = listPieChartData.get(i);
        }
        return (int) (num / sum * 100f);
    }

    /**
     * Uses the same thresholds as getPieChartData, but everything below 30, including 0, gets the
     * relaxed text. It labels both averages and tapped values.
     */
    private String getTextFromPressure(int pressure) {
        String text = "";
        if (pressure >= 80) {
            text = getResources().getString(R.string.tips_pressure_high);
        } else if (pressure >= 60) {
            text = getResources().getString(R.string.tips_pressure_secondary);
        } else if (pressure >= 30) {
            text = getResources().getString(R.string.tips_pressure_normal);
        } else {
            text = getResources().getString(R.string.tips_pressure_relax);
        }
        return text;
    }

    @Override
    protected void initData() {
    }

    /***
     * 如果是天则显示选中数据的具体时间点
     * @param e
     * @param h
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // 如果是天则显示选中数据的具体时间点
        if (tabPosition == 0) {
            //每间隔15分钟显示数据
            float xVal = e.getX();
            float yVal = e.getY();
            // x is the quarter-hour index: x / 4 gives the hour and the remainder picks the
            // quarter. For example, x = 37 gives 9 and 1, shown as 09:15. y is the bar height,
            // shown as a whole number with its band text.
            int hour = (int) xVal / 4; //表示具体的小时数
            int minute = ((int) xVal) % 4; //表示具体的分钟数
            switch (minute) {
                case 0:
                    tv_time.setText(String.format("%02d", hour) + ":00");
                    break;
                case 1:
                    tv_time.setText(String.format("%02d", hour) + ":15");
                    break;
                case 2:
                    tv_time.setText(String.format("%02d", hour) + ":30");
                    break;
                case 3:
                    tv_time.setText(String.format("%02d", hour) + ":45");
                    break;
            }
            tv_right_text_tip.setText(getTextFromPressure((int) yVal));
            tv_pressure_value.setText("" + (int) yVal);
        } else {
            // 如果不是天，显示具体的日期
            float xVal = e.getX();
            float yVal = e.getY();
            // In the week, month and year views, x indexes dateStrings, which the last read filled
            // oldest first to match the line entries. For example, x = 0 in the week view shows
            // the start day's "m/d".
            if (dateStrings != null) {
                tv_time.setText(dateStrings.get((int) xVal));
            }
            tv_pressure_value.setText("" + (int) yVal);
            tv_right_text_tip.setText(getTextFromPressure((int) yVal));
        }
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * 压力范围：0-99
     *
     * @param pressureValue 压力计算值
     * @return 返回0-99的整数值
     */
    private int getPressure(int pressureValue) {
        // Maps a raw value piecewise into 0–99. Up to 40 gives 0, then 40–59 maps into 0–29, 60–79
        // into 29–49, 80–99 into 50–59, 100–119 into 60–79, and from 120 up it is 80 plus 19 per
        // 80, capped at 99. For example, 70 gives 29 + (int)(10 / 19 × 20) = 39, and 150 gives 80
        // + (int)(30 / 80 × 19) = 87.
        int pressure = 0;
        if (pressureValue <= 40) {
            pressure = 0;
        } else if (pressureValue < 60) {
            pressure = (int) ((pressureValue - 40) / 19f * 29f);
        } else if (pressureValue < 80) {
            pressure = 29 + (int) ((pressureValue - 60) / 19f * 20f);
        } else if (pressureValue < 100) {
            pressure = 50 + (int) ((pressureValue - 80) / 19f * 9f);
        } else if (pressureValue < 120) {
            pressure = 60 + (int) ((pressureValue - 100) / 19f * 19f);
        } else {
            pressure = 80 + (int) ((pressureValue - 120) / 80f * 19f);
            if (pressure > 99) {
                pressure = 99;
            }
        }
        return pressure;
    }
}
