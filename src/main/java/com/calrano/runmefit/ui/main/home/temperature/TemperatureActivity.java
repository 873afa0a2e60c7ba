/*
 * Shows stored temperature readings as a line chart over one day, a 7-day or 30-day window, or 12
 * months, chosen by four tabs. Each tab handler reads the window ending at the shared calendar
 * field through a getHRData loader. It turns the grouped records into one float per chart point
 * with a decode method, pushes them through setLineChartData and setXAxisFormatter, and fills the
 * min, max and average labels. The previous and next arrows shift calendar by one window length
 * and rerun the handler for the current tabPosition. The loaders and decodeDataOfDay also fill
 * dateStrings with one label per chart index, which onValueSelected reads to show the time and
 * value of a tapped point.
 */
package com.calrano.runmefit.ui.main.home.temperature;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.calrano.base_library.base.BaseActivity;
import com.calrano.base_library.utils.LogUtils;
import com.calrano.runmefit.R;
import com.calrano.runmefit.data.dao.TemperatureInfo;
import com.calrano.runmefit.data.dao.utils.TemperatureInfoDaoUtil;
import com.calrano.runmefit.data.entity.TabEntity;
import com.calrano.runmefit.utils.ListUtils;
import com.calrano.runmefit.views.mpchart.ColorFilterLineDataSetTemp;
import com.calrano.runmefit.views.mpchart.DayAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements OnChartValueSelectedListener itself; initLineChart registers this activity so taps on
 * chart points reach onValueSelected.
 */
public class TemperatureActivity extends BaseActivity implements OnChartValueSelectedListener {

