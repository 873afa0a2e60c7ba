/*
 * Displays stored blood-pressure readings for one day, a 7-day or 30-day window, or 12 months,
 * read per day or per month through HeartRateInfoDaoUtil. The selected tab decides both the window
 * and the chart. The day view draws two line series over 96 quarter-hour slots, and the other
 * views draw one stacked bar per day or month from averaged values. The field calendar holds the
 * window's end and tabPosition holds the view; the tab listener, the previous and next buttons and
 * the chart tap callback all read them. Each render first fills the SS and FZ lists, then hands
 * them to the chart setters, the summary labels and later tap lookups.
 */
package com.calrano.runmefit.ui.main.home.bloodPressure;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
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
import java.util.List;

/**
 * Registered as the value-selected listener on both charts, so a tap on either one lands in
 * onValueSelected, which fills tv_time and tv_blood_pressure_value for the tapped x index.
 */
public class BloodPressureActivity extends BaseActivity implements OnChartValueSelectedListener {
    @BindView(R.id.line_chart)
    LineChart line_chart;
    @BindView(R.id.bar_chart)
    BarChart bar_chart;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.tv_blood_pressure_value)
    TextView tv_blood_pressure_value;
    @BindView(R.id.tv_blood_pressure_unit)
    TextView tv_blood_pressure_unit;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rl_avg_blood_pressure)
    RelativeLayout rl_avg_blood_pressure;
    @BindView(R.id.tv_bp_range_value)
    TextView tv_bp_range_value;
    @BindView(R.id.tv_bp_avg_value)
    TextView tv_bp_avg_value;
    /**
     * Tab order is day, week, month, year, and positions 0 to 3 are what every switch on
     * tabPosition tests.
     */
    private ArrayList<CustomTabEntity> tabEntities;
    /**
     * Mirrors the selected tab; onClickPrevious, onClickNext and onValueSelected branch on it.
     */
    private int tabPosition = 0;
    /**
     * End of the window shown: the day itself on the day tab, the last of the 7 or 30 days, or the
     * month of the last bar on the year tab. Paging shifts it in place, and a tab selection
     * replaces it with the current moment.
     */
    private Calendar calendar;
    private HeartRateInfoDaoUtil heartRateDaoUtil;
    private List<HeartRateInfo> heartRates;
    /**
     * One label per bar, oldest first, rebuilt on each read, so index x matches the bar drawn at
     * x.
     */
    private List<String> dateStrings;
    /**
     * Day view values, one per quarter-hour slot after padding, with index 0 as the first slot.
     */
    private List<Integer> listLineChartDataSS;
    private List<Integer> listLineChartDataFZ;
    /**
     * One averaged value per bar, oldest first; both bar lists are filled together and keep the
     * same length.
     */
    private List<Integer> listBarChartDataSS;
    private List<Integer> listBarChartDataFZ;

    /**
     * Only sets the layout; tab and chart setup live in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure);
    }

    /**
     * Nothing is read from the launching intent.
     */
    @Override
    protected void getIntent(Intent intent) {

    }

    /**
     * Builds the working lists and the tabs, configures both charts once, then renders the day
     * view for the current date.
     */
    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.card_blood_pressure));

        heartRateDaoUtil = new HeartRateInfoDaoUtil(this);
        listLineChartDataSS = new ArrayList<>();
        listLineChartDataFZ = new ArrayList<>();
        listBarChartDataSS = new ArrayList<>();
        listBarChartDataFZ = new ArrayList<>();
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
                tabPosition = position;
                // A fresh instance on every selection, so changing tab returns the window to the
                // current date and drops any earlier paging.
                calendar = Calendar.getInstance();
                switch (position) {
                    // Only the day view uses the line chart; the other three hide it and show the
                    // bar chart. invalidate runs after the data is set so the visible chart
                    // redraws.
                    case 0:
                        bar_chart.setVisibility(View.GONE);
                        line_chart.setVisibility(View.VISIBLE);
                        onTabSelectDay();
                        line_chart.invalidate();
                        break;
                    case 1:
                        bar_chart.setVisibility(View.VISIBLE);
                        line_chart.setVisibility(View.GONE);
                        onTabSelectWeek();
                        bar_chart.invalidate();
                        break;
                    case 2:
                        bar_chart.setVisibility(View.VISIBLE);
                        line_chart.setVisibility(View.GONE);
                        onTabSelectMonth();
                        bar_chart.invalidate();
                        break;
                    case 3:
                        bar_chart.setVisibility(View.VISIBLE);
                        line_chart.setVisibility(View.GONE);
                        onTabSelectYear();
                        bar_chart.invalidate();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(0);
        // Must be set before onTabSelectDay, which reads the date from it.
        calendar = Calendar.getInstance();
        // Axis setup and listeners are applied before the first data is set on either chart.
        initLineChart();
        initBarChart();
        onTabSelectDay();
    }

    @Override
    protected void initData() {

    }

    /**
     * Configures the day chart: x labels at the bottom without grid lines, a visible right axis
     * with a dashed grid, the range fixed at 0 to 200 whatever the data holds, and the left axis
     * turned off.
     */
    private void initLineChart() {
        line_chart.getDescription().setEnabled(false);
        line_chart.setPinchZoom(true);
        line_chart.setDrawGridBackground(false);

        line_chart.setOnChartValueSelectedListener(this);
        // 配置X轴
        XAxis xAxis = line_chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置X坐标轴位置
        xAxis.setDrawGridLines(false);

        //  配置Y轴
        YAxis yAxis = line_chart.getAxisRight();
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.enableGridDashedLine(4, 4, 0);
        yAxis.setDrawZeroLine(false);
        // Blank for zero or below, so the baseline gets no label; 120.0 prints as "120".
        yAxis.setValueFormatter((value, axis) -> {
            if (value <= 0) {
                return "";
            } else {
                return (int) value + "";
            }
        });
        // Not forced, so the library picks the exact label positions near four steps.
        yAxis.setLabelCount(4);
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(200);
        YAxis leftAxis = line_chart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(4, 4, 0);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setLabelCount(4);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(200);

        line_chart.getLegend().setEnabled(false);   // Hide the legend
        line_chart.setScaleEnabled(true);
        line_chart.getAxisLeft().setEnabled(false); // Hide the y axis

    }

    /**
     * Turns the two day lists into entries whose x is the slot index; FZ becomes the first, blue
     * set and SS the second, red set. On later calls the chart already holds data, so the existing
     * sets at index 0 and 1 get the new values and both data and chart are notified to recompute
     * their bounds. Only the first call creates and styles the sets, and the reuse path depends on
     * the chart holding exactly those two sets.
     */
    private void setLineChartData() {

        ArrayList<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < listLineChartDataFZ.size(); i++) {
            values1.add(new Entry(i, (float) listLineChartDataFZ.get(i)));
        }

        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < listLineChartDataSS.size(); i++) {
            values2.add(new Entry(i, (float) listLineChartDataSS.get(i)));
        }

        if (line_chart.getData() != null && line_chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData)line_chart.getData()).getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) ((LineData)line_chart.getData()).getDataSetByIndex(1);
            set1.setValues(values1);
            set2.setValues(values2);
            ((LineData) line_chart.getData()).notifyDataChanged();
            line_chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values1, "");
            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(Color.WHITE);
            set1.setMode(LineDataSet.Mode.LINEAR_DISCONNECT_ZERO);
            set1.enableDashedLine(10f, 0.1f, 0f);
            set1.setLineWidth(1.2f);
            set1.setFillAlpha(65);
            // Gradient drawable fill on API 18 and above, a solid color below that.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_blue));
            } else {
                set1.setFillColor(Color.BLUE);
            }
            set1.setDrawFilled(true);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircles(false);

            LineDataSet set2 = new LineDataSet(values2, "");
            set2.enableDashedLine(10f, 0.1f, 0f);
            set2.setMode(LineDataSet.Mode.LINEAR_DISCONNECT_ZERO);
            set2.setColor(Color.RED);
            set2.setCircleColor(Color.WHITE);
            set2.setLineWidth(1.2f);
            set2.setFillAlpha(65);
            if (Utils.getSDKInt() >= 18) {
                set2.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_red));
            } else {
                set2.setFillColor(Color.RED);
            }
            set2.setDrawFilled(true);
            set2.setDrawCircles(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));

            // create a data object with the data sets
            LineData data = new LineData(set1, set2);
            // Point values are not drawn; a reading appears in the labels only when tapped.
            data.setDrawValues(false);

            // set data
            line_chart.setData(data);
        }
        // Replays on every call, so paging also animates.
        line_chart.animateY(400);
    }

    /**
     * Passes a mode and a start calendar to DayAxisValueFormatter; this class uses mode 4 for the
     * day view, 1 for the 7 and 30 day views and 3 for the year view.
     */
    private void setLineChartXAxisFormatter(int mode, Calendar calendar) {
        DayAxisValueFormatter dayAxisValueFormatter = new DayAxisValueFormatter(mode, calendar);
        line_chart.getXAxis().setValueFormatter(dayAxisValueFormatter);
    }

    /**
     * Configures the bar chart for the week, month and year views. The right axis spans 0 to 200
     * with five forced labels, so they fall at 0, 50, 100, 150 and 200. Granularity 1 keeps x
     * labels on whole indexes, one per bar.
     */
    private void initBarChart() {
        bar_chart.setOnChartValueSelectedListener(this);
        bar_chart.getDescription().setEnabled(false);
        bar_chart.setDrawGridBackground(false);
        bar_chart.setDrawBarShadow(false);
        bar_chart.setDrawValueAboveBar(false);
        // Tapping either stack segment selects the whole bar, so onValueSelected gets the bar's
        // index whichever part was hit.
        bar_chart.setHighlightFullBarEnabled(true);
        bar_chart.setScaleEnabled(true);
        bar_chart.getAxisLeft().setEnabled(false);  // Hide the y axis

        XAxis xAxis = bar_chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        YAxis rightYAxis = bar_chart.getAxisRight();
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawGridLines(true);
        rightYAxis.setDrawZeroLine(false);
        rightYAxis.setValueFormatter(new MyAxisValueFormatter());
        rightYAxis.enableGridDashedLine(4, 4, 0);
        rightYAxis.setLabelCount(5, true);
        rightYAxis.setAxisMinimum(0);
        rightYAxis.setAxisMaximum(200);
        YAxis leftAxis = bar_chart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.enableGridDashedLine(4, 4, 0);
        leftAxis.setLabelCount(5, true);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(200);

        bar_chart.getLegend().setEnabled(false);
    }

    private void setBarChartXAxisFormatter(int mode, Calendar calendar) {
        DayAxisValueFormatter dayAxisValueFormatter = new DayAxisValueFormatter(mode, calendar);
        bar_chart.getXAxis().setValueFormatter(dayAxisValueFormatter);
    }

    /**
     * Builds one stacked entry per index from the paired bar lists, so both lists must be the same
     * length, which decodeDataOfDayAvg keeps. The bottom segment is FZ and the top is SS minus FZ,
     * so the bar ends at SS. For example, FZ 80 and SS 120 give segments 80 and 40. A period
     * without readings has 0 and 0 and draws as an empty slot.
     */
    private void setBarChartData() {
        ArrayList<BarEntry> values = new ArrayList<>();

        int fz, ss;
        for (int i = 0; i < listBarChartDataFZ.size(); i++) {
            fz = listBarChartDataFZ.get(i);
            ss = listBarChartDataSS.get(i);

            // stacked bar: diastolic at the bottom, the rest up to systolic on top
            values.add(new BarEntry(i, new float[]{fz, ss - fz}));
        }

        BarDataSet set1;

        // After the first call the single data set is reused, and the notify calls make the new
        // entry count and bounds take effect.
        if (bar_chart.getData() != null &&
                bar_chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) ((BarData)bar_chart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            ((BarData) bar_chart.getData()).notifyDataChanged();
            bar_chart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            // Resource ids are resolved against this context; the first color goes to the bottom
            // segment, the second to the top.
            set1.setColors(new int[]{R.color.blood_pressure_fz, R.color.blood_pressure_ss}, this);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            // Each bar is 0.4 of one x unit wide; setFitBars then pads the x range by half a bar
            // so the outer bars are not cut.
            data.setBarWidth(0.4f);
            bar_chart.setData(data);
        }
        bar_chart.setFitBars(true);
        bar_chart.invalidate();
        bar_chart.animateY(500);
    }

    /**
     * Both arrow buttons route here; the chosen direction shifts calendar and re-renders the
     * current view.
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
            default:
                break;
        }
    }

    /**
     * Moves the window back by one step of the current view and redraws; the day view steps one
     * day.
     */
    private void onClickPrevious() {
        switch (tabPosition) {
            case 0:
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                onTabSelectDay();
                line_chart.invalidate();
                break;
            case 1:
                // The step equals the window (7 days, 30 days, 12 months), so the new end date is
                // the day before the old start date.
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                onTabSelectWeek();
                bar_chart.invalidate();
                break;
            case 2:
                calendar.add(Calendar.DAY_OF_MONTH, -30);
                onTabSelectMonth();
                bar_chart.invalidate();
                break;
            case 3:
                calendar.add(Calendar.MONTH, -12);
                onTabSelectYear();
                bar_chart.invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * Advances only while the end is not after now minus one day, and Calendar.after compares full
     * instants, including time of day. On the day tab, a calendar taken at a tab selection within
     * the last day is after this mark, so nothing happens. After one Previous it sits a day
     * earlier, passes the check, and the next press brings it back to today.
     */
    private void onClickNext() {
        Calendar today = Calendar.getInstance(); // 当天
        today.add(Calendar.DAY_OF_MONTH, -1);
        switch (tabPosition) {
            case 0:
                if (!calendar.after(today)) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    onTabSelectDay();
                    line_chart.invalidate();
                }
                break;
            case 1:
                if (!calendar.after(today)) {
                    calendar.add(Calendar.DAY_OF_MONTH, +7);
                    onTabSelectWeek();
                    bar_chart.invalidate();
                }
                break;
            case 2:
                if (!calendar.after(today)) {
                    calendar.add(Calendar.DAY_OF_MONTH, +30);
                    onTabSelectMonth();
                    bar_chart.invalidate();
                }
                break;
            case 3:
                if (!calendar.after(today)) {
                    calendar.add(Calendar.MONTH, +12);
                    onTabSelectYear();
                    bar_chart.invalidate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Renders the day view: it clears the tap labels, reads the records of the calendar day, pads
     * them to 96 slots and redraws the line chart. The summary shows the largest SS over the
     * smallest FZ and both averages, all computed by ListUtils from the padded lists.
     */
    private void onTabSelectDay() {
        heartRates.clear();
        tv_time.setText("--");
        tv_blood_pressure_value.setText("--/--");
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(year + "/" + month + "/" + day);
        // With days set to 1, getHRDataByDays returns a single list, and index 0 holds that day's
        // records.
        List<HeartRateInfo> records = getHRDataByDays(year, month, day, 1).get(0);
        decodeDataOfDay(records);
        setLineChartXAxisFormatter(4, calendar);
        setLineChartData();
        tv_blood_pressure_unit.setText(getResources().getString(R.string.text_unit_mmhg));
        tv_bp_range_value.setText(ListUtils.getMax(listLineChartDataSS) + "/"
                + ListUtils.getMin(listLineChartDataFZ));
        tv_bp_avg_value.setText(ListUtils.getAvg(listLineChartDataSS) + "/"
                + ListUtils.getAvg(listLineChartDataFZ));
        // The average row is shown only on this view; the other three hide it.
        rl_avg_blood_pressure.setVisibility(View.VISIBLE);
    }

    /**
     * Renders a 7-day window ending on the calendar day. The start is six days earlier, so both
     * ends count: an end on the 10th gives a start on the 4th.
     */
    private void onTabSelectWeek() {
        heartRates.clear();
        listBarChartDataSS.clear();
        listBarChartDataFZ.clear();
        tv_time.setText("--");
        tv_blood_pressure_value.setText("--/--");
        int year, month, day, yearOld, monthOld, dayOld;
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // A separate instance rebuilt from the calendar's date, so subtracting days leaves the
        // calendar field untouched.
        Calendar calendarOld = Calendar.getInstance();
        calendarOld.set(year, month - 1, day);
        calendarOld.add(Calendar.DAY_OF_MONTH, -6);
        yearOld = calendarOld.get(Calendar.YEAR);
        monthOld = calendarOld.get(Calendar.MONTH) + 1;
        dayOld = calendarOld.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(yearOld + "/" + monthOld + "/" + dayOld + " - " + year + "/" + month + "/" + day);
        // Records come back newest first, and decodeDataOfDayAvg inserts each average at the
        // front. The bars therefore run oldest first from calendarOld, which is why the formatter
        // gets the start and not the end.
        decodeDataOfDayAvg(getHRDataByDays(year, month, day, 7));
        setBarChartXAxisFormatter(1, calendarOld);
        setBarChartData();
        tv_blood_pressure_unit.setText(getResources().getString(R.string.text_unit_mmhg_avg));
        tv_bp_range_value.setText(ListUtils.getMax(listBarChartDataSS) + "/"
                + ListUtils.getMin(listBarChartDataFZ));
        tv_bp_avg_value.setText(ListUtils.getAvg(listBarChartDataSS) + "/"
                + ListUtils.getAvg(listBarChartDataFZ));
        rl_avg_blood_pressure.setVisibility(View.GONE);
    }

    /**
     * Same as the week view over 30 days: the start is 29 days before the end, both days included.
     */
    private void onTabSelectMonth() {
        heartRates.clear();
        listBarChartDataSS.clear();
        listBarChartDataFZ.clear();
        tv_time.setText("--");
        tv_blood_pressure_value.setText("--/--");
        int year, month, day, yearOld, monthOld, dayOld;
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar calendarOld = Calendar.getInstance();
        calendarOld.set(year, month - 1, day);
        calendarOld.add(Calendar.DAY_OF_MONTH, -29);
        yearOld = calendarOld.get(Calendar.YEAR);
        monthOld = calendarOld.get(Calendar.MONTH) + 1;
        dayOld = calendarOld.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(yearOld + "/" + monthOld + "/" + dayOld + " - " + year + "/" + month + "/" + day);
        decodeDataOfDayAvg(getHRDataByDays(year, month, day, 30));
        setBarChartXAxisFormatter(1, calendarOld);
        setBarChartData();
        tv_blood_pressure_unit.setText(getResources().getString(R.string.text_unit_mmhg_avg));
        tv_bp_range_value.setText(ListUtils.getMax(listBarChartDataSS) + "/"
                + ListUtils.getMin(listBarChartDataFZ));
        tv_bp_avg_value.setText(ListUtils.getAvg(listBarChartDataSS) + "/"
                + ListUtils.getAvg(listBarChartDataFZ));
        rl_avg_blood_pressure.setVisibility(View.GONE);
    }

    /**
     * Renders the 12 months ending with the calendar's month, one bar per month.
     */
    private void onTabSelectYear() {
        heartRates.clear();
        listBarChartDataSS.clear();
        listBarChartDataFZ.clear();
        tv_time.setText("--");
        tv_blood_pressure_value.setText("--/--");
        int year, month, yearOld, monthOld;
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        Calendar calendarOld = Calendar.getInstance();
        // The 1-based month is used as a 0-based index, and day 0 rolls back to the last day of
        // the current month; subtracting 11 months then gives the first month. With month 3, set
        // resolves to March 31, and minus 11 months lands in April of the previous year.
        calendarOld.set(year, month, 0);
        calendarOld.add(Calendar.MONTH, -11);
        yearOld = calendarOld.get(Calendar.YEAR);
        monthOld = calendarOld.get(Calendar.MONTH) + 1;
        tv_date.setText(yearOld + "/" + monthOld + " - " + year + "/" + month);
        // Twelve month lists come back newest first and are averaged per month into one bar each.
        decodeDataOfDayAvg(getHRDataByMonth(year, month, 12));
        setBarChartXAxisFormatter(3, calendarOld);
        setBarChartData();
        tv_blood_pressure_unit.setText(getResources().getString(R.string.text_unit_mmhg_avg));
        tv_bp_range_value.setText(ListUtils.getMax(listBarChartDataSS) + "/"
                + ListUtils.getMin(listBarChartDataFZ));
        tv_bp_avg_value.setText(ListUtils.getAvg(listBarChartDataSS) + "/"
                + ListUtils.getAvg(listBarChartDataFZ));
        rl_avg_blood_pressure.setVisibility(View.GONE);
    }

    /**
     * Walks back one day at a time from the given date, querying each day, so the result is newest
     * first. Each label is inserted at the front of dateStrings, which therefore ends oldest first
     * and matches the averaged bar lists. For 3 days ending on the 10th, the lists hold the 10th,
     * 9th and 8th, and the labels read m/8, m/9, m/10. dateStrings is cleared on each call,
     * including the single-day read.
     */
    private List<List<HeartRateInfo>> getHRDataByDays(int year, int month, int day, int days) {
        dateStrings.clear();
        List<List<HeartRateInfo>> lists = new ArrayList<>();
        Calendar dataCalendar = Calendar.getInstance();
        dataCalendar.set(year, month - 1, day);
        for (int i = 0; i < days; i++) {
            int year1 = dataCalendar.get(Calendar.YEAR);
            int month1 = dataCalendar.get(Calendar.MONTH) + 1;
            int day1 = dataCalendar.get(Calendar.DAY_OF_MONTH);
            LogUtils.e("HeartRateActivity", "正在读取： " + year1 + "-" + month1 + "-" + day1 + " 的数据");
            dateStrings.add(0, month1 + "/" + day1);
            List<HeartRateInfo> listDay = heartRateDaoUtil.queryByDate(year1, month1, day1);
            lists.add(listDay);
            dataCalendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        LogUtils.e("HeartRateActivity", "从数据库读取了 " + lists.size() + " 条数据");
        return lists;
    }

    /**
     * Same walk by month. It starts on the last day of the given 1-based month (day 0 of the next
     * one) and steps back a month at a time; Calendar.add clamps the day, so the month moves by
     * exactly one each step. Labels are "year/month", oldest first.
     */
    private List<List<HeartRateInfo>> getHRDataByMonth(int year, int month, int days) {
        dateStrings.clear();
        List<List<HeartRateInfo>> lists = new ArrayList<>();
        Calendar dataCalendar = Calendar.getInstance();
        dataCalendar.set(year, month, 0);
        for (int i = 0; i < days; i++) {
            int year1 = dataCalendar.get(Calendar.YEAR);
            int month1 = dataCalendar.get(Calendar.MONTH) + 1;
            LogUtils.e("HeatActivity", "正在读取： " + year1 + "-" + month1 + " 的数据");
            dateStrings.add(0, year1 + "/" + month1);
            List<HeartRateInfo> mothList = heartRateDaoUtil.queryByMonth(year1, month1);
            lists.add(mothList);
            dataCalendar.add(Calendar.MONTH, -1);
        }
        LogUtils.e("HeatActivity", "从数据库读取了 " + lists.size() + " 条数据");
        return lists;
    }

    /**
     * Copies each record's SS and FZ in the order the DAO returns them; the list index becomes the
     * chart x and the quarter-hour slot read by onValueSelected.
     */
    private void decodeDataOfDay(List<HeartRateInfo> infoList) {
        int ss, fz;
        listLineChartDataSS.clear();
        listLineChartDataFZ.clear();
        for (HeartRateInfo info : infoList) {
            ss = info.getSs();
            fz = info.getFz();
            listLineChartDataSS.add(ss);
            listLineChartDataFZ.add(fz);
        }
        // pad to 96 quarter-hour slots with trailing zeros
        if (listLineChartDataSS.size() < 96) {
            // Zeros go at the end, so the records keep their slots from midnight. For 90
            // records, slots 0..89 hold the records and 90..95 are zero. With 96 or more
            // records nothing is added.
            int size = listLineChartDataSS.size();
            for (int i = 0; i < 96 - size; i++) {
                listLineChartDataSS.add(0);
            }
        }
        // FZ is padded the same way; both lists grow from the same records, so they end equal in
        // length.
        if (listLineChartDataFZ.size() < 96) {
            int size = listLineChartDataFZ.size();
            for (int i = 0; i < 96 - size; i++) {
                listLineChartDataFZ.add(0);
            }
        }
    }

    /**
     * Reduces each period to one SS and one FZ average. Only records with SS above zero count, and
     * FZ is summed over those same records; division is integer and truncates. SS 120, 130, 0 with
     * FZ 80, 85, 70 gives count 2, SS 125 and FZ 82. A period with no counted record gets 0 and 0.
     * Inserting at index 0 reverses the newest-first input into oldest-first lists.
     */
    private void decodeDataOfDayAvg(List<List<HeartRateInfo>> lists) {
        listBarChartDataFZ.clear();
        listBarChartDataSS.clear();
        for (int i = 0; i < lists.size(); i++) {
            int sumSS = 0;
            int sumFZ = 0;
            int count = 0;
            for (int j = 0; j < lists.get(i).size(); j++) {
                if (lists.get(i).get(j).getSs() > 0) {
                    sumSS += lists.get(i).get(j).getSs();
                    sumFZ += lists.get(i).get(j).getFz();
                    count++;
                }
            }
            if (count != 0) {
                listBarChartDataFZ.add(0, sumFZ / count);
                listBarChartDataSS.add(0, sumSS / count);
            } else {
                listBarChartDataFZ.add(0, 0);
                listBarChartDataSS.add(0, 0);
            }
        }
    }

    /**
     * Fills the tap labels for the tapped index. On the day view x is a quarter-hour slot: the
     * hour is x/4 and the minutes come from x%4, so x 37 shows 09:15 with SS/FZ from slot 37.
     * Other views show that bar's dateStrings label and its averaged SS and FZ joined by a dash.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        float x = e.getX();
        e.getY();
        if (tabPosition == 0) {
            int fix1 = (int) x;
            int fix2 = fix1 / 4;
            int fix3 = (int) (x % 4); // 获取余数
            switch (fix3) {
                case 0:
                    tv_time.setText(String.format("%02d", fix2) + ":00");
                    break;
                case 1:
                    tv_time.setText(String.format("%02d", fix2) + ":15");
                    break;
                case 2:
                    tv_time.setText(String.format("%02d", fix2) + ":30");
                    break;
                case 3:
                    tv_time.setText(String.format("%02d", fix2) + ":45");
                    break;
                default:
                    break;
            }
            tv_blood_pressure_value.setText(String.valueOf(listLineChartDataSS.get((int) x)) + "/" +
                    String.valueOf(listLineChartDataFZ.get((int) x)));
        } else {
            if (dateStrings != null) {
                tv_time.setText(dateStrings.get((int) x));
            }
            tv_blood_pressure_value.setText(listBarChartDataSS.get((int) x) + "-"
                    + listBarChartDataFZ.get((int) x));
        }
    }

    /**
     * No reset on deselection; the last tapped values stay in the labels.
     */
    @Override
    public void onNothingSelected() {

    }
}