    private final String TAG = TemperatureActivity.class.getSimpleName();

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.line_chart)
    LineChart line_chart;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_curr_temperature_value)
    TextView tv_curr_temperature_value;
    @BindView(R.id.tv_min_temperature_value)
    TextView tv_min_temperature_value;
    @BindView(R.id.tv_avg_temperature_value)
    TextView tv_avg_temperature_value;
    @BindView(R.id.tv_max_temperature_value)
    TextView tv_max_temperature_value;
    @BindView(R.id.tv_temp_state)
    TextView tv_temp_state;

    private ArrayList<CustomTabEntity> tabEntities;
    /**
     * Index of the selected tab: 0 day, 1 week, 2 month, 3 year. onClickPrevious, onClickNext and
     * onValueSelected branch on it, so it must match the order in which initView adds the tabs.
     */
    private int tabPosition = 0;
    private TemperatureInfoDaoUtil temperatureDaoUtil;
    /**
     * End of the displayed window: the shown day, the last day of a 7- or 30-day window, or the
     * last month of a 12-month window. It is set to now on every tab change and shifted by the
     * arrow handlers.
     */
    private Calendar calendar;
    /**
     * Y values of the current chart, one per x index, rebuilt by each tab handler; padding and
     * days without readings hold 0.
     */
    private List<Float> listLineChartData;
    private List<TemperatureInfo> temperatures;
    /**
     * Label for each chart x index, read by onValueSelected; the loaders write it oldest first,
     * and decodeDataOfDay replaces it with one HH:mm label per reading.
     */
    private List<String> dateStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.card_temperature));
        temperatureDaoUtil = new TemperatureInfoDaoUtil(this);
        listLineChartData = new ArrayList<>();
        temperatures = new ArrayList<>();
        dateStrings = new ArrayList<>();
        tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_day)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_week)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_moth)));
        tabEntities.add(new TabEntity(getResources().getString(R.string.tab_year)));
        tabLayout.setTabData(tabEntities);
        // Every tab selection resets calendar to now, so switching tabs shows the window ending
        // today (or the current month), not the one the arrows had moved to.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                calendar = Calendar.getInstance();
                switch (position) {
                    case 0:
                        onTabSelectDay();
                        break;
                    case 1:
                        onTabSelectWeek();
                        break;
                    case 2:
                        onTabSelectMonth();
                        break;
                    case 3:
                        onTabSelectYear();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setCurrentTab(0);
        // calendar must be set and the chart configured before the first onTabSelectDay, which
        // reads calendar and pushes data into the chart.
        calendar = Calendar.getInstance();
        initLineChart();
        //默认显示当天数据
        onTabSelectDay();
    }


    @Override
    protected void getIntent(Intent intent) {

    }

    /**
     * Configures the chart once; setLineChartData later only swaps values, so the axis range and
     * styling set here persist across tab changes.
     */
    private void initLineChart() {
        line_chart.getDescription().setEnabled(false);
        // enable touch gestures
        line_chart.setPinchZoom(true);
        line_chart.setDrawGridBackground(false);
        //给chart设置点击监听
        line_chart.setOnChartValueSelectedListener(this);
        XAxis xAxis = line_chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMaxLabels(24);

        YAxis y = line_chart.getAxisRight();
        y.setDrawAxisLine(false);
        y.setDrawGridLines(true);
        y.enableGridDashedLine(4f, 4f, 0f);
        y.setDrawZeroLine(false);
        // Labels show the integer part of each value above 32, e.g. 36.6 becomes "36"; the label
        // at the 32 floor is blanked.
        y.setValueFormatter((value, axis) -> {
            if (value <= 32) {
                return "";
            } else {
                return (int) value + "";
            }
        });
        y.setLabelCount(5);
        // The range is fixed at 32 to 42, so zero entries (padding and days without readings) lie
        // below the visible range.
        y.setAxisMinimum(32);
        y.setAxisMaximum(42);

        YAxis yl = line_chart.getAxisLeft();
        yl.setDrawAxisLine(false);
        yl.setDrawGridLines(true);
        yl.enableGridDashedLine(4f, 4f, 0f);
        yl.setDrawZeroLine(false);
        yl.setLabelCount(5);
        // The data set keeps MPAndroidChart's default left-axis dependency, so the hidden left
        // axis still sets the scale; giving it the same 32 to 42 range keeps points aligned with
        // the right-hand labels.
        yl.setAxisMinimum(32);
        yl.setAxisMaximum(42);

        line_chart.getLegend().setEnabled(false);
        line_chart.setScaleEnabled(false);
        line_chart.getAxisLeft().setEnabled(false);
    }

    /**
     * Maps listLineChartData to entries with x equal to the list index. The first call builds and
     * styles the data set. Later calls reuse that set, replace its values, then notify the set,
     * the data and the chart in that order, so the chart recalculates its bounds before the
     * animated redraw.
     */
    private void setLineChartData() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < listLineChartData.size(); i++) {
            values.add(new Entry(i, listLineChartData.get(i)));
        }

        ColorFilterLineDataSetTemp set1;
        if (line_chart.getData() != null && line_chart.getData().getDataSetCount() > 0) {
            // The cast holds because the only data set ever added to this chart is the one built
            // in the else branch.
            set1 = (ColorFilterLineDataSetTemp) line_chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            line_chart.getData().notifyDataChanged();
            line_chart.notifyDataSetChanged();
        } else {
            set1 = new ColorFilterLineDataSetTemp(values, "");
            set1.setDrawIcons(false);
            set1.enableDashedLine(10f, 0.1f, 0f);
            set1.setColor(getResources().getColor(R.color.black));
            set1.setLineWidth(1f);
            set1.setDrawCircles(true);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setCircleHoleRadius(2f);
            // These are color resource ids, passed together with the activity rather than as
            // resolved colors.
            int[] colors = {
                    R.color.temperature_low,
                    R.color.temperature_normal,
                    R.color.temperature_secondary,
                    R.color.temperature_high
            };
            set1.setCircleColors(colors, this);
            set1.setDrawValues(false);
            set1.setMode(LineDataSet.Mode.LINEAR_DISCONNECT_ZERO);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            line_chart.setData(data);
        }
        line_chart.animateX(500);
    }

    /**
     * Installs a new formatter on each refresh; the day tab passes the shown day, while the week,
     * month and year tabs pass the window's start calendar.
     */
    private void setXAxisFormatter(int startDelay, Calendar endCalendar) {
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(startDelay, endCalendar);
        XAxis xAxis = line_chart.getXAxis();
        xAxis.setValueFormatter(xAxisFormatter);
    }

    /**
     * Both arrow buttons share this handler, bound by the generated binding class; it dispatches
     * on the view id.
     */
    @OnClick({R.id.iv_next, R.id.iv_previous})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                onClickNext();
                break;
            case R.id.iv_previous:
                onClickPrevious();
                break;
        }
    }

    /**
     * There is no lower bound, so the user can page back indefinitely; each handler rereads the
     * DAO for the new window.
     */
    private void onClickPrevious() {
        switch (tabPosition) {
            case 0:
                // Backward steps equal the window length (7 days, 30 days, 12 months), so
                // adjacent pages do not overlap.
                calendar.add(Calendar.DAY_OF_MONTH,-1);
                onTabSelectDay();
                break;
            case 1:
                calendar.add(Calendar.DAY_OF_MONTH,-7);
                onTabSelectWeek();
                break;
            case 2:
                calendar.add(Calendar.DAY_OF_MONTH,-30);
                onTabSelectMonth();
                break;
            case 3:
                calendar.add(Calendar.MONTH,-12);
                onTabSelectYear();
                break;
        }
    }

    /**
     * Advances only while calendar is not after one day before now. Because calendar keeps the
     * time of day it was created with, a day-tab window for yesterday passes and moves to today,
     * while today's window is blocked.
     */
    private void onClickNext() {
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DAY_OF_MONTH,-1);
        switch (tabPosition) {
            case 0:
                if (!calendar.after(maxCalendar)) {
                    calendar.add(Calendar.DAY_OF_MONTH,1);
                    onTabSelectDay();
                }
                break;
            case 1:
                if (!calendar.after(maxCalendar)) {
                    calendar.add(Calendar.DAY_OF_MONTH,7);
                    onTabSelectWeek();
                }
                break;
            case 2:
                if (!calendar.after(maxCalendar)) {
                    calendar.add(Calendar.DAY_OF_MONTH,30);
                    onTabSelectMonth();
                }
                break;
            case 3:
                if (!calendar.after(maxCalendar)) {
                    calendar.add(Calendar.MONTH,12);
                    onTabSelectYear();
                }
                break;
        }
    }

    /**
     * Clears the selection readouts, then loads the single day at calendar and decodes it reading
     * by reading. The min, max and average are computed over listLineChartData after padding.
     */
    private void onTabSelectDay() {
        temperatures.clear();
        tv_time.setText("--");
        tv_curr_temperature_value.setText("--");
        tv_temp_state.setText("");
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based; +1 gives the 1-based month used in the title and the DAO
        // queries.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(year + "/" + month + "/" + day);
        // decodeDataOfDay discards the single "M/D" label written by getHRDataByDays and writes
        // one time label per reading instead.
        listLineChartData = decodeDataOfDay(getHRDataByDays(year, month, day, 1));
        setLineChartData();
        setXAxisFormatter(4, calendar);
        tv_min_temperature_value.setText(ListUtils.getMinFloat(listLineChartData) + "");
        tv_max_temperature_value.setText(ListUtils.getMaxFloat(listLineChartData) + "");
        tv_avg_temperature_value.setText(ListUtils.getAvgFloat(listLineChartData) + "");
    }

    /**
     * The window is 7 days ending at calendar, inclusive: start is end minus 6, so an end on day
     * 10 gives a start on day 4. Each x point is one day's average from decodeDataOfDays, with the
     * oldest day at x 0.
     */
    private void onTabSelectWeek() {
        temperatures.clear();
        tv_time.setText("--");
        tv_curr_temperature_value.setText("--");
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar startCalendar = Calendar.getInstance();
        // A separate Calendar instance, so shifting it to the start leaves calendar untouched;
        // only year, month and day are set, and the time of day comes from now.
        startCalendar.set(endYear, endMonth - 1, endDay);
        startCalendar.add(Calendar.DAY_OF_MONTH, -6);
        int startYear = startCalendar.get(Calendar.YEAR);
        int startMonth = startCalendar.get(Calendar.MONTH) + 1;
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(startYear + "/" + startMonth + "/" + startDay + " - " + endYear + "/" + endMonth + "/" + endDay);
        listLineChartData = decodeDataOfDays(getHRDataByDays(endYear, endMonth, endDay, 7), 7);
        tv_temp_state.setText("");
        setLineChartData();
        setXAxisFormatter(1, startCalendar);
        tv_min_temperature_value.setText(ListUtils.getMinFloat(listLineChartData) + "");
        tv_max_temperature_value.setText(ListUtils.getMaxFloat(listLineChartData) + "");
        tv_avg_temperature_value.setText(ListUtils.getAvgFloat(listLineChartData) + "");
    }

    /**
     * Same flow as the week tab with a 30-day window: start is end minus 29, and the chart gets 30
     * daily averages.
     */
    private void onTabSelectMonth() {
        temperatures.clear();
        tv_time.setText("--");
        tv_curr_temperature_value.setText("--");
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(endYear, endMonth - 1, endDay);
        startCalendar.add(Calendar.DAY_OF_MONTH, -29);
        int startYear = startCalendar.get(Calendar.YEAR);
        int startMonth = startCalendar.get(Calendar.MONTH) + 1;
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(startYear + "/" + startMonth + "/" + startDay + " - " + endYear + "/" + endMonth + "/" + endDay);
        listLineChartData = decodeDataOfDays(getHRDataByDays(endYear, endMonth, endDay, 30), 30);
        tv_temp_state.setText("");
        setLineChartData();
        setXAxisFormatter(1, startCalendar);
        tv_min_temperature_value.setText(ListUtils.getMinFloat(listLineChartData) + "");
        tv_max_temperature_value.setText(ListUtils.getMaxFloat(listLineChartData) + "");
        tv_avg_temperature_value.setText(ListUtils.getAvgFloat(listLineChartData) + "");
    }

    /**
     * Shows 12 monthly averages ending with calendar's month; the title uses year/month only.
     */
    private void onTabSelectYear() {
        temperatures.clear();
        tv_time.setText("--");
        tv_curr_temperature_value.setText("--");
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        Calendar startCalendar = Calendar.getInstance();
        // endMonth is 1-based, so read as a zero-based month it names the following month, and day
        // 0 rolls back to the last day of endMonth; for endMonth 3 this gives the last day of
        // March. Subtracting 11 months then lands in the window's first month.
        startCalendar.set(endYear, endMonth, 0);
        startCalendar.add(Calendar.MONTH, -11);
        int startYear = startCalendar.get(Calendar.YEAR);
        int startMonth = startCalendar.get(Calendar.MONTH) + 1;
        tv_date.setText(startYear + "/" + startMonth + " - " + endYear + "/" + endMonth);
        listLineChartData = decodeDataOfDays(getHRDataByMonth(endYear, endMonth, 12), 12);
        tv_temp_state.setText("");
        setLineChartData();
        setXAxisFormatter(3, startCalendar);
        tv_min_temperature_value.setText(ListUtils.getMinFloat(listLineChartData) + "");
        tv_max_temperature_value.setText(ListUtils.getMaxFloat(listLineChartData) + "");
        tv_avg_temperature_value.setText(ListUtils.getAvgFloat(listLineChartData) + "");
    }


    /**
     * 读取多天的表温数据，每天一组
     */
    private List<List<TemperatureInfo>> getHRDataByDays(int endYear, int endMonth, int endDay, int daysStart) {
        // Queries one list per day, starting at the end date and stepping back daysStart days, so
        // lists is newest first while dateStrings, filled with add(0, ...), ends up oldest first.
        // For 7 days ending on day 10, lists[0] holds day 10 and dateStrings[0] is the label for
        // day 4.
        dateStrings.clear();
        List<List<TemperatureInfo>> lists = new ArrayList<>();
        Calendar date = Calendar.getInstance();
        date.set(endYear, endMonth - 1, endDay);
        //一次性读取天数内每天的数据
        for (int i = 0; i < daysStart; i++) {
            int year = date.get(Calendar.YEAR);
            int month = date.get(Calendar.MONTH) + 1;
            int day = date.get(Calendar.DAY_OF_MONTH);
            LogUtils.e(TAG, "正在读取： " + year + "-" + month + "-" + day + " 的数据");
            dateStrings.add(0, month + "/" + day);
            List<TemperatureInfo> temperatureDayList = temperatureDaoUtil.queryByDate(year, month, day);
            lists.add(temperatureDayList);
            date.add(Calendar.DATE, -1);
        }
        LogUtils.e(TAG, "从数据库读取了 " + lists.size() + " 条数据");
        return lists;
    }

    /**
     * 读取多个小时的表温数据，每小时一组
     */
    private List<List<TemperatureInfo>> getHRDataByHour(int endYear, int endMonth, int endDay, int endHour, int hoursStart) {
        // Same pattern per hour: starts at endHour:00 on the end date and steps back one hour at a
        // time. Each slot is labelled "H:00" without zero padding, oldest label first, while lists
        // stays newest first.
        dateStrings.clear();
        List<List<TemperatureInfo>> lists = new ArrayList<>();
        Calendar date = Calendar.getInstance();
        date.set(endYear, endMonth - 1, endDay, endHour, 0);
        //一次性读取每小时的数据
        for (int i = 0; i < hoursStart; i++) {
            int year = date.get(Calendar.YEAR);
            int month = date.get(Calendar.MONTH) + 1;
            int day = date.get(Calendar.DAY_OF_MONTH);
            int hour = date.get(Calendar.HOUR_OF_DAY);

            LogUtils.e(TAG, "正在读取： " + year + "-" + month + "-" + day + " " + hour + " 的数据");
            dateStrings.add(0, hour + ":" + "00");
            List<TemperatureInfo> temperatureDayList = temperatureDaoUtil.queryByDateOfHour(year, month, day, hour);
            lists.add(temperatureDayList);
            date.add(Calendar.HOUR_OF_DAY, -1);
        }
        LogUtils.e(TAG, "从数据库读取了 " + lists.size() + " 条数据");
        return lists;
    }

    /**
     * 读取多个月的表温数据，每月一组
     */
    private List<List<TemperatureInfo>> getHRDataByMonth(int endYear, int endMonth, int monthStart) {
        // Starts from the last day of endMonth (day 0 of the next zero-based month) and steps back
        // one month per group. add(MONTH, -1) clamps the day to the shorter month's length, so the
        // month field never skips; labels are "year/month", oldest first.
        dateStrings.clear();
        List<List<TemperatureInfo>> lists = new ArrayList<>();
        Calendar date = Calendar.getInstance();
        date.set(endYear, endMonth, 0);

        //一次性读取每个月的数据
        for (int i = 0; i < monthStart; i++) {
            int year = date.get(Calendar.YEAR);
            int month = date.get(Calendar.MONTH) + 1;
            LogUtils.e(TAG, "正在读取： " + year + "-" + month + " 的数据");
            dateStrings.add(0, year + "/" + month);

            List<TemperatureInfo> temperatureDayList = temperatureDaoUtil.queryByMonth(year, month);
            lists.add(temperatureDayList);
            date.add(Calendar.MONTH, -1);
        }
        LogUtils.e(TAG, "从数据库读取了 " + lists.size() + " 条数据");
        return lists;
    }

    /**
     * 解析一天的数据
     */
    private List<Float> decodeDataOfDay(List<List<TemperatureInfo>> data) {
        // Clears the labels from getHRDataByDays so dateStrings gets exactly one entry per chart
        // point. Each reading becomes tmpHandler / 100 (3652 gives 36.52) with a zero-padded label
        // such as "07:05"; zero readings are kept as they are.
        dateStrings.clear();
        List<Float> listData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).size(); j++) {
                listData.add(data.get(i).get(j).getTmpHandler() / 100f);
                dateStrings.add(String.format("%02d", data.get(i).get(j).getHour())+":"+String.format("%02d", data.get(i).get(j).getMinute()));
            }
        }
        // Fewer than 96 readings are padded at the end with zeros, so real readings keep their
        // slots from midnight. For example, 90 readings give data at 0-89 and zeros at 90-95. More
        // than 96 readings are kept unpadded.
        if (listData.size() < 24 * 4) {
            int last = listData.size();
            for (int i = 0; i < 24 * 4 - last; i++) {
                listData.add(0f);
                // keep time labels aligned with the padded points
                dateStrings.add("--");
            }
        }
        return listData;
    }

    /**
     * 解析多天的数据
     */
    private List<Float> decodeDataOfDays(List<List<TemperatureInfo>> data, int count) {
        // Averages each group over its positive tmpHandler values only and inserts the result at
        // index 0, which reverses the newest-first groups so x 0 is the oldest. A group with no
        // positive readings yields 0.
        List<Float> listData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            int value = 0;
            int number = 0;
            for (int j = 0; j < data.get(i).size(); j++) {
                if (data.get(i).get(j).getTmpHandler() > 0) {
                    number++;
                    value += data.get(i).get(j).getTmpHandler();
                }
            }
            if (number != 0) {
                // The mean is divided by 100 and rounded to one decimal: readings 3642 and 3650
                // give a mean of 3646, then 36.46, and 364.6 rounds to 365, shown as 36.5.
                listData.add(0, Math.round((float) value / number / 100f * 10) / 10f);
            } else {
                listData.add(0, 0f);
            }
        }
        // Short input is padded with zeros at the front, so the missing points count as the oldest
        // and the last value stays at the window's end. The tab handlers pass counts equal to the
        // loaders' group counts, so there this adds nothing.
        if (listData.size() < count) {
            int last = listData.size();
            for (int i = 0; i < count - last; i++) {
                listData.add(i, 0f);
            }
        }
        return listData;
    }

    /**
     * x is the list index assigned in setLineChartData, so it indexes dateStrings directly; for
     * every tab handler both lists have the same length.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        float x = e.getX();
        float y = e.getY();
        if (tabPosition == 0) {
            if (dateStrings != null) {
                tv_time.setText(dateStrings.get((int) x));
            }
            tv_curr_temperature_value.setText(y + "");
            // A 0 value is padding or a day with no readings, so no state text is shown.
            if (y == 0) {
                tv_temp_state.setText("");
                return;
            }
            // Day-tab thresholds: below 36, 36 to under 37.3, 37.3 to under 38, and 38 or higher
            // each map to one tip; e.g. 37.5 picks text_high_mild.
            if (y < 36f) {
                tv_temp_state.setText(getResources().getString(R.string.tips_sleep_low));
            } else if (y < 37.3f) {
                tv_temp_state.setText(getResources().getString(R.string.tips_pressure_normal));
            } else if (y < 38f) {
                tv_temp_state.setText(getResources().getString(R.string.text_high_mild));
            } else {
                tv_temp_state.setText(getResources().getString(R.string.text_high_severe));
            }
        } else {
            // Week, month and year points are averages, so only the average-unit text is shown
            // instead of a threshold tip.
            if (dateStrings != null) {
                tv_time.setText(dateStrings.get((int) x));
            }
            tv_curr_temperature_value.setText(y + "");
            tv_temp_state.setText(getResources().getString(R.string.text_temp_avg_unit));
        }
    }

    @Override
    public void onNothingSelected() {

    }

}
